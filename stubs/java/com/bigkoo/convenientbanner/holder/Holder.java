// Replacement for com.bigkoo:convenientbanner (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of a ConvenientBanner: createView makes the page's view once, updateUI fills it with
 * the item at position.
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
