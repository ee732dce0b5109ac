/*
 * Confirmation screen after a payment. start packs the order id (under "cateId"), the payment way
 * and the amount into the intent, and onCreate reads them into public fields. The data binding
 * exposes this activity as the view model, so those fields and the back, goMain and goDetail
 * actions are available to the layout.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityPaySuccessBinding;

public class PaySuccessActivity extends BaseActivity {
    public String payWay;
    public String amount;
    public String orderId;

    public static void start(Activity context, String cateId, String way, String amount) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        starter.putExtra("cateId", cateId);
        starter.putExtra("way", way);
        starter.putExtra("amount", amount);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPaySuccessBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success);
        binding.setViewModel(this);
        amount = getIntent().getStringExtra("amount");
        payWay = getIntent().getStringExtra("way");
        // The order id travels as the "cateId" extra set by start, and goDetail forwards it to
        // OrderDetailActivity as "id".
        orderId = getIntent().getStringExtra("cateId");
    }

    public void back() {
        finish();
    }

    public void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and finishes activities
        // above it, including this one, with selectTabMain telling it which tab to show.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("selectTabMain", true);
        startActivity(intent);
    }

    public void goDetail() {
        Intent starter = new Intent(this, OrderDetailActivity.class);
        starter.putExtra("id", orderId);
        startActivity(starter);
    }
}
