/*
 * Paints gaps of a single colour around grid cells. The Builder turns dimen and colour resources
 * into pixels and an ARGB value, and build hands them to the private constructor. getItemOffsets
 * splits the column gap by span index and adds the line gap below. onDraw asks the layout manager
 * for the offsets actually applied and fills them. Both methods skip non-content rows through
 * isContent, so header and footer rows get no gap and no paint.
 */
package com.zallevan.zendevo.widget.lrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured gaps between the cells of a grid: horizontal is the gap between columns, vertical the
 * gap below each line. In an LRecyclerView the headers and the footer get no gap. The column gap
 * is shared out so all cells keep the same width.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontal;
    private int mVertical;
    private Paint mPaint;

    private GridItemDecoration(Builder builder) {
        mHorizontal = builder.mHorizontal;
        mVertical = builder.mVertical;
        mPaint = new Paint();
        mPaint.setColor(builder.mColor);
    }

    /**
     * Only an LRecyclerViewAdapter can mark rows as header or footer. With any other adapter,
     * every row counts as content.
     */
    private boolean isContent(RecyclerView parent, View view) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            return ((LRecyclerViewAdapter) adapter).isContentItem(parent.getChildAdapterPosition(view));
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isContent(parent, view)) {
            // Zero offsets keep headers and the footer flush, which matches the skip in onDraw.
            outRect.set(0, 0, 0, 0);
            return;
        }
        // These defaults fit a non-grid list: spanCount 1 and index 0 give left 0 and right 0, so
        // only the bottom gap remains.
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // e.g. 2 columns, gap 2: the left cell gets right 1, the right cell left 1.
        int left = spanIndex * mHorizontal / spanCount;
        // With 3 columns and gap 9, index 0 gets left 0 and right 6, index 1 gets 3 and 3, and
        // index 2 gets 6 and 0. Each cell loses 6 px, and each pair of neighbours sums to 9.
        int right = mHorizontal - (spanIndex + 1) * mHorizontal / spanCount;
        outRect.set(left, 0, right, mVertical);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isContent(parent, child)) {
                continue;
            }
            // The layout manager's decoration sizes cover all offsets applied to the child, so the
            // strips fill the full gap even where other decorations add to it.
            int left = child.getLeft() - manager.getLeftDecorationWidth(child);
            int right = child.getRight() + manager.getRightDecorationWidth(child);
            int bottom = child.getBottom() + manager.getBottomDecorationHeight(child);
            // The side strips reach down to bottom, so the corners beside the bottom strip are
            // covered. Nothing is drawn above, since the top offset is always 0.
            c.drawRect(left, child.getTop(), child.getLeft(), bottom, mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, bottom, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, mPaint);
        }
    }

    public static class Builder {
        private Context mContext;
        /**
         * If a setter is never called, its gap stays 0 and the paint stays transparent.
         */
        private int mHorizontal = 0;
        private int mVertical = 0;
        private int mColor = Color.TRANSPARENT;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Gap between columns, a dimen resource.
         */
        public Builder setHorizontal(int dimenRes) {
            // getDimensionPixelSize rounds to whole pixels, so the offset arithmetic above works
            // on ints.
            mHorizontal = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * Gap below each line, a dimen resource.
         */
        public Builder setVertical(int dimenRes) {
            mVertical = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
