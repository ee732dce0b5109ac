// Replacement for com.zhy:base-rvadapter (not served by any registry): only the members this app calls.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包一层 Adapter：设置了加载更多的 View 时，它作为最后一行显示；这一行被绑定（滑到底）时回调
 * OnLoadMoreListener。setLoadMoreView(null) 去掉这一行。
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isShowLoadMore(int position) {
        return mLoadMoreView != null && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // 行本身是个空容器，绑定时放入当前的加载 View，所以换 View 时不用新建行
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            FrameLayout container = (FrameLayout) holder.itemView;
            if (mLoadMoreView.getParent() != container) {
                if (mLoadMoreView.getParent() != null) {
                    ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
                }
                container.removeAllViews();
                container.addView(mLoadMoreView);
            }
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mLoadMoreView != null ? 1 : 0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // The library ignores a null listener, but here null clears it.
        mOnLoadMoreListener = loadMoreListener;
    }

    /**
     * 换上（或用 null 去掉）最后一行的加载 View，列表随之刷新。
     */
    public void setLoadMoreView(View loadMoreView) {
        // Unlike the library, whose setLoadMoreView only stores the view and returns the wrapper,
        // this stub returns nothing, ignores the view already set and otherwise refreshes the
        // whole list itself.
        if (mLoadMoreView == loadMoreView) {
            return;
        }
        mLoadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
