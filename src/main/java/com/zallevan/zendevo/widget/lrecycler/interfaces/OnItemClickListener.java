package com.zallevan.zendevo.widget.lrecycler.interfaces;

import android.view.View;

/**
 * Row tap in an LRecyclerViewAdapter. position counts the wrapped adapter's rows only, without
 * the headers.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
