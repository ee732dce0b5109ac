package com.zallevan.zendevo.widget.lrecycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager whose vertical scrolling can be switched off, for lists that sit inside
 * another scrolling list.
 */
public class CustomLinearLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
