/*
 * Runs one screen for both account registration and password reset, chosen by the "isReset" extra
 * that start() puts on the intent. The layout is bound to the activity itself as its view model,
 * so the observable fields carry the typed phone, code and passwords in and the button, success
 * and title labels out. sendCode asks the server for an SMS code, lets only one request be in
 * flight at a time, and starts a 60-second countdown once the server accepts it. clickButton
 * validates the inputs, then either registers in one call or resets in two chained calls (verify
 * code, then change password). Any success sets isSuccess, after which the same button just closes
 * the screen.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.CountDownTimerUtils;
import zendevo.zallevan.com.data.utils.OnGuestLoginCallback;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityRegisterBinding;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate; it picks resetPassword over register in clickButton and
     * picks the SMS type sent by getVerificationCode.
     */
    public boolean isReset;
    /**
     * These four input fields are bound to the layout, so reads here see what the user typed
     * without querying views.
     */
    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> passWord = new ObservableField<>();
    public ObservableField<String> passWord2 = new ObservableField<>();
    public ObservableField<String> phoneCode = new ObservableField<>();
    public ObservableField<String> buttonStr = new ObservableField<>("立即注册");
    public ObservableField<String> successStr = new ObservableField<>("注册成功！");
    public ObservableField<String> titleStr = new ObservableField<>("注册");
    /**
     * Becomes true only after the server reports success; from then on clickButton finishes the
     * activity instead of submitting again.
     */
    public ObservableBoolean isSuccess = new ObservableBoolean(false);
    CountDownTimerUtils countDownTimerUtils;
    /**
     * True from just before a code request is enqueued until either callback returns, so repeated
     * taps during a request are ignored.
     */
    private boolean isGetCode = false;

    /**
     * The isFind argument is stored under the "isReset" key, so true opens the reset variant.
     */
    public static void start(Activity activity, boolean isFind) {
        activity.startActivity(new Intent(activity, RegisterActivity.class).putExtra("isReset", isFind));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegisterBinding activityRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // 60000 ms total with a 1000 ms tick, i.e. 60 one-second steps on the get-code view; it is
        // only started after the server confirms the code was sent.
        countDownTimerUtils = new CountDownTimerUtils(activityRegisterBinding.tvLoginGetVerificationCode, 60000, 1000);
        // Passing the activity as view model is what links the observable fields below to the
        // layout.
        activityRegisterBinding.setViewModel(this);
        TextView tv_provision_rule = activityRegisterBinding.getRoot().findViewById(R.id.txt_provision_rule);
        TextView tv_provision_user = activityRegisterBinding.getRoot().findViewById(R.id.txt_provision_user);
        String str1 = "登录即同意<font color='#6BBB58'>《隐私政策条款（示例）》</font>以及";
        tv_provision_rule.setText(Html.fromHtml(str1));
        // The underline flag is OR-ed into the existing paint flags so any flags already set on
        // the text are kept.
        tv_provision_rule.setPaintFlags(tv_provision_rule.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_provision_user.setPaintFlags(tv_provision_user.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // An intent without the extra defaults to registration; the labels are only rewritten for
        // reset because their initial values are already the registration texts.
        isReset = getIntent().getBooleanExtra("isReset", false);
        if (isReset) {
            buttonStr.set("立即重置");
            successStr.set("重置成功！请用新的密码登录");
            titleStr.set("重置密码");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking against a destroyed view.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    public void goProvisionUser() {
        WebviewDelegate.startWebViewActivty(this, "http://mpv5.shop.example/wx.php/About/user", null);
    }

    public void goProvisionRule() {
        WebviewDelegate.startWebViewActivty(this, "http://mpv5.shop.example/wx.php/About/rule", null);
    }

    /**
     * Checks run in a fixed order (phone, code, password, confirmation, match) and the first
     * failure shows its prompt and stops. The emptiness check on passWord guarantees it is
     * non-null before equals is called.
     */
    public void clickButton() {
        if (isSuccess.get()) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(phoneNumber.get())) {
            ToolUtils.toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(phoneCode.get())) {
            ToolUtils.toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passWord.get())) {
            ToolUtils.toast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(passWord2.get())) {
            ToolUtils.toast("请确认密码");
            return;
        }
        if (!passWord.get().equals(passWord2.get())) {
            ToolUtils.toast("两次输入的密码不一致，请重新输入");
            return;
        }
        if (isReset) {
            resetPassword();
        } else {
            register();
        }
    }

    public void sendCode() {
        getVerificationCode();
    }

    public void clickClose() {
        finish();
    }

    /**
     * Two-step reset: the code is verified against the phone first, and only an errno of "0" from
     * that call leads to modifyPassword with the phone and new password. Any other result shows
     * the server's errdesc when present, otherwise a generic failure prompt.
     */
    public void resetPassword() {
        HttpRequest.getRetrofit().findBackPasswordVertify(ToolUtils.getToken(), phoneCode.get(), phoneNumber.get()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    ToolUtils.toast("验证密码失败，请检查网络连接");
                    return;
                }
                try {
                    // The body can only be read once; a read or parse failure falls to the catch
                    // below and shows the verification-failed prompt.
                    JSONObject object = new JSONObject(response.body().string().toString());
                    Log.v("zdxregister", "   next  -> " + object.toString());
                    if (object.has("errno") && object.getString("errno").equals("0")) {
                        HttpRequest.getRetrofit().modifyPassword(ToolUtils.getToken(), phoneNumber.get(), passWord.get()).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject object = new JSONObject(response.body().string().toString());
                                        Log.v("zdxregister", "  找回密码 重置秘密 " + object.toString());
                                        if (object.has("errno") && object.getString("errno").equals("0")) {
                                            Log.v("zdxregister", "  找回密码成功  " + object.toString());
                                            // Success state is set only after the second call
                                            // succeeds, so a passed verification with a failed
                                            // password change leaves the form open for another
                                            // try.
                                            isSuccess.set(true);
                                            buttonStr.set("立即去登录");
                                            return;
                                        } else {
                                            if (object.has("errdesc") && !TextUtils.isEmpty(object.getString("errdesc"))) {
                                                ToolUtils.toast(object.getString("errdesc"));
                                                return;
                                            } else {
                                                ToolUtils.toast("找回密码失败");
                                                return;
                                            }
                                        }
                                    } catch (IOException | JSONException e) {
                                        ToolUtils.toast("找回密码失败");
                                        return;
                                    }
                                } else {
                                    ToolUtils.toast("重置密码失败，请检查网络连接");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toast("网络不给力");
                            }
                        });
                    } else {
                        if (object.has("errdesc") && !TextUtils.isEmpty(object.getString("errdesc"))) {
                            ToolUtils.toast(object.getString("errdesc"));
                        } else {
                            ToolUtils.toast("验证失败");
                        }
                    }
                } catch (IOException | JSONException e) {
                    ToolUtils.toast("验证失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("网络不给力");
            }
        });
    }

    /**
     * Registration succeeds only when errno is "0" and the response also carries a "data" key; a
     * null response or body is ignored without a prompt.
     */
    public void register() {
        HttpRequest.getRetrofit(new OkHttpClient.Builder())
                .registerUser("android", phoneNumber.get(), phoneCode.get(), passWord.get(), ToolUtils.getToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().string().toString());
                        Log.v("zdxregister", "  register  " + object.toString());
                        if (object.has("errno") && object.getString("errno").equals("0") && object.has("data")) {
                            isSuccess.set(true);
                            buttonStr.set("立即去登录");
                        } else if (object.optString("errno").equals("10001")) {
                            ToolUtils.toast("请重试");
                            ToolUtils.guestLogin(new OnGuestLoginCallback() {
                                @Override
                                public void onLogin() {
                                }
                            });
                        } else {
                            ToolUtils.toast((object.has("errdesc") && !TextUtils.isEmpty(object.getString("errdesc"))) ? object.getString("errdesc") : "注册失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToolUtils.toast("注册失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToolUtils.toast("注册失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("网络不给力");
            }
        });
    }

    //获取手机验证码
    private void getVerificationCode() {
        // Guards run in order: network, phone format, then the in-flight flag. The flag is set
        // only after the first two pass, so a rejected number never blocks later taps.
        String sms_type;
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        if (!ToolUtils.checkPhoneNumber(phoneNumber.get())) {
            return;
        }
        if (isGetCode) {
            return;
        }
        isGetCode = true;
        // The server distinguishes a reset code from a registration code by this type value.
        sms_type = isReset ? "send_sm_f" : "send_sm_r";

        HttpRequest.getRetrofit(new OkHttpClient.Builder()).getVerificationCode(sms_type, phoneNumber.get(), ToolUtils.getToken(), null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object != null && object.has("errno")) {
                            // Here errno is read as an int, while the other calls compare it as
                            // the string "0".
                            if (object.getInt("errno") == 0) {
                                countDownTimerUtils.start();
                                ToolUtils.toast("验证码发送成功");
                            } else if (object.getInt("errno") == 10021 || object.getInt("errno") == 10001) {
                                ToolUtils.guestLogin(() -> {
                                    ToolUtils.toast("发送失败，请重新尝试");
                                });
                            } else {
                                if (object.has("errdesc") && !TextUtils.isEmpty(object.getString("errdesc"))) {
                                    ToolUtils.toast(object.getString("errdesc"));
                                }
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared on every response path, including unreadable or unparsable bodies, so a
                // bad reply never locks the button.
                isGetCode = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the timer's finish handler is invoked directly and the
                // flag cleared, leaving the get-code view ready for another attempt.
                countDownTimerUtils.onFinish();
                isGetCode = false;
            }
        });
    }
}
