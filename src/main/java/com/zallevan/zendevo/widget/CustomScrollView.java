/*
 * A ScrollView that forwards every scroll offset change to an optional ScrollViewListener and can
 * be told to take whole touch gestures for itself instead of passing them to child views.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;
    private boolean allowChildViewScroll = true;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setAllowChildViewScroll(boolean allow) {
        allowChildViewScroll = allow;
    }

    /**
     * Returning true while child scrolling is off intercepts the gesture, so it goes to this
     * view's own onTouchEvent and children don't receive it.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(allowChildViewScroll==false) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, the change is handled only by ScrollView itself.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
