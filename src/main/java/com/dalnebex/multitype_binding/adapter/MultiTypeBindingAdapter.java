/*
 * Drives a RecyclerView from a mixed item list. For each position, getItemViewType walks the
 * linkers in order, and RecyclerView passes the layout id it returns back as viewType. Creating
 * and binding both fetch a per-layout DataBindingItemViewBinder from the binders cache, which
 * builds it on first use. The adapter keeps the caller's lists by reference.
 */
package com.dalnebex.multitype_binding.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of mixed items. Each item's row is the layout of the first
 * Linker that matches it; the layout id is also the row's view type.
 */
public class MultiTypeBindingAdapter extends RecyclerView.Adapter<DataBindingItemViewBinder.BindingHolder> {
    private List<?> items = Collections.emptyList();
    private List<Linker> linkers = new ArrayList<>();
    private DataBindingItemViewBinder.OnBindItem onBindItem;
    /**
     * Keyed by layout id. Each binder captures the onBindItem that was current when it was built,
     * so the cache must be cleared whenever onBindItem changes, as setLinkers does.
     */
    private final SparseArray<DataBindingItemViewBinder> binders = new SparseArray<>();

    /**
     * The adapter keeps the given list itself; call again after it changes.
     */
    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        notifyDataSetChanged();
    }

    public void setLinkers(List<Linker> linkers, DataBindingItemViewBinder.OnBindItem onBindItem) {
        this.linkers = linkers == null ? new ArrayList<Linker>() : linkers;
        this.onBindItem = onBindItem;
        binders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (Linker linker : linkers) {
            if (linker.matcher.match(item)) {
                return linker.layoutId;
            }
        }
        // An item that no linker accepts is an error rather than a blank row. For example, after
        // setLinkers(null, ...) the linkers list is empty, so any non-empty item list throws here.
        throw new IllegalStateException("No Linker matches " + item.getClass().getName());
    }

    @Override
    public DataBindingItemViewBinder.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binderFor(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(DataBindingItemViewBinder.BindingHolder holder, int position) {
        // Uses the holder's own view type instead of recomputing it, so the binder always matches
        // the layout the holder was inflated with.
        binderFor(holder.getItemViewType()).onBindViewHolder(holder, items.get(position), position);
    }

    private DataBindingItemViewBinder binderFor(int layoutId) {
        DataBindingItemViewBinder binder = binders.get(layoutId);
        if (binder == null) {
            binder = new DataBindingItemViewBinder(layoutId, onBindItem);
            binders.put(layoutId, binder);
        }
        return binder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
