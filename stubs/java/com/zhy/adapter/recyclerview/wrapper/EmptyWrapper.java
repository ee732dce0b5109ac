// Replacement for com.zhy:base-rvadapter (not served by any registry): only the members this app calls.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包一层 Adapter：内层没有条目时显示一行 emptyView，有条目时原样显示内层。
 * (The app only declares fields of this type; it never builds one.)
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private final View mEmptyView;

    public EmptyWrapper(RecyclerView.Adapter adapter, View emptyView) {
        mInnerAdapter = adapter;
        mEmptyView = emptyView;
    }

    /**
     * Unlike the library's EmptyWrapper, which counts as empty only once an empty view has been
     * set, this stub shows the empty row whenever the inner adapter has no items.
     */
    private boolean isEmpty() {
        return mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(mEmptyView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }
}
