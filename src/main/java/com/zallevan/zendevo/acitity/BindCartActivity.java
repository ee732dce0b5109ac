/*
 * Binds a membership card. The layout is bound with this activity as its view model, and it fills
 * number and phone. clickButton makes sure both are non-empty, then calls exchangeCard. A success
 * toast appears only when the emitted result is true.
 */
package com.zallevan.zendevo.acitity;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityBindCardBinding;

public class BindCartActivity extends BaseActivity {

    /**
     * Filled by the bound layout. get() gives null before any input, and TextUtils.isEmpty treats
     * both null and "" as empty.
     */
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityBindCardBinding) DataBindingUtil.setContentView(this, R.layout.activity_bind_card))
                .setViewModel(this);
    }

    public void back() {
        finish();
    }

    public void clickButton() {
        if (TextUtils.isEmpty(number.get())) {
            ToolUtils.toast("请输入会员卡号");
            return;
        }
        if (TextUtils.isEmpty(phone.get())) {
            ToolUtils.toast("请输入办理会员卡时预留的手机号");
            return;
        }

        // Only an onNext handler is given, so a false result shows no message here.
        NetWorkManager.getInstance().exchangeCard(number.get(), phone.get(), false)
                .subscribe(x -> {
                    if (x) {
                        ToolUtils.toast("绑定成功");
                    }
                });
    }
}
