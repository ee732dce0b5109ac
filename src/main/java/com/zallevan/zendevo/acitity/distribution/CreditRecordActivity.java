/*
 * Hosts a credit record list: mData starts empty and is bound along with this activity as the view
 * model, and onBindItem gives each bound row a click listener.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseActivity;
import com.zallevan.zendevo.databinding.ActivityDistributionCreditRecordBinding;

public class CreditRecordActivity extends BaseActivity {
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDistributionCreditRecordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_distribution_credit_record);
        binding.setViewModel(this);
    }
    /**
     * Each call replaces the row root's click listener, so a reused row reacts to the item it was
     * last bound to, with the item's type checked only when the click happens.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position){
        binding.getRoot().setOnClickListener(view -> {
            if(item instanceof OrderViewModel){
            } else {
            }
        });
    }
}
