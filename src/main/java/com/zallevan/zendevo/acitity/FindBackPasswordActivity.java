/*
 * Runs a three-step password reset by phone. tv_send_code requests a verification code and starts
 * a 60-second countdown on success, tv_next verifies the code together with the phone number, and
 * tv_submit sends the new password. The verification panel starts visible and the new-password
 * panel hidden, and only a successful verify swaps them. The phone field carries state between
 * steps: tv_next stores the trimmed number and tv_submit reuses that stored value. Each request
 * treats errno "0" as success and otherwise shows errdesc or a fixed fallback message.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.CountDownTimerUtils;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 找回密码
 */
public class FindBackPasswordActivity extends BaseActivity {

    private ImageView iv_back;
    private ImageView iv_close;
    private LinearLayout ll_new_password;
    private LinearLayout ll_verification_code;
    private EditText et_pbone;
    private EditText et_verification_code;
    private EditText et_new_password;
    private EditText et_new_password_confirm;
    private TextView tv_send_code;
    private TextView tv_next;
    private TextView tv_submit;

    /**
     * Set only by the verify step and read by the submit step; it is null until verify has been
     * clicked.
     */
    private String phone ;
    /**
     * Bound to tv_send_code with a 60 000 ms total and a 1 000 ms tick. It is started only after
     * the server accepts a code request and is cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Intent extra key under which a caller may pass a phone number to prefill the phone field.
     */
    public static  final String DEFAULT_PHONE="default_phone";
    private ZendevoPreferences zendevoPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findbackpassword_activity);
        iv_back = findViewById(R.id.iv_back);
        iv_close = findViewById(R.id.iv_close);
        ll_new_password = findViewById(R.id.ll_new_password);
        ll_verification_code = findViewById(R.id.ll_verification_code);
        et_pbone = findViewById(R.id.et_pbone);
        et_verification_code = findViewById(R.id.et_verification_code);
        et_new_password = findViewById(R.id.et_new_password);
        et_new_password_confirm = findViewById(R.id.et_new_password_confirm);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_next = findViewById(R.id.tv_next);
        tv_submit = findViewById(R.id.tv_submit);


        countDownTimerUtils = new CountDownTimerUtils(tv_send_code, 60 * 1000, 1000);

        // The screen starts on the code step; the password step stays hidden until verification
        // succeeds.
        ll_verification_code.setVisibility(View.VISIBLE);
        ll_new_password.setVisibility(View.GONE);


         zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());


        /**
         * 预填传入的手机号
         */
        Intent intent=getIntent();

        // Prefills only when the extra exists and is non-empty, so an empty value leaves the field
        // as it is.
        if (intent.hasExtra(DEFAULT_PHONE)){
            String mDefaultPhone=intent.getStringExtra(DEFAULT_PHONE);
            if (!TextUtils.isEmpty(mDefaultPhone)){
                et_pbone.setText(mDefaultPhone);
            }

        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        /**
         * 发送验证码
         */
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When offline, the click stops here with a toast and sends nothing.
                if (!ToolUtils.isNetworkConnected()){
                    ToolUtils.toast("网络连接出错");
                    return;
                }

                // The number is trimmed but not kept. The verify step reads the field again, so a
                // number changed between steps is the one that gets verified.
                String findback_phone = et_pbone.getText().toString().trim();

                Log.v("zdxregister","   findback token      "+findback_phone+"   ");

                // When checkPhoneNumber rejects the number, no request is made and this handler
                // shows nothing itself.
                if (ToolUtils.checkPhoneNumber(findback_phone)) {


                    HttpRequest.getRetrofit()
                            .findBackPasswordGetCode(ToolUtils.getToken(),findback_phone)
                            .enqueue(new retrofit2.Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response == null || response.body() == null) {
                                        return;
                                    }
                                    try {
                                        // The body is read once and parsed; an IOException from
                                        // reading and a JSONException from parsing both end in the
                                        // same failure toast.
                                        String body = response.body().string().toString();

                                        JSONObject responseJson = new JSONObject(body);

                                        // Only the string "0" in errno counts as success. A
                                        // missing errno falls through to errdesc, and then to the
                                        // fixed message.
                                        if (responseJson.has("errno") && responseJson.getString("errno").equals("0")) {
                                            // The countdown starts only after the server accepts
                                            // the request; a rejected request does not start it.
                                            countDownTimerUtils.start();
                                            ToolUtils.toast("发送验证码成功");
                                        } else if (responseJson.has("errdesc") && !TextUtils.isEmpty(responseJson.getString("errdesc"))) {
                                            ToolUtils.toast(responseJson.getString("errdesc"));
                                        } else {
                                            ToolUtils.toast("获取验证码失败");
                                        }


                                        Log.v("zdxregister", "  获取验证码信息  " + responseJson.toString());

                                    } catch (IOException e) {
                                        ToolUtils.toast("获取验证码失败");
                                    } catch (JSONException e) {
                                        ToolUtils.toast("获取验证码失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                }
                            });


                }

            }
        });


        /**
         * 验证验证码
         */
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ToolUtils.isNetworkConnected()){
                    ToolUtils.toastNetError();
                    return;
                }

                // Stored in the field rather than in a local because tv_submit needs the same
                // number later.
                phone = et_pbone.getText().toString().trim();

                // Unlike the phone number, the code is passed untrimmed, so surrounding spaces
                // reach checkVerificationCode and the server.
                String verification_code = et_verification_code.getText().toString();

                // The code is checked first and both checks must pass; if either fails, no request
                // is made.
                if (ToolUtils.checkVerificationCode(verification_code)
                        && ToolUtils.checkPhoneNumber(phone)) {


                    HttpRequest.getRetrofit()
                            .findBackPasswordVertify(ToolUtils.getToken(),verification_code,phone)
                            .enqueue(new retrofit2.Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                                    if (response!=null && response.body()!=null){
                                        try {
                                            JSONObject responseJson=new JSONObject(response.body().string().toString());

                                            Log.v("zdxregister","   next  -> "+responseJson.toString());

                                            if (responseJson.has("errno") && responseJson.getString("errno").equals("0")) {

                                                Log.v("zdxregister", "  验证验证码信息  " + responseJson.toString());
                                                // Swapping the panels here is what opens the
                                                // password step; on any failure the user stays on
                                                // the code step.
                                                ll_new_password.setVisibility(View.VISIBLE);
                                                ll_verification_code.setVisibility(View.GONE);

                                                ToolUtils.toast("验证成功");
                                            } else if (responseJson.has("errdesc") && !TextUtils.isEmpty(responseJson.getString("errdesc"))) {
                                                ToolUtils.toast(responseJson.getString("errdesc"));
                                            } else {
                                                ToolUtils.toast("验证失败");
                                            }


                                        } catch (IOException e) {
                                            ToolUtils.toast("验证失败");
                                        } catch (JSONException e) {
                                            ToolUtils.toast("验证失败");
                                        }
                                    }else {
                                        // A missing response or body on the verify call gets a
                                        // network hint, while the code request returns without a
                                        // message.
                                        ToolUtils.toast("验证密码失败，请检查网络连接");
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                }
                            });


                }

            }
        });


        /**
         * 提交，重置密码
         */
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ToolUtils.isNetworkConnected()){
                    ToolUtils.toastNetError();
                    return;

                }

                // Both entries are trimmed before comparison, so "abc " and "abc" count as
                // matching.
                String new_password = et_new_password.getText().toString().trim();

                String new_password_confirm = et_new_password_confirm.getText().toString().trim();

                Log.v("zdxregister","  找回密码     "+phone);

                // checkPassWord validates only the first entry. The confirm entry must then equal
                // it exactly, otherwise the mismatch toast is shown and nothing is sent.
                if (ToolUtils.checkPassWord(new_password)) {

                    if (new_password_confirm.equals(new_password)) {


                        // The request uses the phone captured by the verify step, not the current
                        // contents of the field.
                        HttpRequest.getRetrofit()
                                .modifyPassword(ToolUtils.getToken(),phone,new_password)
                                .enqueue(new retrofit2.Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                        if (response!=null && response.body()!=null){
                                            try {
                                                String body = response.body().string().toString();

                                                JSONObject responseJson = new JSONObject(body);

                                                Log.v("zdxregister","  找回密码 重置秘密 "+responseJson.toString());

                                                if (responseJson.has("errno") && responseJson.getString("errno").equals("0")) {

                                                    Log.v("zdxregister", "  找回密码成功  " + responseJson.toString());
                                                    // Success closes the screen without a toast; failure
                                                    // keeps it open and shows errdesc or the fallback
                                                    // message.
                                                    FindBackPasswordActivity.this.finish();
                                                } else if (responseJson.has("errdesc") && !TextUtils.isEmpty(responseJson.getString("errdesc"))) {
                                                    ToolUtils.toast(responseJson.getString("errdesc"));
                                                } else {
                                                    ToolUtils.toast("找回密码失败");
                                                }


                                            } catch (IOException e) {
                                                ToolUtils.toast("找回密码失败");
                                            } catch (JSONException e) {
                                                ToolUtils.toast("找回密码失败");
                                            }
                                        }else {
                                            ToolUtils.toast("重置密码失败，请检查网络连接");
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                                    }
                                });

                    } else {
                        ToolUtils.toast("两次输入的密码不一致");
                    }

                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown bound to tv_send_code so it does not keep running past
        // the activity's life.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
