/*
 * Both children are measured to the layout's full size and the second is laid out one height below
 * the first; one offset then moves both by translationY, from 0 (first shown) to minus the height
 * (second shown). onInterceptTouchEvent claims a vertical drag only when the shown child cannot
 * scroll further in that direction, and onTouchEvent follows the finger and on release animates to
 * open or closed. mStatus changes only when a move completes, at once or when an animation ends
 * uncanceled, and the listener hears only real changes.
 */
package zendevo.zallevan.com.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两屏的详情布局：第一个子 View 是商品信息，第二个是图文详情，各占满整个布局。
 * 信息滑到底后继续上拉（超过高度的 20%）打开详情；详情在顶部时下拉关闭。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Fraction of the layout height a drag must cover to switch pages.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private View mFront;
    private View mBehind;
    private Status mStatus = Status.CLOSE;
    /**
     * 两个子 View 的上移距离：0 关闭，-高度 打开
     */
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private OnSlideDetailsListener mListener;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    /**
     * Before the first layout the height is 0, so the offset stays 0 but the status becomes OPEN,
     * and onLayout then moves the views to minus the height.
     */
    public void smoothOpen(boolean smooth) {
        slideTo(-getHeight(), Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(0, Status.CLOSE, smooth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two inflated children are used and there must be at least two; views
        // added later are ignored.
        mFront = getChildAt(0);
        mBehind = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mFront.measure(childWidth, childHeight);
        mBehind.measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mFront.layout(0, 0, width, height);
        mBehind.layout(0, height, width, height * 2);
        // 尺寸变化时按当前状态摆放
        if (changed && (mAnimator == null || !mAnimator.isRunning())) {
            setOffset(mStatus == Status.OPEN ? -height : 0);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        mFront.setTranslationY(offset);
        mBehind.setTranslationY(offset);
    }

    private void setStatus(Status status) {
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatucChanged(status);
            }
        }
    }

    private void slideTo(float target, final Status status, boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!smooth) {
            setOffset(target);
            setStatus(status);
            return;
        }
        // Starts at the current offset, so a release mid-drag continues from where the finger left
        // the pages; the duration is the same for any distance.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so this flag keeps
            // an interrupted move, such as one replaced by a new slideTo, from setting its status.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setStatus(status);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * view 或它里面的某个 View 还能往 direction（1 向下，-1 向上）滚动
     */
    private boolean canScroll(View view, int direction) {
        // Recurses into visible children, so a nested scrolling view counts even when the view
        // passed in cannot scroll itself.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The drag must pass the touch slop and be more vertical than horizontal; dy below
                // 0 means the finger moved up.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (mStatus == Status.CLOSE && dy < 0 && !canScroll(mFront, 1)) {
                        return true;
                    }
                    if (mStatus == Status.OPEN && dy > 0 && !canScroll(mBehind, -1)) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only reached when no child took the down event; otherwise mDownY is the one
                // saved in onInterceptTouchEvent, so offsets are measured from where the finger
                // first went down.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // With height 1000: closed and finger up 300 gives offset -300; open and finger
                // down 300 gives 300 - 1000 = -700; the result is clamped to between -1000 and 0.
                float offset = mStatus == Status.CLOSE ? dy : dy - height;
                setOffset(Math.max(-height, Math.min(0, offset)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus == Status.CLOSE) {
                    // Closed: opens when pulled up more than 20% of the height, e.g. offset -300
                    // with height 1000 since 300 > 200; at -150 it springs back closed.
                    if (-mOffset > height * SWITCH_PERCENT) {
                        smoothOpen(true);
                    } else {
                        smoothClose(true);
                    }
                } else {
                    // Open: mOffset + height is how far the second page was pulled down; -700 +
                    // 1000 = 300 > 200 closes.
                    if (mOffset + height > height * SWITCH_PERCENT) {
                        smoothClose(true);
                    } else {
                        smoothOpen(true);
                    }
                }
                break;
        }
        // Every event is consumed, so the rest of the gesture comes here.
        return true;
    }
}
