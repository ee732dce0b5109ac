package com.dalnebex.multitype_binding.binding;

import android.support.v7.widget.RecyclerView;

import com.dalnebex.multitype_binding.adapter.MultiTypeBindingAdapter;
import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;

import java.util.Collections;
import java.util.List;

/**
 * Binding adapters that the generated *Binding classes call from executeBindings. Each
 * RecyclerView gets one MultiTypeBindingAdapter: setItems gives it the list (again after each
 * change of the list), setAdapter the layouts and the OnBindItem. The two may come in either
 * order.
 */
public class RecyclerViewBindingAdapter {

    public static void setItems(RecyclerView recyclerView, List<?> items) {
        adapterOf(recyclerView).setItems(items);
    }

    /**
     * Every item is shown with the one layout layoutId.
     */
    public static void setAdapter(RecyclerView recyclerView, int layoutId, DataBindingItemViewBinder.OnBindItem onBindItem) {
        Linker all = new Linker(new Linker.Matcher() {
            @Override
            public boolean match(Object item) {
                return true;
            }
        }, layoutId);
        adapterOf(recyclerView).setLinkers(Collections.singletonList(all), onBindItem);
    }

    /**
     * Each item is shown with the layout of the first Linker that matches it.
     */
    public static void setAdapter(RecyclerView recyclerView, List<Linker> linkers, DataBindingItemViewBinder.OnBindItem onBindItem) {
        adapterOf(recyclerView).setLinkers(linkers, onBindItem);
    }

    private static MultiTypeBindingAdapter adapterOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof MultiTypeBindingAdapter) {
            return (MultiTypeBindingAdapter) adapter;
        }
        MultiTypeBindingAdapter created = new MultiTypeBindingAdapter();
        recyclerView.setAdapter(created);
        return created;
    }
}
