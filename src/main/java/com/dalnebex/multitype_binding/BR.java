/*
 * Integer ids for data-binding variables, with 0 standing for all of them.
 */
package com.dalnebex.multitype_binding;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int activityModel = 2;
    public static final int data = 3;
    public static final int viewModel = 4;
}
