package com.zallevan.zendevo.widget;

/**
 * Told by CustomScrollView each time its scroll position changes.
 */
public interface ScrollViewListener {
    void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
}
