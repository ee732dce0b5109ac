package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder that caches child views by id, so repeated binds avoid findViewById.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    /**
     * @param itemView itemView
     */
    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();

    }

    /**
     * findViewById
     *
     * @param id viewId
     * @param <T> T extends View
     * @return T extends View
     */
    public <T extends View> T getView(int id) {
        // A cache miss looks the view up once and stores it. A null lookup result is looked up
        // again on the next call.
        T t = (T) views.get(id);
        if (t == null) {
            t = itemView.findViewById(id);
            views.put(id, t);
        }
        return t;
    }
}
