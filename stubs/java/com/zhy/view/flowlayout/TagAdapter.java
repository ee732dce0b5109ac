// Replacement for com.zhy:flowlayout-lib (not served by any registry): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 给 TagFlowLayout 提供标签：数据列表和每个标签的 View。列表改动后调用 notifyDataChanged。
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout mFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void attach(TagFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }

    public void notifyDataChanged() {
        if (mFlowLayout != null) {
            mFlowLayout.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
