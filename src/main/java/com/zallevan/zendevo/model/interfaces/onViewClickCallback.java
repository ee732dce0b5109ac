package com.zallevan.zendevo.model.interfaces;

/**
 * 地址列表一行里的按钮回调，参数是行的位置。
 */
public interface onViewClickCallback {

    /**
     * 设置默认地址
     */
    void onSetDefaultClick(int position);

    /**
     * 删除当前地址
     */
    void onDeleteClick(int position);

    /**
     * 编辑当前地址
     */
    void onEditClick(int position);
}
