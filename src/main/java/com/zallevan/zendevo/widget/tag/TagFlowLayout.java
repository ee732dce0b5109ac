/*
 * Rebuilds its child views from a TagAdapter and keeps the adapter's selected-position set in step
 * with taps. setAdapter registers this layout as the adapter's data listener, so setSelectedList
 * or notifyDataChanged on the adapter ends in onChanged, which recreates every tag view and marks
 * it from the shared set. Each tap first runs doSelect, which edits that same set under the
 * single, limited or unlimited rule, and then tells the click listener, whose boolean result is
 * not used.
 */
package com.zallevan.zendevo.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. Tapping a tag selects it (the tag view gets
 * setSelected(true)); positions given to setNoPosition cannot be selected. The click listener is
 * told of every tap.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * -1: 不限个数
     */
    private int mSelectedMax = -1;
    /**
     * Taps on these positions never change the selection, but they still reach the click listener.
     */
    private List<Integer> mNoPosition = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // Builds the views at once, so the adapter's current selection shows without waiting for a
        // change.
        onChanged();
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /**
     * Positions that cannot be selected (无库存). A tag already selected stays selected.
     */
    public void setNoPosition(List<Integer> noPosition) {
        mNoPosition = noPosition;
    }

    @Override
    public void onChanged() {
        removeAllViews();
        Set<Integer> selected = mTagAdapter.getSelectedPositions();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            View tagView = mTagAdapter.getViewAt(this, i);
            tagView.setSelected(selected.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View view, int position) {
        if (mNoPosition.contains(position)) {
            return;
        }
        Set<Integer> selected = mTagAdapter.getSelectedPositions();
        if (mSelectedMax == 1) {
            // 单选：选中的换成这一个，再点一次仍是选中
            for (Integer old : selected) {
                // A child index equals the adapter position because onChanged adds one view per
                // position, in order.
                getChildAt(old).setSelected(false);
            }
            selected.clear();
            selected.add(position);
            view.setSelected(true);
        } else if (selected.contains(position)) {
            selected.remove(position);
            view.setSelected(false);
        } else if (mSelectedMax < 0 || selected.size() < mSelectedMax) {
            selected.add(position);
            view.setSelected(true);
        }
    }
}
