package com.zallevan.zendevo.widget.lrecycler.interfaces;

/**
 * 加载更多：LRecyclerView calls it when the last row is shown.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
