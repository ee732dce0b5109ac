// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.nim.uikit.common.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a d adapter. Subclasses need a public no-argument constructor, as c makes them.
 */
public abstract class ViewHolder<T> {

    /**
     * Makes the row's view.
     */
    public abstract View create(Context context, ViewGroup parent);

    /**
     * Shows item in the row; filter is the adapter's filter text (may be null or empty).
     */
    public abstract void bind(T item, String filter);
}
