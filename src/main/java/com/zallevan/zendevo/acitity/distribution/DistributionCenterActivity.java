/*
 * Distribution centre screen whose observable profile and count fields are bound to its layout,
 * with this activity as the view model. Methods called from the layout navigate: order() opens
 * DistributionOrderActivity, people() opens DistributionReferralActivity and point() opens
 * CreditRecordActivity, each as a plain intent. back() closes the screen.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseActivity;
import com.zallevan.zendevo.databinding.ActivityReplyDistrubitionCentreBinding;

public class DistributionCenterActivity extends BaseActivity {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> referee = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> orderNumber = new ObservableField<>();
    public ObservableField<String> peopleNumber = new ObservableField<>();
    public ObservableField<String> point = new ObservableField<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReplyDistrubitionCentreBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reply_distrubition_centre);
        binding.setViewModel(this);

    }

    public void back(){
        finish();
    }

    public void pGood(){

    }

    /**
     * No extras are attached, so the getStringExtra("type") lookup in the opened screen returns
     * null.
     */
    public void order(){
        startActivity(new Intent(this, DistributionOrderActivity.class));
    }

    public void people(){
        startActivity(new Intent(this, DistributionReferralActivity.class));
    }

    public void point(){
        startActivity(new Intent(this, CreditRecordActivity.class));
    }

    public void copy(){
    }

    public void pQcode(){
    }
}
