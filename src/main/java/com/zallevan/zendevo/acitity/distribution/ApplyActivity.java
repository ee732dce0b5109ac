/*
 * Shows an application form and, after applying, a status panel, all driven by observable fields
 * that the bound layout reads through setViewModel(this). The two intent flags pick the first
 * state in onCreate: not applied keeps the form with a submit label, applied and in progress calls
 * ing(), and applied alone calls failed(). submit() checks the three inputs in order and, once all
 * are filled, switches to the in-progress state through ing(). Only ing() and failed() write
 * statusStr and statusDrawable, and both set applyed to true.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseActivity;
import com.zallevan.zendevo.databinding.ActivityReplyDistrubitionBinding;

public class ApplyActivity extends BaseActivity {
    /**
     * Both flags travel as intent extras under the keys onCreate reads back; a launch without them
     * gets false for both, which opens the blank form.
     */
    public static void start(Context context, boolean applyed, boolean isIng){
        context.startActivity(new Intent(context, ApplyActivity.class).putExtra("applyed", applyed).putExtra("isIng", isIng));
    }

    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> buttonStr = new ObservableField<>();
    public ObservableField<String> statusStr = new ObservableField<>();
    public ObservableField<Drawable> statusDrawable = new ObservableField<>();
    public ObservableBoolean applyed = new ObservableBoolean(false);
    boolean isIng = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyed.set(getIntent().getBooleanExtra("applyed", false));
        isIng = getIntent().getBooleanExtra("isIng", false);
        // The state methods run before setContentView; they only set observable fields, which the
        // binding picks up once setViewModel is called below.
        if(applyed.get()){
            if(isIng){
                ing();
            } else {
                failed();
            }
        }
        ActivityReplyDistrubitionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reply_distrubition);
        binding.setViewModel(this);
        // On the applied path buttonStr is left alone because ing() or failed() has already set
        // it.
        if(!applyed.get()){
            buttonStr.set("提交");
        }
    }
    public void back(){
        finish();
    }
    public void submit(){
        if(!applyed.get()){
            // Checks stop at the first empty field, so each tap shows at most one prompt;
            // TextUtils.isEmpty treats a null field that was never typed into the same as an empty
            // string.
            if(TextUtils.isEmpty(code.get())){
                ToolUtils.toast("请输入邀请码");
                return;
            }
            if(TextUtils.isEmpty(name.get())){
                ToolUtils.toast("请输入姓名");
                return;
            }
            if(TextUtils.isEmpty(phone.get())){
                ToolUtils.toast("请输入手机号");
                return;
            }
            // With all three filled the screen moves to the in-progress panel, and later taps take
            // the applied branch below.
            ing();
        } else {
            if(isIng){
            } else {

            }
        }
    }
    private void ing(){
        applyed.set(true);
        isIng = true;
        statusDrawable.set(getResources().getDrawable(R.drawable.icon_logo));
        statusStr.set("提交成功，信息正在审核中");
        buttonStr.set("返回首页");
    }
    private void failed(){
        applyed.set(true);
        isIng = false;
        statusDrawable.set(getResources().getDrawable(R.drawable.ic_launcher));
        statusStr.set("申请失败，请联系在线客服，申请原因后重新申请");
        buttonStr.set("联系客服");
    }
}
