/*
 * Constant integer ids for the bindable property names activity, activityModel, data and
 * viewModel, with _all as zero.
 */
package com.zallevan.zendevo;

public class BR {
    public static final int _all = 0;

    public static final int activity = 1;

    public static final int activityModel = 2;

    public static final int data = 3;

    public static final int viewModel = 4;
}
