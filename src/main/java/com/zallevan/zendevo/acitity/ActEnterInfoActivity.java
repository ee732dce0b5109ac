/*
 * Collects sign-up details for the activity named by the act_id extra, then takes the user through
 * ordering and WeChat Pay. onCreate wires the views first and only then fetches the per-person
 * price, which the server callback writes into the price and headcount labels. The user adds or
 * removes companion rows, and each change reprices the sign-up as personPrice times headcount.
 * goEnter checks every name and phone, then shows a confirmation dialog. Its confirm callback
 * creates the order, stores orderId, requests prepare info and then starts payment, each step
 * running only after the previous request succeeds.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;

import com.google.gson.Gson;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RetrofitManager;
import com.zallevan.zendevo.model.MemberActGosignModel;
import com.zallevan.zendevo.widget.ActEnterInfoDialog;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActEnterInfoActivity extends BaseActivity {
    private String TAG = "ActEnterInfoActivity";
    private String act_id;
    private MemberActGosignModel memberActGosignModel;
    private TextView txt_price;
    private TextView txt_count;
    private EditText edit_member_name;
    private EditText edit_member_tel;
    private Button btn_go_enter;
    private LinearLayout linear_attach;
    /**
     * Companion rows in the order they were added, kept in step with linear_attach's children; its
     * size plus one is the headcount.
     */
    private List<View> attachViewList = new ArrayList<>();
    /**
     * Set from the order-creation response and read by goWechatPay.
     */
    private String orderId;
    private ActEnterInfoDialog actEnterInfoDialog;
    /**
     * Per-person price from the server; it stays 0 until getData's callback runs.
     */
    private int personPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_enter_info);

        act_id = getIntent().getStringExtra("act_id");
        Log.e(TAG, "act_id: " + act_id);

        // Views must be bound before getData, whose callback writes to txt_price and txt_count.
        initView();

        getData();

    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener((view) -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("报名信息");
        txt_price = findViewById(R.id.txt_price);
        txt_count = findViewById(R.id.txt_count);
        edit_member_name = findViewById(R.id.edit_member_name);
        edit_member_tel = findViewById(R.id.edit_member_tel);
        btn_go_enter = findViewById(R.id.btn_go_enter);
        btn_go_enter.setOnClickListener((view) -> goEnter());
        TextView txt_add_attach = findViewById(R.id.txt_add_attach);
        linear_attach = findViewById(R.id.linear_attach);
        txt_add_attach.setOnClickListener((view) -> {
            // Inflated with no parent; the row is attached to linear_attach below.
            View linear_attach_item = getLayoutInflater().inflate(R.layout.act_enter_info_attach_layout, null);
            Button btn_delete = linear_attach_item.findViewById(R.id.btn_delete);
            // Delete removes the row from the layout and from the list, so the headcount and
            // validation stay in step.
            btn_delete.setOnClickListener((view4) -> {
                linear_attach.removeView(linear_attach_item);
                attachViewList.remove(linear_attach_item);
                undatePrice();

            });
            attachViewList.add(linear_attach_item);
            // Only the list size is used, so repricing before the view is attached gives the same
            // result.
            undatePrice();
            linear_attach.addView(linear_attach_item);
        });

    }

    private void undatePrice() {
        // For example, a price of 50 with two companion rows gives 50 * 3 = 150, passed to
        // formatPrice as "150", and the label shows 共3人.
        String s = getResources().getString(R.string.yuan) + ToolUtils.formatPrice("" + (personPrice * (attachViewList.size() + 1)));
        txt_price.setText(s);
        txt_count.setText("共" + (attachViewList.size() + 1) + "人");
    }

    private void goEnter() {
        String name = edit_member_name.getText().toString();
        // The main member's name is checked before the phone, and the first failed check stops
        // submission.
        if (TextUtils.isEmpty(name)) {
            ToolUtils.toast("请输入报名者姓名");
            return;
        }
        String tel = edit_member_tel.getText().toString();
        if (!ToolUtils.checkPhoneNumber(tel))
            return;
        List<String> attachNames = new ArrayList<>();
        List<String> attachTels = new ArrayList<>();
        // Companions are checked in row order, and the first empty name or rejected phone aborts
        // the whole submission before anything is sent.
        for (int i = 0; i < attachViewList.size(); i++) {
            View view = attachViewList.get(i);
            EditText edit_attach_name = view.findViewById(R.id.edit_attach_name);
            EditText edit_attach_tel = view.findViewById(R.id.edit_attach_tel);
            String attachName = edit_attach_name.getText().toString();
            if (TextUtils.isEmpty(attachName)) {
                ToolUtils.toast("请输入同行者姓名");
                return;
            }
            attachNames.add(attachName);
            String attachTel = edit_attach_tel.getText().toString();
            if (!ToolUtils.checkPhoneNumber(attachTel))
                return;
            attachTels.add(attachTel);
        }
        // Holds one "name phone" line for the main member and then one for each companion, and is
        // handed to the dialog.
        List<String> personInfo = new ArrayList<>();
        personInfo.add(name + " " + tel);
        String[] attachNamesArr = new String[attachNames.size()];
        for (int i = 0; i < attachNames.size(); i++) {
            attachNamesArr[i] = attachNames.get(i);
        }
        String[] attachTelsArr = new String[attachTels.size()];
        // attachTels has the same length as attachNames, because each loop pass above adds one of
        // each or returns, so indexing attachNames here stays in range.
        for (int i = 0; i < attachTels.size(); i++) {
            attachTelsArr[i] = attachTels.get(i);
            personInfo.add(attachNames.get(i) + " " + attachTels.get(i));
        }
        // The request chain runs only when the dialog's callback fires, not when goEnter is
        // called.
        actEnterInfoDialog = new ActEnterInfoDialog(this, (view) -> {
            RetrofitManager.getInstance().getMemberActMkorder(this, act_id, name, tel, attachNamesArr, attachTelsArr, object -> {
                // org.json's optString yields an empty string when data is absent.
                orderId = object.optString("data");
                actEnterInfoDialog.dismiss();
                // The prepare-info result is not read; its success alone starts payment.
                RetrofitManager.getInstance().memberActPrepareInfo(this, orderId, object1 -> {
                    goWechatPay();

                });
            });
        }, personInfo);
        actEnterInfoDialog.show();
    }

    private void getData() {
        RetrofitManager.getInstance().getMemberActGosign(this, act_id, new RetrofitManager.ResponseSuccessCallback() {
            @Override
            public void handleJson(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                Gson gson = new Gson();
                memberActGosignModel = gson.fromJson(data.toString(), MemberActGosignModel.class);
                // The price string must hold a whole number, since Integer.parseInt rejects
                // anything else.
                personPrice = Integer.parseInt(memberActGosignModel.getPrice());
                String s = getResources().getString(R.string.yuan) + ToolUtils.formatPrice("" + (personPrice));
                txt_price.setText(s);
                // Before any companion is added, the headcount is one and the total equals the
                // per-person price.
                txt_count.setText("共" + 1 + "人");


            }
        });

    }

    private void goWechatPay() {
        RetrofitManager.getInstance().payApiCall(this, orderId, new RetrofitManager.ResponseSuccessCallback() {
            @Override
            public void handleJson(JSONObject response) {
                //拿到data
                WeChatPayModel payWechatModel = new WeChatPayModel(response.optJSONObject("data"));
                // Payment starts only when both the order part and the JS part of the model are
                // present; otherwise the callback does nothing.
                if (payWechatModel != null &&
                        payWechatModel.wechatOrder != null &&
                        payWechatModel.wechatJS != null) {
                    //发起微信支付
                    WXPayDelegate wxPayDelegate = new WXPayDelegate();
                    ZendevoPreferences zendevoPreferences = new ZendevoPreferences(ActEnterInfoActivity.this);
                    // The order kind is written to preferences before the WeChat payment starts.
                    zendevoPreferences.setOrderType("act_order");
                    wxPayDelegate.weChatPay(ActEnterInfoActivity.this, payWechatModel);
                }
            }
        });
    }


}
