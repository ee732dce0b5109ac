/*
 * List page for one referral tab. newInstance keeps the type both in the field and in the
 * arguments Bundle, and onCreate restores it from the arguments. onCreateView inflates the
 * data-bound layout with this fragment as the view model, exposing mData and onBindItem to it.
 * refresh is what the pager adapter calls to update one page or all pages.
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
import com.zallevan.zendevo.databinding.FragmentDistributionReferralBinding;

public class DistributionReferralFragment extends Fragment {
    public int type;
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public static DistributionReferralFragment newInstance(int type){
        DistributionReferralFragment fragment = new DistributionReferralFragment();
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
            // The field's current value is the fallback, so a missing key keeps it, which is 0 on
            // an instance not built through newInstance.
            type = getArguments().getInt("type", type);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        FragmentDistributionReferralBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distribution_referral, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
    /**
     * Each bind replaces the row's click listener, so a reused row responds for the item it was
     * last bound to, with the type checked only on click.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position){
        binding.getRoot().setOnClickListener(v -> {
            if(item instanceof ReferralViewModel){

            } else {

            }
        });
    }
    public void refresh(){

    }
}
