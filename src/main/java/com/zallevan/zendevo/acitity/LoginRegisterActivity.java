/*
 * Drives one screen with three modes held in STYLE: password login (0), verification-code login
 * (1) and registration (2). The tabs, links and MyHandler's dialogs switch between these modes
 * through changeState, which shows one input panel and can prefill a phone number. Code requests,
 * registration and login each check input with ToolUtils, send a Retrofit call built by
 * HttpRequest and read the JSON reply by its errno field. On success the reply's data string is
 * stored in ZendevoPreferences, the result is set to LOGIN_SUCCESS and the activity finishes, and
 * finish posts UpdateUserView on EventBus. Some errno values become Message codes 2 to 5 for
 * MyHandler, which shows dialogs that can switch mode or open FindBackPasswordActivity.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.CountDownTimerUtils;
import zendevo.zallevan.com.data.utils.CustomDialog;
import zendevo.zallevan.com.data.utils.OnGuestLoginCallback;
import zendevo.zallevan.com.data.utils.SingleBtnDialog;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.UpdateUserView;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录注册页面
 */

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Header tab views. changeTitleState recolours each label and its underline view as a pair, so
     * the pairs must stay in step.
     */
    private LinearLayout ll_login_title;
    private LinearLayout ll_register_title;
    private TextView tv_login_title;
    private TextView tv_register_title;
    private View v_login_title;
    private View v_register_title;
    //0-账号登陆 1-验证码登录 2-注册
    private int STYLE = 0;


    private TextView tv_login_tip;
    private LinearLayout ll_login_with_account;
    private EditText et_phone_with_account;
    private EditText et_password_with_account;
    private TextView tv_login_with_verification_code;
    private TextView tv_find_back_password;

    private LinearLayout ll_login_with_verification_code;
    private EditText et_phone_with_verification_code;
    private EditText et_login_verification_code;
    private TextView tv_login_get_verification_code;
    private TextView tv_go_login_with_account; //密码登录

    private TextView tv_user_agreement_login;

    private LinearLayout ll_register;
    private EditText et_register_phone_number;
    private EditText et_register_password;
    private EditText et_register_verification_code;
    private TextView tv_register_verification_code;//获取验证码

    private CheckBox cb_user_agreement;
    private TextView tv_user_agreement_register;
    private LinearLayout ll_user_agreement;
    private TextView tv_login;
    private TextView tv_register;

    private boolean fornIntercept = false; //从拦截页面跳转过来的 ， 在 “登陆注册”上方加入一个 “提示”。
    /**
     * Intent extra key read in onCreate. It only sets fornIntercept, which decides whether
     * tv_login_tip is shown each time changeState runs.
     */
    public static final String INTERCEPT = "intercept";

    private CountDownTimerUtils loginTimerUtils; //用于控制获取验证码 60 秒不可点击
    private CountDownTimerUtils registerTimerUtils;//用于控制获取注册验证码 60 秒不可点击

    /**
     * Spinner shown while a register or login request is pending. Response callbacks hide it, and
     * onDestroy dismisses it. onCreate(Bundle) replaces any instance made earlier with a "请稍等"
     * dialog.
     */
    private ProgressDialog mDialog;

    /**
     * Receives the dialog messages (what 2 to 5) posted from the Retrofit callbacks. It may still
     * be null when a response arrives, so both callbacks that use it create one first.
     */
    private MyHandler myHandler;
    /**
     * Dialogs are kept in fields so MyHandler can skip a second one while one is showing and
     * onDestroy can dismiss them: customDialog for what 4, customDialog1 for 5, customDialog2 for
     * 3, customDialog3 for 2.
     */
    private CustomDialog customDialog;
    private Context context;
    SingleBtnDialog customDialog1;
    CustomDialog customDialog2;
    CustomDialog customDialog3;
    /**
     * True while a verification-code request is pending. Login and register codes share this one
     * flag, so only one code request of either kind can be pending at a time.
     */
    private boolean isGetCode = false;

    /**
     * Last phone number used for a code request or carried by a handler message. Dialog buttons
     * read it when clicked, so they use the latest value, not the one present when the dialog
     * opened.
     */
    private String defaultPhone = "";
    /**
     * Supplies the token for code requests and stores the user data after registration or login.
     * It is created after the first changeState call in onCreate.
     */
    private ZendevoPreferences zendevoPreferences;

    /**
     * Persistable form of onCreate. It builds a non-cancelable "正在登陆" spinner and the handler. If
     * this form does not run, myHandler starts null and the response callbacks create it when
     * needed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        context = this;
        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("正在登陆");
        mDialog.setIndeterminate(false);
        // Non-cancelable, so the user cannot dismiss the spinner with Back while it is showing.
        mDialog.setCancelable(false);
        myHandler = new MyHandler();
    }

    /**
     * Reads the starting mode and intercept flag from the intent, binds every view, registers this
     * activity as the click listener, and shows the starting panel. It then creates the
     * preferences, the two countdown timers and the progress dialog.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        Intent intent = getIntent();
        // LOGIN_TAG selects the first panel. A value outside 0 to 2 reaches the default branch of
        // changeState and leaves every panel as the layout declares it.
        if (intent.hasExtra(LOGIN_TAG)) {
            STYLE = intent.getIntExtra(LOGIN_TAG, 0);
        }
        if (intent.hasExtra(INTERCEPT)) {
            fornIntercept = intent.getBooleanExtra(INTERCEPT, false);
        }

        iv_back = findViewById(R.id.iv_back);
        // Hides the soft keyboard before finishing, so it does not stay open over the previous
        // screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(iv_back.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("登录注册");
        // The header title is hidden. The login and register tabs act as the header instead.
        tv_title.setVisibility(View.GONE);

        ll_login_title = findViewById(R.id.ll_login_title);
        ll_register_title = findViewById(R.id.ll_register_title);
        tv_login_title = findViewById(R.id.tv_login_title);
        tv_register_title = findViewById(R.id.tv_register_title);
        v_login_title = findViewById(R.id.v_login_title);
        v_register_title = findViewById(R.id.v_regsiter_title);
        ll_login_title.setOnClickListener(this);
        ll_register_title.setOnClickListener(this);

        tv_login_tip = findViewById(R.id.tv_login_tip);
        ll_login_with_account = findViewById(R.id.ll_login_with_account);
        ll_login_with_verification_code = findViewById(R.id.ll_login_with_verification_code);
        ll_register = findViewById(R.id.ll_register);

        et_phone_with_account = findViewById(R.id.et_phone_with_account); //账号登陆
        // The phone input type brings up a dial-pad keyboard, and the password variation masks the
        // text.
        et_phone_with_account.setInputType(InputType.TYPE_CLASS_PHONE);
        et_password_with_account = findViewById(R.id.et_password_with_account);
        et_password_with_account.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        tv_login_with_verification_code = findViewById(R.id.tv_login_with_verification_code);
        tv_find_back_password = findViewById(R.id.tv_find_back_password);
        tv_login_with_verification_code.setOnClickListener(this);
        tv_find_back_password.setOnClickListener(this);

        et_phone_with_verification_code = findViewById(R.id.et_phone_with_verification_code); //验证码登陆
        et_phone_with_verification_code.setInputType(InputType.TYPE_CLASS_PHONE);
        et_login_verification_code = findViewById(R.id.et_login_verification_code);
        et_login_verification_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_login_get_verification_code = findViewById(R.id.tv_login_get_verification_code);
        tv_login_get_verification_code.setOnClickListener(this);
        tv_go_login_with_account = findViewById(R.id.tv_go_login_with_account);
        tv_go_login_with_account.setOnClickListener(this);

        tv_user_agreement_login = findViewById(R.id.tv_user_agreement_login); //用户协议
        tv_user_agreement_login.setOnClickListener(this);

        et_register_phone_number = findViewById(R.id.et_register_phone_number);//注册
        et_register_phone_number.setInputType(InputType.TYPE_CLASS_PHONE);
        et_register_password = findViewById(R.id.et_register_password);
        et_register_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_register_verification_code = findViewById(R.id.et_register_verification_code);
        et_register_verification_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_register_verification_code = findViewById(R.id.tv_register_verification_code);
        tv_register_verification_code.setOnClickListener(this);

        cb_user_agreement = findViewById(R.id.cb_user_agreement); //用户协议
        tv_user_agreement_register = findViewById(R.id.tv_user_agreement_register);
        tv_user_agreement_register.setOnClickListener(this);

        ll_user_agreement = findViewById(R.id.ll_user_agreement);

        tv_login = findViewById(R.id.tv_login);
        tv_register = findViewById(R.id.tv_register);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        // Runs before zendevoPreferences is created; changeState does not use it.
        changeState(STYLE, "");
        zendevoPreferences = new ZendevoPreferences(this);

        // Each timer runs 60 000 ms with 1 000 ms ticks and drives its own "get code" button, so
        // the login and register buttons count down on their own.
        registerTimerUtils = new CountDownTimerUtils(tv_register_verification_code, 60 * 1000, 1000);
        loginTimerUtils = new CountDownTimerUtils(tv_login_get_verification_code, 60 * 1000, 1000);

        // Replaces any dialog made in the persistable onCreate. This one does not set cancelable,
        // so it keeps the platform default.
        mDialog = new ProgressDialog(LoginRegisterActivity.this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("请稍等");
        mDialog.setIndeterminate(false);
    }

    /**
     * Recolours the two tabs and shows exactly one action button. With loginTabSelect true, the
     * login label and underline take main_color, the register pair goes black and gray, tv_login
     * is visible and tv_register is gone.
     */
    private void changeTitleState(boolean loginTabSelect) {
        tv_login_title.setTextColor(getResources().getColor(loginTabSelect ? R.color.main_color : R.color.black_normal));
        v_login_title.setBackgroundResource(loginTabSelect ? R.color.main_color : R.color.gray_light_bg);
        tv_register_title.setTextColor(getResources().getColor(!loginTabSelect ? R.color.main_color : R.color.black_normal));
        v_register_title.setBackgroundResource(!loginTabSelect ? R.color.main_color : R.color.gray_light_bg);
        tv_login.setVisibility(loginTabSelect ? View.VISIBLE : View.GONE);
        tv_register.setVisibility(!loginTabSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the intercept tip from fornIntercept and then switches panels. All callers switch mode
     * through this method.
     */
    private void changeState(int state, String phoneNumber) {
        if (fornIntercept) {
            tv_login_tip.setVisibility(View.VISIBLE);
        } else {
            tv_login_tip.setVisibility(View.GONE);
        }
        changeState(state, false, phoneNumber);
    }

    /**
     * Makes one of the three panels visible by state. In state 1 the agreement row is shown, and
     * in states 0 and 2 it is hidden. States 0 and 1 select the login tab, and state 2 selects the
     * register tab.
     */
    private void changeState(int state, boolean isShowLoginTip, String phoneNumber) {
        switch (state) {
            case CODE_0:
                changeTitleState(true);
                ll_login_with_account.setVisibility(View.VISIBLE);
                // An empty phoneNumber leaves the field's current text in place. Tab clicks pass
                // "" and so keep what the user typed, and dialog buttons pass defaultPhone to
                // prefill it.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    et_phone_with_account.setText(phoneNumber);
                }
                ll_login_with_verification_code.setVisibility(View.GONE);
                ll_register.setVisibility(View.GONE);
                ll_user_agreement.setVisibility(View.GONE);
                break;
            case CODE_1:
                changeTitleState(true);
                ll_login_with_account.setVisibility(View.GONE);
                ll_login_with_verification_code.setVisibility(View.VISIBLE);
                ll_register.setVisibility(View.GONE);
                ll_user_agreement.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    et_phone_with_verification_code.setText(phoneNumber);
                }
                break;
            case CODE_2:
                changeTitleState(false);
                ll_login_with_account.setVisibility(View.GONE);
                ll_login_with_verification_code.setVisibility(View.GONE);
                ll_register.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    et_register_phone_number.setText(phoneNumber);
                }
                ll_user_agreement.setVisibility(View.GONE);
                break;
            // Any other state changes no view, not even the tab colours.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tab and link clicks set STYLE before calling changeState, because tv_login later reads
        // STYLE to pick the login request.
        switch (v.getId()) {
            case R.id.ll_login_title:
                STYLE = CODE_0;
                changeState(STYLE, "");
                break;
            case R.id.ll_register_title:
                STYLE = CODE_2;
                changeState(STYLE, "");
                break;
            case R.id.tv_login_with_verification_code:
                STYLE = CODE_1;
                changeState(STYLE, "");
                break;
            case R.id.tv_go_login_with_account:
                STYLE = CODE_0;
                changeState(STYLE, "");
                break;
            case R.id.tv_find_back_password:
                startActivity(new Intent(this, FindBackPasswordActivity.class));
                break;
            case R.id.tv_login_get_verification_code:
                String phoneNumber = et_phone_with_verification_code.getText().toString().trim();
                // The action string tells the server which kind of code to send: "send_sm_l" for
                // login and "send_sm_r" for registration. Each action uses its own countdown
                // timer.
                getVerificationCode(phoneNumber, loginTimerUtils, "send_sm_l"); //获取验证码
                break;
            case R.id.tv_register_verification_code:
                String phoneNumberRegister = et_register_phone_number.getText().toString().trim();
                getVerificationCode(phoneNumberRegister, registerTimerUtils, "send_sm_r"); //获取验证码
                break;
            case R.id.tv_user_agreement_login:
                Intent loginIntent = new Intent(this, WebViewActivity.class);//协议
                loginIntent.putExtra("url", "http://www.mall.example/wx.php/About/agreement");
                loginIntent.putExtra("headerTitle", "用户协议");
                WebviewDelegate.startWebViewActivty(this, "", loginIntent);
                break;
            case R.id.tv_user_agreement_register:
                Intent registerIntent = new Intent(this, WebViewActivity.class);//协议
                registerIntent.putExtra("url", "http://www.mall.example/wx.php/About/agreement");
                registerIntent.putExtra("headerTitle", "用户协议");
                WebviewDelegate.startWebViewActivty(this, "", registerIntent);
                break;
            // tv_login is only visible on the login tab, so STYLE is 0 or 1 here. Any other value
            // does nothing.
            case R.id.tv_login:
                //登陆按钮 包括 账号登陆 和 验证码登陆
                if (STYLE == CODE_0) {
                    loginWithAccount();
                } else if (STYLE == CODE_1) {
                    loginWithVerificationCode();
                }
                break;
            case R.id.tv_register:
                //注册按钮
                checkRegister();
                break;
        }
    }

    /**
     * Asks the server to send an SMS code to the phone number. It returns early when there is no
     * network, when the number fails ToolUtils.checkPhoneNumber, or when a code request is already
     * pending. The reply decides whether the countdown starts, a toast shows, or MyHandler opens
     * the already-registered dialog.
     */
    private void getVerificationCode(String phoneNumberRegister, final CountDownTimerUtils tvCountdown, String action) {
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        boolean isPhone = ToolUtils.checkPhoneNumber(phoneNumberRegister);
        if (!isPhone) {
            return;
        }
        Log.v("zdxregister", "  token----- " + phoneNumberRegister);
        // Repeated taps while a request is pending return here. The flag is cleared at the end of
        // onResponse and in onFailure.
        if (isGetCode) {
            return;
        }
        isGetCode = true;
        // Saved before the request so the dialog that errno 10007 can trigger prefills this
        // number.
        defaultPhone = phoneNumberRegister;
        // The token sent is the one from ZendevoPreferences. The fourth argument is null.
        HttpRequest.getRetrofit(new OkHttpClient.Builder())
                .getVerificationCode(action, phoneNumberRegister, zendevoPreferences.getToken(), null)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isOnFailure stays true unless errno 10007 hands the reply to MyHandler. Success
                // also leaves it true, so the success message is shown through the same toast.
                boolean isOnFailure = true;
                String message = "获取验证码失败";
                if (response != null) {
                    okhttp3.ResponseBody data = response.body();
                    if (data != null) {
                        try {
                            String registerString = data.string().toString();
                            JSONObject info = new JSONObject(registerString);
                            Log.v("zdxregister"," onresponse  -> "+info);
                            if (info != null) {
                                if (info.has("errno")) {
                                    // errno 0 is the only reply that starts the countdown. The
                                    // button then stays locked for 60 s.
                                    if (info.getInt("errno") == 0) {
                                        tvCountdown.start();
                                        message = "验证码发送成功";
                                    } else if (info.getInt("errno") == 10007) {
                                        if (myHandler == null) {
                                            myHandler = new MyHandler();
                                        }
                                        Message msg = Message.obtain();
                                        msg.obj = phoneNumberRegister;
                                        msg.what = 2;
                                        myHandler.sendMessage(msg);
                                        isOnFailure = false;
                                    }
                                } else if (info.has("errdesc")) {
                                    if (!TextUtils.isEmpty(info.getString("errdesc"))) {
                                        message = info.getString("errdesc");
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A missing body, unreadable body or invalid JSON falls through here with the
                // default failure message.
                if (isOnFailure) {
                    ToolUtils.toast(message);
                }
                // Cleared after every response, whatever its content, so the next tap can send a
                // new request.
                isGetCode = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("zdxregister", "  token-----   code ");
                tvCountdown.onFinish();
                isGetCode = false;
            }
        });
    }

    //会弹对话框
    private void checkRegister() {
        // Registers a new account from the phone, password and code fields. Nothing is sent unless
        // all three pass their ToolUtils checks. A successful reply signs the user in by storing
        // the returned data and closing with LOGIN_SUCCESS.
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        String phoneRegister = et_register_phone_number.getText().toString().trim();
        String passwordRegister = et_register_password.getText().toString().trim();
        String verifycode = et_register_verification_code.getText().toString().trim();
        boolean isPhoneNumber = ToolUtils.checkPhoneNumber(phoneRegister);
        boolean isPassWord = ToolUtils.checkPassWord(passwordRegister);
        boolean isRight = ToolUtils.checkVerificationCode(verifycode);

        // If any check fails, the method ends here without showing the spinner.
        if (isPhoneNumber && isPassWord && isRight) {
            mDialog.show();
            Map<String,String> map = new HashMap<>();
            map.put("telphone",phoneRegister);
            map.put("validate_code",verifycode);
            map.put("password",passwordRegister);
            // Calls registerUser with the fixed source "android" and ToolUtils.getToken(), not the
            // stored preferences token.
            HttpRequest.getRetrofit(new OkHttpClient.Builder())
                    .registerUser("android",phoneRegister,verifycode,passwordRegister,ToolUtils.getToken())
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // This local isLogin hides the field of the same name. Setting it here does
                    // not touch the request guard used by doLogin.
                    boolean isLogin = false;
                    if (response != null) {
                        okhttp3.ResponseBody data = response.body();
                        if (data != null) {
                            try {
                                String registerString = data.string().toString();
                                JSONObject info = new JSONObject(registerString);

                                Log.v("zdxregister", "  register  " + info.optString("errno"));

                                // Success needs errno "0" as a string and a data member. getString
                                // turns a numeric errno into its text, so 0 and "0" both match.
                                if (info.has("errno") && info.getString("errno").equals("0") && info.has("data")) {
                                    isLogin = true;
                                    String userData = info.getString("data");
                                    JSONObject userInfoData = new JSONObject(userData);
                                    UserInfo userInfo = new UserInfo(userInfoData);
                                    if (userInfo != null) {
                                        if (!TextUtils.isEmpty(userInfo.token)) {
                                        }
                                    }
                                    // The raw data JSON string is stored as the user info, not a
                                    // re-serialised UserInfo.
                                    zendevoPreferences.setUserInfo(userData);
                                } else if (info.optString("errno").equals("10001")) {
                                    ToolUtils.toast("请重试");
                                    ToolUtils.guestLogin(new OnGuestLoginCallback() {
                                        @Override
                                        public void onLogin() {
                                        }
                                    });
                                }

                                // Every parsed reply reaches this point. The toast shows errdesc
                                // when it is non-empty and "注册失败" otherwise, and only isLogin
                                // decides whether the activity closes.
                                String message = "注册失败";
                                if (info.has("errdesc")) {
                                    if (!TextUtils.isEmpty(info.getString("errdesc"))) {
                                        message = info.getString("errdesc");
                                    }
                                }
                                ToolUtils.toast(message);
                                // hide keeps the dialog object for reuse. The final dismiss
                                // happens in onDestroy.
                                mDialog.hide();
                                if (isLogin) {
                                    LoginRegisterActivity.this.setResult(LOGIN_SUCCESS);
                                    LoginRegisterActivity.this.finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                mDialog.hide();
                                ToolUtils.toast("注册失败");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mDialog.hide();
                                ToolUtils.toast("注册失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mDialog.hide();
                    ToolUtils.toast("网络不给力");
                }
            });

        }
    }

    /**
     * Password login. Input that fails the phone or password check is dropped without a request.
     */
    private void loginWithAccount() {
        String phoneNumber = et_phone_with_account.getText().toString().trim();
        String password = et_password_with_account.getText().toString().trim();
        boolean isPhone = ToolUtils.checkPhoneNumber(phoneNumber);
        boolean isPassword = ToolUtils.checkPassWord(password);
        if (isPhone && isPassword) {
            isPasswordLogin = true;
            doLogin(phoneNumber, password, null);
        }
    }

    private boolean isPasswordLogin = true;

    /**
     * Code login. Input that fails the phone or code check is dropped without a request.
     */
    private void loginWithVerificationCode() {
        String phoneNumber = et_phone_with_verification_code.getText().toString().trim();
        String verificationCode = et_login_verification_code.getText().toString().trim();
        boolean isPhone = ToolUtils.checkPhoneNumber(phoneNumber);
        boolean isVerificationCode = ToolUtils.checkVerificationCode(verificationCode);
        if (isPhone && isVerificationCode) {
            isPasswordLogin = false;
            doLogin(phoneNumber, null, verificationCode);
        }
    }

    /**
     * Guard that keeps a second login request from starting while one is pending. It is reset on
     * every callback path of doLogin.
     */
    private boolean isLogin = false;

    /**
     * Sends the login request that STYLE selects and handles the reply. Only one login can be
     * pending at a time. The phone number is captured so MyHandler dialogs can prefill it.
     */
    private void doLogin(final String telphone, final String password, final String verificationCode) {
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        // A second tap while a request is pending is ignored. The network check comes first, so
        // the offline toast still shows.
        if (isLogin) {
            return;
        }
        isLogin = true;
        retrofit2.Callback<ResponseBody> callback = new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // message starts as "登录失败" and is replaced by errdesc when the reply has a
                // non-empty one. isToast is cleared for errno values that open a dialog instead.
                boolean isSuccess = false;
                String message = "登录失败";
                boolean isToast = true;
                if (response != null) {
                    okhttp3.ResponseBody data = response.body();
                    if (data != null) {
                        try {
                            String registerString = data.string().toString();
                            JSONObject info = new JSONObject(registerString);

                            Log.v("zdxregister", "  login  " + info.optString("errno"));
                            // Without an errno the reply is treated as a failure and toasts "登录失败"
                            // or errdesc.
                            if (info.has("errno")) {
                                if (myHandler == null) {
                                    myHandler = new MyHandler();
                                }
                                String errno = info.getString("errno");
                                // On success message takes errdesc through optString, which gives
                                // "" when errdesc is absent. A successful reply with no errdesc
                                // therefore shows no toast.
                                if (errno.equals("0") && info.has("data")) {
                                    isSuccess = true;
                                    String userData = info.getString("data");
                                    JSONObject userInfoData = new JSONObject(userData);
                                    UserInfo userInfo = new UserInfo(userInfoData);
                                    if (userInfo != null) {
                                        if (!TextUtils.isEmpty(userInfo.token)) {
                                        }
                                    }
                                    message = info.optString("errdesc");
                                    zendevoPreferences.setUserInfo(userData);
                                } else {
                                    // The specific errno handling below applies only to password
                                    // login. A code-login failure only gets the general errdesc or
                                    // "登录失败" toast at the end. For example, errno "10008" opens
                                    // the not-registered dialog in mode 0 but only toasts in mode
                                    // 1.
                                    if (STYLE == CODE_0) {
                                        // 10001 shows "请重试" and starts a guest login, whose
                                        // callback also clears isLogin. The finally block clears
                                        // it as well.
                                        if (errno.equals("10001")) {
                                            ToolUtils.toast("请重试");
                                            ToolUtils.guestLogin(new OnGuestLoginCallback() {
                                                @Override
                                                public void onLogin() {
                                                    isLogin = false;
                                                }
                                            });
                                        } else if (errno.equals("10002")) {
                                            // 10002 toasts errdesc, or a message to restart and
                                            // log in again. The general toast below then shows
                                            // errdesc again when it is present.
                                            if (info.has("errdesc") && !TextUtils.isEmpty(info.getString("errdesc"))) {
                                                ToolUtils.toast(info.getString("errdesc"));
                                            } else {
                                                ToolUtils.toast("token 失效，请重启应用并登录");
                                            }
                                        } else if (errno.equals("10012")) {
                                            // 10012 opens the too-many-password-attempts dialog
                                            // (what 4) with the phone number, so the find-password
                                            // screen can prefill it.
                                            isToast = false;
                                            Message msg = Message.obtain();
                                            msg.what = 4;
                                            msg.obj = telphone;
                                            myHandler.sendMessage(msg);
                                        } else if (errno.equals("10011")) {
                                            // 10011 opens the account-locked dialog (what 5). It
                                            // carries no phone number.
                                            isToast = false;
                                            myHandler.sendEmptyMessage(5);
                                        } else if (errno.equals("10008")) {
                                            // 10008 opens the not-registered dialog (what 3),
                                            // which can switch to code login or registration with
                                            // this phone number.
                                            isToast = false;
                                            Message msg = Message.obtain();
                                            msg.obj = telphone;
                                            msg.what = 3;
                                            myHandler.sendMessage(msg);
                                        } else {
                                            // For any other errno, errdesc is toasted here when it
                                            // is non-empty. The general toast below can show it a
                                            // second time.
                                            if (info.has("errdesc")) {
                                                if (!TextUtils.isEmpty(info.getString("errdesc"))) {
                                                    ToolUtils.toast(info.getString("errdesc"));
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            // A non-empty errdesc always replaces message, even on success.
                            // isToast alone decides whether it is shown.
                            if (info.has("errdesc")) {
                                if (!TextUtils.isEmpty(info.getString("errdesc"))) {
                                    message = info.getString("errdesc");
                                }
                            }
                            if (!TextUtils.isEmpty(message)) {
                                if (isToast) {
                                    ToolUtils.toast(message);
                                }
                            }

                            // The spinner is hidden before the finish call, and the finish happens
                            // only when isSuccess is true.
                            mDialog.hide();
                            if (isSuccess) {
                                LoginRegisterActivity.this.setResult(LOGIN_SUCCESS);
                                LoginRegisterActivity.this.finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mDialog.hide();
                            ToolUtils.toast("登录失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mDialog.hide();
                            ToolUtils.toast("登录失败");
                        } finally {
                            // Always runs once a body was read, parsed or not, so a failed reply
                            // never leaves later login taps blocked.
                            isLogin = false;
                        }
                    } else {
                        isLogin = false;
                    }
                } else {
                    isLogin = false;
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure hides the spinner, toasts "网络不给力" and clears the guard so
                // the user can retry.
                Log.v("zdxregister", "onFailure   ");
                mDialog.hide();
                ToolUtils.toast("网络不给力");
                isLogin = false;
            }
        };
        // The spinner is shown only after the network and pending checks pass, so an ignored tap
        // never shows it.
        mDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("from", "android");
        map.put("telphone", telphone);
        map.put("token", zendevoPreferences.getToken());
        // The request goes to loginWithAccount or loginWithVerify according to STYLE. Both pass
        // ToolUtils.getToken(), while code requests use the token from zendevoPreferences.
        if (STYLE == CODE_0) {
            map.put("password", password);
            HttpRequest.getRetrofit().loginWithAccount("android", telphone, password, ToolUtils.getToken()).enqueue(callback);
        } else if (STYLE == CODE_1) {
            map.put("validate_code", verificationCode);
            HttpRequest.getRetrofit().loginWithVerify(telphone, verificationCode, ToolUtils.getToken()).enqueue(callback);
        }
    }


    /**
     * Result code set after a successful registration or login. The caller reads it from its
     * activity result.
     */
    public static final int LOGIN_SUCCESS = 101;
    public static final int QUIT_SUCCESS = 102;
    /**
     * Intent extra key for the starting mode. It takes the CODE_0 to CODE_2 values.
     */
    public static final String LOGIN_TAG = "login_tag";

    /**
     * Values of STYLE. MyHandler also uses CODE_2 as its case label for message code 2.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog and the handler's dialogs are dismissed here.
        if (customDialog != null) {
            customDialog.dismiss();
        }
        if (customDialog1 != null) {
            customDialog1.dismiss();
        }
        if (customDialog2 != null) {
            customDialog2.dismiss();
        }
        if (customDialog3 != null) {
            customDialog3.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Stops both countdowns so their ticks do not keep updating the buttons after the activity
        // is destroyed.
        loginTimerUtils.cancel();
        registerTimerUtils.cancel();
    }

    /**
     * Inner handler built without an explicit Looper, so it uses the looper of the thread that
     * creates it. It reaches the activity's fields and views, and each case builds its dialog and
     * its button actions.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 2 means the number is already registered (from a code request, errno 10007),
            // 3 not registered (10008), 4 too many password attempts (10012), and 5 account locked
            // (10011).
            switch (msg.what) {
                // Message code 2, sent for errno 10007. msg.obj carries the phone number.
                case CODE_2:
                    if (msg != null) {
                        defaultPhone = (String) msg.obj;
                    }
                    // If this dialog is already showing, the message is ignored, so repeated
                    // replies do not stack copies. defaultPhone is still updated first.
                    if (customDialog3 != null && customDialog3.isShowing()) {
                        return;
                    }
                    customDialog3 = new CustomDialog(LoginRegisterActivity.this);
                    customDialog3.setTitle("已注册");
                    customDialog3.setMessage("当前手机号已注册，建议使用【手机验证码】登录，或更换手机号注册。")
                            .setPositiveText("验证码登录")
                            .setNegativeText("更换手机号")
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Switches to code login and prefills the registered number in
                                    // that panel.
                                    customDialog3.dismiss();
                                    STYLE = CODE_1;
                                    changeState(STYLE, defaultPhone);
                                }
                            })
                            .setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog3.dismiss();
                                    // Clears only the register phone field so the user can type
                                    // another number. The mode stays as it was.
                                    et_register_phone_number.setText("");
                                }
                            })
                            .show();
                    break;
                // Message code 3, sent for errno 10008 during password login.
                case 3:
                    customDialog2 = new CustomDialog(LoginRegisterActivity.this);
                    if (msg != null) {
                        defaultPhone = (String) msg.obj;
                    }
                    if (customDialog2 != null && customDialog2.isShowing()) {
                        return;
                    }
                    customDialog2.setTitle("未注册");
                    customDialog2.setMessage("当前手机号未注册，建议【手机验证码】登录，\n或使用该手机号进行注册")
                            .setPositiveText("验证码登录")
                            .setNegativeText("去注册")
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog2.dismiss();
                                    // Switches to code login with the number prefilled. 1 is the
                                    // CODE_1 value.
                                    STYLE = 1;
                                    changeState(STYLE, defaultPhone);
                                }
                            })
                            .setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog2.dismiss();
                                    // Switches to the register tab with the same number prefilled.
                                    STYLE = CODE_2;
                                    changeState(STYLE, defaultPhone);
                                }
                            })
                            .show();
                    break;
                // Message code 4, sent for errno 10012. defaultPhone is set before the showing
                // check, so the open dialog uses the newest number.
                case 4:
                    if (msg != null) {
                        defaultPhone = (String) msg.obj;
                    }
                    // The dialog is reused while it is showing. Otherwise a new one replaces the
                    // old reference.
                    if (customDialog != null && customDialog.isShowing()) {
                        return;
                    }
                    customDialog = new CustomDialog(LoginRegisterActivity.this);
                    customDialog.setTitle("找回密码");
                    customDialog.setMessage("密码输入太多次了，试试找回密码吧")
                            .setPositiveText("不了")
                            .setNegativeText("找回密码")
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            })
                            .setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the find-password screen with the phone number in
                                    // "default_phone" and then closes the dialog. This screen
                                    // stays open beneath it.
                                    Intent passIntent = new Intent(LoginRegisterActivity.this, FindBackPasswordActivity.class);
                                    passIntent.putExtra("default_phone", defaultPhone);
                                    startActivity(passIntent);
                                    customDialog.dismiss();
                                }
                            })
                            .show();
                    break;
                // Message code 5, sent for errno 10011. It is a single-button notice and changes
                // no mode.
                case 5:
                    if (customDialog1 != null && customDialog1.isShowing()) {
                        return;
                    }
                    // SingleBtnDialog has one button, and the only action is to dismiss the
                    // dialog.
                    customDialog1 = new SingleBtnDialog(LoginRegisterActivity.this);
                    customDialog1.setTitle("账号锁定");
                    customDialog1.setMessage("失败太多次了，请半小时后再试")
                            .setPositiveText("")
                            .setPositiveText("知道了")
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog1.dismiss();
                                }
                            })
                            .show();
                    break;
            }
        }
    }

    /**
     * Every close through finish posts UpdateUserView, on success or not, so subscribers refresh
     * their user views each time this screen closes: back icon, login or registration.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new UpdateUserView());
    }
}
