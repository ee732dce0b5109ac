/*
 * Reserves and paints thin divider strips for a grid or list. getItemOffsets leaves room to the
 * right of and below each cell. onDraw fills that same room for each attached child with mPaint.
 * Both use isLastInLine and mDividerSize, so the painted bars match the reserved gaps.
 */
package com.zallevan.zendevo.widget.lrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallevan.zendevo.R;

/**
 * 1dp light grey lines between the cells of a grid: right of every cell but the last in its line,
 * and below every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDividerSize;

    public DividerGridItemDecoration(Context context) {
        // One dp in whole pixels, never below 1: density 2.75 gives 3 px and density 0.75 gives 1
        // px.
        mDividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.gray_light_bg));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A layout manager other than a grid counts as one span, so every row is last in its line
        // and gets only the bottom strip.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastInLine(parent, view) ? 0 : mDividerSize, mDividerSize);
    }

    private boolean isLastInLine(RecyclerView parent, View view) {
        // This tests the adapter position, not the span index. With 3 spans, position 2 gives (2 +
        // 1) % 3 == 0, so it counts as last. NO_POSITION (-1) also gives 0 and counts as last.
        return (parent.getChildAdapterPosition(view) + 1) % getSpanCount(parent) == 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs on past the right edge so the corner where the two strips
            // cross is filled. For the last cell in a line, right equals getRight, so the right
            // rect has zero width.
            int right = isLastInLine(parent, child) ? child.getRight() : child.getRight() + mDividerSize;
            // 下边线, through the crossing on the right
            c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + mDividerSize, mPaint);
            // 右边线
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
        }
    }
}
