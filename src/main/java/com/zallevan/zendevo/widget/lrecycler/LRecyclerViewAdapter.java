/*
 * Puts a refresh header, added header views and an optional footer around another adapter's rows
 * for LRecyclerView. getHeadersCount is the offset between outer positions and inner ones. The
 * data observer, the bind methods and the click listener all add or subtract it. View types at or
 * above TYPE_REFRESH_HEADER mark the extra rows, and onCreateViewHolder serves them from stored
 * views. onBindViewHolder passes only content rows on to the inner adapter. On a
 * GridLayoutManager, the span lookup gives each extra row a whole line.
 */
package com.zallevan.zendevo.widget.lrecycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the list's own adapter for LRecyclerView. Rows in order: the refresh header, the views
 * given to addHeaderView, the wrapped adapter's rows, the load-more footer. Changes the wrapped
 * adapter announces are passed on with the headers counted in.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header i has view type HEADER_INIT_INDEX + i.
     */
    private static final int HEADER_INIT_INDEX = 10002;

    private RecyclerView.Adapter mInnerAdapter;
    private ArrowRefreshHeader mRefreshHeader;
    private View mFooterView;
    private List<View> mHeaderViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Each range is moved down by the current header count. An inner insert at 0 with a refresh
     * header and one added header becomes an insert at outer position 2.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView only moves one row at a time.
            notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    };

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Without this, inner changes would not reach the RecyclerView, which sees only this
        // adapter.
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Adding a header moves every later row, so all positions are announced as changed.
        notifyDataSetChanged();
    }

    /**
     * Taps on the wrapped adapter's rows; headers and footer are not clickable through it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        notifyDataSetChanged();
    }

    /**
     * null removes the footer row.
     */
    void setLoadMoreFooter(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Rows before the wrapped adapter's first row, the refresh header included.
     */
    int getHeadersCount() {
        // A refresh header plus two added headers gives 3, so inner row 0 sits at outer position
        // 3.
        return (mRefreshHeader == null ? 0 : 1) + mHeaderViews.size();
    }

    int getContentCount() {
        return mInnerAdapter.getItemCount();
    }

    boolean isContentItem(int position) {
        // With 3 headers and 5 inner rows, positions 3 to 7 are content and position 8 is the
        // footer.
        return position >= getHeadersCount() && position < getHeadersCount() + getContentCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getContentCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mRefreshHeader != null && position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < getHeadersCount()) {
            // Added header i gets HEADER_INIT_INDEX + i. With the refresh header at position 0,
            // position 2 gives 10002 + 2 - 1 = 10003, the second added header.
            return HEADER_INIT_INDEX + position - (mRefreshHeader == null ? 0 : 1);
        }
        if (isContentItem(position)) {
            return mInnerAdapter.getItemViewType(position - getHeadersCount());
        }
        // Any position after the content is the footer. This only happens when mFooterView is set,
        // since otherwise getItemCount stops at the content.
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new ViewHolder(mRefreshHeader);
        }
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        // The range matches the types given out in getItemViewType. Any other type belongs to the
        // inner adapter.
        if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size()) {
            return new ViewHolder(mHeaderViews.get(viewType - HEADER_INIT_INDEX));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!isContentItem(position)) {
            // Header and footer holders wrap views owned elsewhere, so there is nothing to bind.
            return;
        }
        if (mOnItemClickListener != null) {
            // Set before the wrapped adapter binds, so a row that handles its own taps keeps them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a row moved after binding reports where
                    // it is now. NO_POSITION shows up while a removal or update is still waiting
                    // for layout, and such taps are dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(v, adapterPosition - getHeadersCount());
                }
            });
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list asks for a full bind. Non-content rows also go to the full bind,
        // which returns at once for them.
        if (payloads.isEmpty() || !isContentItem(position)) {
            onBindViewHolder(holder, position);
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The layout manager is read when this adapter attaches. A GridLayoutManager set after
        // setAdapter gets no span lookup.
        if (manager instanceof GridLayoutManager) {
            // Headers and the footer take a whole line of the grid.
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans, content rows take 1 span, and the refresh header, added
                    // headers and footer take 3.
                    return isContentItem(position) ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The inner adapter sees attach and detach as if it were set on the list itself.
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * A bare holder for the refresh header, added header and footer views, which need no fields.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
