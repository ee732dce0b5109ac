/*
 * Walks the user through replacing the account's bound phone number using panels in one layout.
 * The current-number panel asks for the password, and the new-phone panel takes a new number and
 * an SMS code. Account data is parsed once in onCreate from the stored user-info JSON into
 * userInfo, whose uid and token go into each of the three requests. If parsing fails, userInfo
 * stays null and every request-making click returns without doing anything. A successful password
 * check posts message 1 to MyHandler, which swaps the visible panel, while tv_go_bind_new_phone
 * swaps it directly; requesting a code starts the button's countdown, and a successful bind writes
 * the new number back to preferences, sets result 120 and closes the screen.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.CountDownTimerUtils;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CheckLoginUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更换手机号
 */

public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_close;
    private TextView tv_phone_number;
    private TextView tv_go_bind_new_phone;
    private LinearLayout ll_current_phone;
    private LinearLayout ll_verification_code;
    private LinearLayout ll_new_phone;
    private EditText et_password;
    private TextView tv_next;
    private TextView tv_find_back_password;
    private TextView tv_login;

    private EditText et_new_phone;
    private TextView tv_get_code;
    private TextView tv_bind;
    private EditText et_code;

    /**
     * Created on the main thread in onCreate, so the messages it receives update the panels there;
     * only message 1 is acted on.
     */
    private MyHandler myHandler;
    /**
     * Spinner dialog configured in onCreate; each network callback calls hide() on it when a reply
     * or a failure arrives.
     */
    private ProgressDialog mDialog;
    private ZendevoPreferences zendevoPreferences;
    /**
     * Parsed account record from preferences, shared by all three requests; null when the stored
     * JSON could not be parsed. Its telphone is replaced after a successful bind.
     */
    private UserInfo userInfo;
    /**
     * Countdown bound to the get-code button; it is started only after the server accepts a code
     * request and is cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changebindphone_activity);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        try {
            // If the stored string is not valid JSON the constructor never runs, userInfo stays
            // null and the phone number label keeps whatever the layout set.
            userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myHandler = new MyHandler();
        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("正在加载");
        mDialog.setIndeterminate(false);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_close = findViewById(R.id.iv_close);

        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_go_bind_new_phone = findViewById(R.id.tv_go_bind_new_phone);
        tv_go_bind_new_phone.setOnClickListener(this);
        ll_current_phone = findViewById(R.id.ll_current_phone);
        ll_verification_code = findViewById(R.id.ll_verification_code);
        ll_new_phone = findViewById(R.id.ll_new_phone);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        // 60000 ms in total with a 1000 ms step, so 60 ticks on tv_get_code; it is created here
        // but not started until a code request succeeds.
        countDownTimerUtils = new CountDownTimerUtils(tv_get_code, 60000, 1000);

        tv_bind = findViewById(R.id.tv_bind);
        tv_bind.setOnClickListener(this);

        tv_find_back_password = findViewById(R.id.tv_find_back_password);
        tv_find_back_password.setOnClickListener(this);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        et_password = findViewById(R.id.et_password);

        et_new_phone = findViewById(R.id.et_new_phone);
        et_code = findViewById(R.id.et_code);



        // Starting state shows only the current-number panel; the other two are revealed later by
        // MyHandler or by tv_go_bind_new_phone.
        ll_current_phone.setVisibility(View.VISIBLE);
        ll_verification_code.setVisibility(View.GONE);
        ll_new_phone.setVisibility(View.GONE);

        if (userInfo != null) {
            tv_phone_number.setText(userInfo.telphone);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer drives tv_get_code once the activity is gone; the
        // null check covers a destroy that happens before onCreate created it.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent after verifySelf succeeds; it hides the current-number and
            // verification panels and shows the new-phone panel.
            if (msg.what == 1) {
                ll_current_phone.setVisibility(View.GONE);
                ll_verification_code.setVisibility(View.GONE);
                ll_new_phone.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each case handles one clickable view; the request cases validate input first and return
        // early, then run their callbacks asynchronously through Retrofit's enqueue.
        switch (view.getId()) {
            case R.id.tv_find_back_password: {
                startActivity(new Intent(this, FindBackPasswordActivity.class));
            }
            break;
            case R.id.tv_login: {
                CheckLoginUtils.login(this);
            }break;

            case R.id.tv_get_code: {
                // The code is requested for the number typed into the new-phone field, not for the
                // currently bound one.
                String telphone = et_new_phone.getText().toString().trim();

                // The checks run before any request; if the phone check or the userInfo check
                // fails, the click ends here and nothing is sent.
                if (!ToolUtils.checkPhoneNumber(telphone)) {
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                // The first argument is a fixed action name for the code endpoint; uid and token
                // identify the logged-in account.
                HttpRequest.getRetrofit().getVerificationCode("send_sm_t", telphone, userInfo.token, userInfo.uid)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                mDialog.hide();

                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject jo = new JSONObject(response.body().string().toString());
                                        Log.v("zdxregister", " onresponse  -> " + jo);
                                        if (jo != null) {
                                            // getInt accepts a numeric 0 or the string "0". For
                                            // example, {"errno":0} starts the 60-second countdown
                                            // with a success toast, {"errno":3,"errdesc":"..."}
                                            // shows the server text, and {"errno":3} shows the
                                            // generic failure text.
                                            if (jo.has("errno") && jo.getInt("errno") == 0) {
                                                countDownTimerUtils.start();
                                                ToolUtils.toast("发送成功");
                                            } else {
                                                if (jo.has("errdesc") && !TextUtils.isEmpty(jo.getString("errdesc"))) {
                                                    ToolUtils.toast(jo.getString("errdesc"));
                                                } else {
                                                    ToolUtils.toast("发送失败");
                                                }
                                            }
                                        }


                                    } catch (IOException e) {
                                        // A body that cannot be read or parsed is only logged; no
                                        // toast is shown and the countdown does not start.
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A null response or body gets its own failure toast, separate
                                    // from the transport failure handled in onFailure.
                                    ToolUtils.toast("获取验证码失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                mDialog.hide();
                                ToolUtils.toast("发送失败");

                            }
                        });
            }
            break;

            case R.id.tv_bind: {
                // Declared final so the callback can copy it into userInfo after a successful
                // bind.
                final String telphone = et_new_phone.getText().toString().trim();
                String vercode = et_code.getText().toString().trim();
                // Validation order is phone, then code, then account; the first failure ends the
                // click with no request.
                if (!ToolUtils.checkPhoneNumber(telphone)) {
                    return;
                }
                if (!ToolUtils.checkVerificationCode(vercode)) {
                    return;
                }
                if (userInfo == null) {
                    return;
                }

                // The bind request carries the platform tag, uid, entered code, token and the new
                // number.
                HttpRequest.getRetrofit().bindPhone("android", userInfo.uid, vercode, userInfo.token, telphone)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                mDialog.hide();
                                try {
                                    if (response == null || response.body() == null) {
                                        ToolUtils.toast("绑定手机失败");
                                        return;
                                    }
                                    String str = response.body().string().toString();
                                    // msg starts as the success text and is replaced on failure,
                                    // so the single toast after the branch covers both outcomes.
                                    String msg = "绑定成功";
                                    JSONObject jo = new JSONObject(str);
                                    Log.v("zdxregister", " onresponse  -> " + jo);
                                    if (jo != null) {
                                        if (jo.has("errno") && jo.getInt("errno") == 0) {

                                            // On errno 0, result code 120 is set for the caller,
                                            // and the new number replaces telphone in the shared
                                            // userInfo. The whole record is then re-serialised
                                            // into preferences before finishing, so later reads of
                                            // the stored user info return the new number.
                                            setResult(120);
                                            userInfo.telphone = telphone;
                                            zendevoPreferences.setUserInfo(userInfo.toString());
                                            finish();
                                        } else {
                                            if (jo.has("errdesc") && !TextUtils.isEmpty(jo.getString("errdesc"))) {
                                                msg = jo.getString("errdesc");
                                            } else {
                                                msg = "绑定失败";
                                            }
                                        }
                                    }
                                    // This also runs on success, after finish() has already been
                                    // requested.
                                    ToolUtils.toast(msg);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                mDialog.hide();
                                ToolUtils.toast("绑定失败");
                            }
                        });

            }
            break;

            case R.id.tv_next: {
                // The keyboard is dismissed before any check, so it closes even when the click is
                // then rejected.
                hideSoftInput();
                String password = et_password.getText().toString().trim();
                // Network state is checked before the password; when offline, the network-error
                // toast is shown and nothing is sent.
                if (!ToolUtils.isNetworkConnected()) {
                    ToolUtils.toastNetError();
                    return;
                }

                // Only a password that passes checkPassWord is sent; otherwise the click ends
                // without feedback from this code.
                if (ToolUtils.checkPassWord(password)) {
                    if (userInfo == null) {
                        return;
                    }
                    HttpRequest.getRetrofit().verifySelf(userInfo.uid, password, userInfo.token)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response != null && response.body() != null) {

                                        try {
                                            String strJson = response.body().string().toString();

                                            JSONObject jo = new JSONObject(strJson);

                                            Log.v("zdxregister", "  login  " + jo.toString());
                                            // optString turns a numeric or string errno into text,
                                            // so both 0 and "0" count as success. On success the
                                            // code posts message 1 instead of changing views
                                            // directly, and MyHandler then shows the new-phone
                                            // panel.
                                            if (jo.optString("errno").equals("0")) {
                                                myHandler.sendEmptyMessage(1);
                                                ToolUtils.toast("验证成功");


                                            } else if (!TextUtils.isEmpty(jo.optString("errno"))) {
                                                String desc = jo.optString("errdesc");
                                                if (!TextUtils.isEmpty(desc)) {
                                                    ToolUtils.toast(desc);
                                                }
                                            }
                                            mDialog.hide();
                                                mDialog.hide();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // A transport failure only hides the dialog; no toast is
                                    // shown.
                                    mDialog.hide();
                                }
                            });
                }
            }
            break;

            // Shows the new-phone panel and hides the current-number panel; the verification
            // panel's visibility is left as it is.
            case R.id.tv_go_bind_new_phone:{
                ll_new_phone.setVisibility(View.VISIBLE);
                ll_current_phone.setVisibility(View.GONE);
            }
            break;
        }
    }

    private void hideSoftInput() {
        // The password field's window token identifies the window whose soft keyboard is closed.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
    }
}
