package com.zallevan.zendevo.widget.lrecycler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnLoadMoreListener;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnRefreshListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

/**
 * RecyclerView with pull-to-refresh and load-more. It takes an LRecyclerViewAdapter, which puts
 * the refresh header first and the load-more footer last. Pulling down at the top opens the
 * header; released past its height it calls OnRefreshListener. When the last row of the wrapped
 * adapter comes into view, OnLoadMoreListener is called once; refreshComplete or setNoMore ends
 * that load. The layout manager must be a LinearLayoutManager (or GridLayoutManager).
 */
public class LRecyclerView extends RecyclerView {
    /**
     * The header opens by half the distance the finger moves.
     */
    private static final float DRAG_RATE = 2.0f;
    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mNotAllowParentScroll = true;
    private boolean mRefreshing = false;
    private boolean mLoadingData = false;
    private boolean mIsNoMore = false;
    private float mLastY = -1;
    private int mScrolledXDistance = 0;
    private int mScrolledYDistance = 0;

    private ArrowRefreshHeader mRefreshHeader;
    private View mFootView;
    private ProgressBar mFootProgress;
    private TextView mFootHint;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";

    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;

    /**
     * Scroll callbacks. onScrolled gets the distances scrolled from the top (0 at the top) and the
     * adapter position of the last visible row.
     */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY, int lastVisibleItemPosition);

        void onScrollStateChanged(int state);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFootView = LayoutInflater.from(context).inflate(R.layout.l_recycler_view_footer, null);
        mFootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootProgress = mFootView.findViewById(R.id.pb_footer_loading);
        mFootHint = mFootView.findViewById(R.id.tv_footer_hint);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = (LRecyclerViewAdapter) adapter;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mRefreshHeader);
            mWrapAdapter.setLoadMoreFooter(mLoadMoreEnabled ? mFootView : null);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(refreshHeader);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setLoadMoreFooter(enabled ? mFootView : null);
        }
    }

    /**
     * true (the default): while the header is being pulled, the parent may not take the touch.
     */
    public void setNotAllowParentScroll(boolean notAllowParentScroll) {
        mNotAllowParentScroll = notAllowParentScroll;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /**
     * Colour resources: arrow and progress, hint text, background.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshHeader.setViewColor(ContextCompat.getColor(getContext(), indicatorColor),
                ContextCompat.getColor(getContext(), hintColor),
                ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Colour resources: progress, hint text, background.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFootProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), indicatorColor)));
        mFootHint.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        mFootView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Footer texts while loading and when there is no more. Nothing in the app tells the list that
     * a load failed, so the network hint is not shown.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
    }

    /**
     * Ends a running refresh or load-more. pageSize is the number of rows the caller now holds;
     * the list itself follows the adapter, so it only needs to know the load has ended.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        }
        if (mLoadingData) {
            mLoadingData = false;
            setFooterState(mIsNoMore ? FOOTER_NO_MORE : FOOTER_NORMAL);
        }
    }

    /**
     * true: 没有更多了, load-more stops until setNoMore(false) or a pull refresh.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mIsNoMore = noMore;
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_NORMAL);
    }

    /**
     * Opens the header and calls the refresh listener at once, without a pull.
     */
    public void forceToRefresh() {
        if (mRefreshing) {
            return;
        }
        scrollToPosition(0);
        mRefreshHeader.startRefreshing();
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        // A refresh loads the first page again, so more pages may follow.
        mIsNoMore = false;
        mLoadingData = false;
        setFooterState(FOOTER_NORMAL);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void setFooterState(int state) {
        switch (state) {
            case FOOTER_LOADING:
                mFootProgress.setVisibility(VISIBLE);
                mFootHint.setVisibility(VISIBLE);
                mFootHint.setText(mLoadingHint);
                break;
            case FOOTER_NO_MORE:
                mFootProgress.setVisibility(GONE);
                mFootHint.setVisibility(VISIBLE);
                mFootHint.setText(mNoMoreHint);
                break;
            default:
                mFootProgress.setVisibility(GONE);
                mFootHint.setVisibility(GONE);
                break;
        }
    }

    /**
     * The header row is attached only while the list is at its top.
     */
    private boolean canPull() {
        return mPullRefreshEnabled && !mRefreshing && mRefreshHeader != null && mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A row may take the down event, so it is noted here too.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (canPull()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        if (mNotAllowParentScroll) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // The header takes the move; the rows do not scroll.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (canPull() && mRefreshHeader.releaseAction()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledXDistance = Math.max(0, mScrolledXDistance + dx);
        mScrolledYDistance = Math.max(0, mScrolledYDistance + dy);
        if (!canScrollVertically(-1)) {
            // 到顶
            mScrolledYDistance = 0;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (mLScrollListener != null) {
            // Rows moving up means the finger moves up.
            if (dy > 0) {
                mLScrollListener.onScrollUp();
            } else if (dy < 0) {
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance, lastVisible);
        }
        // Also called after each layout that changes the visible rows, so a short page that
        // shows its last row asks for the next one.
        if (mLoadMoreListener != null && mLoadMoreEnabled && !mLoadingData && !mIsNoMore && !mRefreshing) {
            int contentCount = mWrapAdapter.getContentCount();
            if (contentCount > 0 && lastVisible >= mWrapAdapter.getHeadersCount() + contentCount - 1) {
                mLoadingData = true;
                setFooterState(FOOTER_LOADING);
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
    }
}
