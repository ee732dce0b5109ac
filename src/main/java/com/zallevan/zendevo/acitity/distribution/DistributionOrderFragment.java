/*
 * List page for one order tab. newInstance stores the type both in the field and in the arguments
 * Bundle, and onCreate reads it back from the arguments. onCreateView inflates the data-bound
 * layout with this fragment as the view model, which exposes mData and onBindItem to it. refresh
 * is the hook the pager adapter calls for one page or all pages.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.FragmentDistributionOrderBinding;

public class DistributionOrderFragment extends Fragment {
    public int type;
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public static DistributionOrderFragment newInstance(int type){
        DistributionOrderFragment fragment = new DistributionOrderFragment();
        // Also kept as a Bundle argument, so a system-recreated instance gets the same type back.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field's current value is the default, so with the key missing it keeps its
            // value, which is 0 on an instance not built through newInstance.
            type = getArguments().getInt("type", type);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentDistributionOrderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distribution_order, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
    /**
     * Each call replaces the row's click listener, so a reused row acts on the item it was last
     * bound to, with its type checked at click time.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position){
        binding.getRoot().setOnClickListener(v -> {
            if(item instanceof OrderViewModel){

            } else {

            }
        });
    }
    public void refresh(){

    }
}
