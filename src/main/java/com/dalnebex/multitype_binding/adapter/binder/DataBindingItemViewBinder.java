package com.dalnebex.multitype_binding.adapter.binder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnebex.multitype_binding.BR;

/**
 * Shows items with one data binding layout: the row is that layout's binding, the item goes into
 * its data variable, and OnBindItem (if any) runs after each bind.
 */
public class DataBindingItemViewBinder {
    private final int layoutId;
    private final OnBindItem onBindItem;

    public DataBindingItemViewBinder(int layoutId, OnBindItem onBindItem) {
        this.layoutId = layoutId;
        this.onBindItem = onBindItem;
    }

    public BindingHolder onCreateViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingHolder(binding);
    }

    public void onBindViewHolder(BindingHolder holder, Object item, int position) {
        holder.binding.setVariable(BR.data, item);
        holder.binding.executePendingBindings();
        if (onBindItem != null) {
            onBindItem.bind(holder.binding, item, position);
        }
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called after an item is bound to its row, with the row's binding, the item and its position.
     */
    public interface OnBindItem {
        void bind(ViewDataBinding binding, Object item, int position);
    }
}
