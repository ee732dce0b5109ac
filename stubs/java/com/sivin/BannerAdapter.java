// Replacement for the com.sivin Banner library (not served by any registry): only the members this app calls.
package com.sivin;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Banner 的数据：持有调用方的列表本身（调用方清空再填充后调用 Banner.notifyDataHasChanged），
 * 由子类把一条数据填进图片和说明文字。
 */
public abstract class BannerAdapter<T> {
    private final List<T> mDataList;

    public BannerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    void bindImage(ImageView imageView, int position) {
        bindImage(imageView, mDataList.get(position));
    }

    void bindTips(TextView tv, int position) {
        bindTips(tv, mDataList.get(position));
    }

    protected abstract void bindTips(TextView tv, T t);

    public abstract void bindImage(ImageView imageView, T t);
}
