/*
 * Declares a RecyclerView adapter whose item count is always 0. RecyclerView therefore never asks
 * it to create or bind holders, so the null returned by onCreateViewHolder is not reached. Its
 * holder declares image and text fields that its constructor leaves unset.
 */
package com.zallevan.zendevo.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class RecommendGridAdapter extends RecyclerView.Adapter<RecommendGridAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
