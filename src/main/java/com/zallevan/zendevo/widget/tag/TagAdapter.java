package com.zallevan.zendevo.widget.tag;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and holds which positions are selected.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private Set<Integer> mSelectedPositions = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Replaces the selection with the given positions and shows it at once.
     */
    public void setSelectedList(int... positions) {
        mSelectedPositions.clear();
        for (int position : positions) {
            mSelectedPositions.add(position);
        }
        notifyDataChanged();
    }

    /**
     * The live set: TagFlowLayout changes it when tags are tapped.
     */
    Set<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    View getViewAt(FlowLayout parent, int position) {
        return getView(parent, position, mTagDatas.get(position));
    }

    /**
     * Builds the tag views again; the selection is kept.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
