package com.zallevan.zendevo.widget.lrecycler.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallevan.zendevo.R;

/**
 * 下拉刷新的头部。It is the first row of an LRecyclerView and is 0 px high until the list is pulled
 * down at its top. Pulled past the content height (60dp) it turns to "release to refresh"; released
 * there it stays open while refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private LinearLayout mContainer;
    private View mContent;
    private TextView mArrowView;
    private ProgressBar mProgressBar;
    private TextView mStatusTextView;
    private int mState = STATE_NORMAL;
    /**
     * Height of the content: the pull needed to refresh, and the height kept while refreshing.
     */
    private int mRefreshHeight;
    private ValueAnimator mAnimator;
    private onLoadingVisible mOnLoadingVisible;

    /**
     * Told the visible height each time it changes (0 when closed).
     */
    public interface onLoadingVisible {
        void onVisibility(int height);
    }

    public ArrowRefreshHeader(Context context, onLoadingVisible onLoadingVisible) {
        super(context);
        mOnLoadingVisible = onLoadingVisible;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.arrow_refresh_header, this);
        mContainer = findViewById(R.id.ll_refresh_container);
        mContent = findViewById(R.id.ll_refresh_content);
        mArrowView = findViewById(R.id.tv_refresh_arrow);
        mProgressBar = findViewById(R.id.pb_refreshing);
        mStatusTextView = findViewById(R.id.tv_refresh_status);
        // The content has a fixed height in the layout, so no measuring is needed.
        mRefreshHeight = mContent.getLayoutParams().height;
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(180);
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mArrowView.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mArrowView.setVisibility(GONE);
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("刷新完成");
                break;
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
        // Once closed after a refresh, the header is ready for the next pull.
        if (height == 0 && mState == STATE_DONE) {
            setState(STATE_NORMAL);
        }
        mOnLoadingVisible.onVisibility(height);
    }

    /**
     * Follows the finger: delta is the pulled distance since the last move (up is negative).
     */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Finger lifted. Returns true when this starts a refresh; the header then stays open at its
     * content height, otherwise it closes.
     */
    public boolean releaseAction() {
        boolean startRefresh = false;
        if (getVisibleHeight() > mRefreshHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        smoothScrollTo(mState == STATE_REFRESHING ? mRefreshHeight : 0);
        return startRefresh;
    }

    /**
     * Opens the header in the refreshing state without a pull.
     */
    public void startRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(mRefreshHeight);
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int destHeight) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Colours as values (not resource ids): arrow and progress, hint text, background.
     */
    public void setViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mArrowView.setTextColor(indicatorColor);
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(indicatorColor));
        mStatusTextView.setTextColor(hintColor);
        mContainer.setBackgroundColor(backgroundColor);
    }
}
