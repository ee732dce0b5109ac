package com.zallevan.zendevo.widget.lrecycler.interfaces;

/**
 * 下拉刷新：LRecyclerView calls it when the refresh header is released past its height.
 */
public interface OnRefreshListener {
    void onRefresh();
}
