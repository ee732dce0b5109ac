/*
 * Runs a two-step sign-in screen that uses itself as the data-binding view model: the layout reads
 * and writes the public observable fields and calls the public methods as click handlers. Step one
 * logs in with a phone number plus either an SMS code or a password. On success, an initialised
 * account is saved and the activity closes. Otherwise the returned token and uid are kept and the
 * screen switches to step two, where bindMemberCard sends the card or phone, the age group and
 * those values. An instance from newInstance(true) only updates the stored age group. The SMS
 * countdown is created in onCreateView and cancelled in onDestroyView.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.CountDownTimerUtils;
import zendevo.zallevan.com.data.utils.CustomDialog;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.FragmentLoginV2Binding;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.LoginEvent;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.util.LogUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragmentV2 extends Fragment {
    //是否为会员卡号绑定的界面，true为会员卡号绑定，false为手机号
    public ObservableBoolean isMemeber = new ObservableBoolean(true);
    //年龄是否在70后
    public ObservableBoolean is70After = new ObservableBoolean(true);

    /**
     * Member-card inputs, checked only when isMemeber is true; memeberNo is still passed to
     * initAccount in phone mode.
     */
    public ObservableField<String> memeberNo = new ObservableField<String>();
    public ObservableField<String> memeberphoneNumber = new ObservableField<String>();
    public ObservableField<String> memeberName = new ObservableField<String>();

    /**
     * Step-one inputs; phoneNumber is also reused as the bound phone in step two when isMemeber is
     * false.
     */
    public ObservableField<String> phoneNumber = new ObservableField<String>();
    public ObservableField<String> passWord = new ObservableField<String>();
    public ObservableField<String> phoneCode = new ObservableField<String>();

    //阅读服务协议
    public ObservableField<String> txtProvision = new ObservableField<>();
    //是否选中年份
    public ObservableBoolean isSelectYear = new ObservableBoolean(false);
    //年龄段
    public ObservableField<String> year = new ObservableField<String>("请选择您的年龄");

    //第一步还是第二步
    public ObservableBoolean isStep1 = new ObservableBoolean(true);
    // 是否仅仅绑定会员卡
    public ObservableBoolean isOnlyBind = new ObservableBoolean(false);

    //按钮的字
    public ObservableField<String> buttonStr = new ObservableField<String>("下一步");

    //是否是密码登陆
    public ObservableBoolean isPW = new ObservableBoolean(false);
    //本页面的表题
    public ObservableField<String> titleStr = new ObservableField<String>("验证码登录");

    //前往其他页面的文字
    public ObservableField<String> goOtherStr = new ObservableField<String>("使用密码登录");

    /**
     * Created in onCreateView over the get-code text view and started only when the server
     * confirms the SMS was sent.
     */
    CountDownTimerUtils countDownTimerUtils;
    CustomDialog customDialog;

    /**
     * Creates the age-only mode and changes the button text from the default "下一步" (Next) to "确定"
     * (Confirm); plain construction leaves isOnlyBind false.
     */
    public static LoginFragmentV2 newInstance(boolean isOnlyBind) {
        LoginFragmentV2 fragmentV2 = new LoginFragmentV2();
        fragmentV2.isOnlyBind.set(isOnlyBind);
        fragmentV2.buttonStr.set("确定");
        return fragmentV2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view;
        // setViewModel(this) lets layout expressions reach these fields and methods.
        FragmentLoginV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_v2, container, false);
        binding.setViewModel(this);

        // Countdown of 60 * 1000 = 60000 ms with a tick every 1000 ms, so 60 ticks.
        countDownTimerUtils = new CountDownTimerUtils(binding.tvLoginGetVerificationCode, 60 * 1000, 1000);
        TextView tvRule = binding.getRoot().findViewById(R.id.txt_provision_rule);
        TextView tvUser = binding.getRoot().findViewById(R.id.txt_provision_user);
        // Kept as a field so onDestroyView can take its window token to hide the keyboard.
        edit_login_pwd = binding.getRoot().findViewById(R.id.edit_login_pwd);
        tvRule.setText(Html.fromHtml("登录即同意<font color='#6BBB58'>《隐私政策条款（示例商城）》</font>以及"));
        //为条款文字加上下划线
        tvRule.setPaintFlags(tvRule.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvUser.setPaintFlags(tvUser.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return binding.getRoot();
    }

    /**
     * Opens the user agreement page through WebviewDelegate; the rule page below uses the same
     * call.
     */
    public void goProvisionUser() {
        WebviewDelegate.startWebViewActivty(getContext(), "http://mall.example/wx.php/About/user", null);

    }
    public void goProvisionRule() {
        WebviewDelegate.startWebViewActivty(getContext(), "http://mall.example/wx.php/About/rule", null);
    }

    /**
     * Dispatches the single main button. The age-only mode calls changeUserAge. Otherwise isStep1
     * picks Login for step one or bindMemberCard for step two.
     */
    public void clickButton() {
        if (isOnlyBind.get()) {
            if (!isSelectYear.get()) {
                ToolUtils.toast("请选择年龄");
                return;
            }
            NetWorkManager.getInstance().changeUserAge(year.get())
                    .subscribe(data -> {
                        // Acts only when the server reports success and the host is MainActivity;
                        // any other result is dropped silently.
                        if (data && getActivity() instanceof MainActivity) {
                            UserInfo userInfo = ToolUtils.getUserInfo();
                            userInfo.age_group = year.get();
                            String s = year.get();
                            // Only the last three of the six choices set is70After: "80后" gives
                            // true and "60后" gives false.
                            if (s.equals("70后") || s.equals("80后") || s.equals("90后")) {
                                userInfo.is70After = true;
                            } else {
                                userInfo.is70After = false;
                            }
                            ToolUtils.toast("修改成功，正在重启应用");
                            CheckLoginUtils.saveUserInfo(userInfo);
                            // Saves the user info, then starts a fresh MainActivity with
                            // selectTabMe and finishes the current one so the app reloads with the
                            // new age group.
                            Intent it = new Intent(getContext(), MainActivity.class);
                            it.putExtra("selectTabMe", true);
                            startActivity(it);
                            getActivity().finish();
                        }

                    });

        } else {
            if (isStep1.get()) {
                Login();

            } else {
                bindMemberCard();
            }
        }
    }

    /**
     * 登陆成功，判断是要跳转到会员卡绑定，还是主页面
     */
    public void onLoginSuccess(JSONObject data) {
        LogUtil.e("Dev", "-----LonLoginSuccess" + data.toString());
        boolean needInit = false;
        try {
            // The flag must be exactly the string "1". Any other value, such as "0", means step
            // two is needed, and a missing key throws and is treated the same way.
            needInit = !data.getString("has_init").equals("1");

        } catch (JSONException e) {
            e.printStackTrace();
            needInit = true;
        }
        //如果没有激活过，需要进入绑定页面
        if (needInit) {
            //保存Token 和UID，后续绑定会用到
            UserInfo userInfo = new UserInfo(data);
            // Nothing is saved yet; token and uid are held only in fields for the initAccount call
            // in bindMemberCard.
            this.token = userInfo.token;
            this.uid = userInfo.uid;
            buttonStr.set("确定");
            // Flipping isStep1 shows the step-two form, and the next clickButton goes to
            // bindMemberCard.
            isStep1.set(false);
        } else {
            saveToPreference(data);
        }

        // Posted in both branches, so listeners see a login even while step two is still pending.
        EventBus.getDefault().post(new LoginEvent(true));
        // Still runs after saveToPreference, because finish() does not stop the current method.
        setQiyu();
    }

    /**
     * Fills a Unicorn YSFUserInfo: userId comes from ToolUtils.getUid and data is a JSON array
     * string of key/value entries for real_name, mobile_phone and avatar.
     */
    private void setQiyu() {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = ToolUtils.getUid();
        JSONArray array = new JSONArray();
        UserInfo ui = ToolUtils.getUserInfo();
        try {
            JSONObject realName = new JSONObject();
            realName.put("key", "real_name");
            String name;
            // A missing user info or nickname becomes an empty name rather than null.
            if (ui == null || ui.nickname == null) {
                name = "";
            } else {
                name = ui.nickname;
            }
            realName.put("value", name);

            JSONObject phone = new JSONObject();
            phone.put("key", "mobile_phone");
            phone.put("hidden", false);
            JSONObject avatar = new JSONObject();
            avatar.put("key", "avatar");
            avatar.put("value", ui == null ? "" : ui.avatar);
            array.put(realName);
            array.put(phone);
            array.put(avatar);

        } catch (JSONException e) {
        }
        // The three objects are added to the array only after all puts succeed, so a JSONException
        // leaves data as "[]".
        userInfo.data = array.toString();
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * 保存用户信息到Preference
     */
    private void saveToPreference(JSONObject data) {
        // Marks RESULT_OK for the caller and closes the host; getActivity() must still be attached
        // when a network callback reaches here.
        CheckLoginUtils.saveUserInfo(new UserInfo(data));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * 登录
     */
    public void Login() {

        // Checks run in order and stop at the first gap: phone, then code or password depending on
        // isPW.
        if (TextUtils.isEmpty(phoneNumber.get())) {
            ToolUtils.toast("请输入手机号");
            return;
        }

        if (!isPW.get() && TextUtils.isEmpty(phoneCode.get())) {
            ToolUtils.toast("请输入验证码");
            return;
        }

        if (isPW.get() && TextUtils.isEmpty(passWord.get())) {
            ToolUtils.toast("请输入密码");
            return;
        }

        if (!isPW.get()) {
            // Code login sends the phone, the SMS code and the current token from ToolUtils.
            HttpRequest.getRetrofit().loginWithVerify(phoneNumber.get(), phoneCode.get(), ToolUtils.getToken())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A null body is dropped without a message; a network failure is
                            // reported by onFailure.
                            if (response == null || response.body() == null) {
                                return;
                            }
                            // Both login calls share onLogin for parsing the reply.
                            onLogin(response);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToolUtils.toastNetError();
                        }
                    });
            return;
        }
        // Password login passes "android" as its first argument, then phone, password and token.
        HttpRequest.getRetrofit().loginWithAccount("android", phoneNumber.get(), passWord.get(), ToolUtils.getToken())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        onLogin(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });

    }

    /**
     * Reads the body once as a string. errno 0 goes to onLoginSuccess with the data object. errno
     * 10001 runs guestLogin and then calls Login again. Any other code shows errdesc when it is
     * not empty. Read and parse errors are only printed.
     */
    public void onLogin(Response<ResponseBody> response) {
        try {
            JSONObject json = new JSONObject(response.body().string().toString());
            if (json != null) {
                if (json.has("errno") && json.getInt("errno") == 0) {
                    onLoginSuccess(json.getJSONObject("data"));
                } else if (json.getInt("errno") == 10001) {
                    // The retry reads the field values afresh, so edits made in between are used.
                    ToolUtils.guestLogin(() -> Login());
                } else {
                    if (json.has("errdesc") && !TextUtils
                            .isEmpty(json.getString("errdesc"))) {
                        ToolUtils.toast(json.getString("errdesc"));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    //发短信 获取验证码
    public void sendCode() {
        // Binding entry point for the get-code button.
        getVerificationCode();
    }


    /**
     * This method and the next switch step two between the member-card form and the phone form.
     */
    public void changeIsMemeberTrue() {
        isMemeber.set(true);
    }

    public void changeIsMemeberFalse() {
        isMemeber.set(false);
    }

    public void changeIs70AfterTrue() {
        is70After.set(true);
    }

    public void selectYear() {

        // which is the tapped index, e.g. which = 3 gives "70后".
        CharSequence[] items = {"40后", "50后", "60后", "70后", "80后", "90后"};
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> {
                    // Setting the flag lets the age checks in clickButton and bindMemberCard pass;
                    // until then year holds only its prompt text.
                    isSelectYear.set(true);
                    year.set(items[which].toString());
                })
                .create()
                .show();

    }


    public void changeIs70AfterFalse() {
        is70After.set(false);
    }

    public void bindMemberCard() {
        // This local shadows the field of the same name, so the phone branch reads
        // this.phoneNumber explicitly.
        String phoneNumber = "";

        // Card mode needs both the card number and the phone reserved for it; phone mode reuses
        // the number typed in step one.
        if (isMemeber.get()) {
            if (TextUtils.isEmpty(memeberNo.get())) {
                ToolUtils.toast("请输入会员卡号");
                return;
            }

            if (TextUtils.isEmpty(memeberphoneNumber.get())) {
                ToolUtils.toast("请输入办理会员卡时预留的手机号");
                return;
            }
            phoneNumber = memeberphoneNumber.get();

        } else {
            //手机号已经在之前输入了，不需要再输入
            phoneNumber = this.phoneNumber.get();
        }

        // Age is checked after the phone fields, so a missing card number is reported first.
        if (!isSelectYear.get()) {
            ToolUtils.toast("请选择年龄");
            return;
        }

        // Sends the uid and token kept by onLoginSuccess, "1" for card mode or "0" for phone mode,
        // the age group and the card number.
        HttpRequest.getRetrofit().initAccount(uid, phoneNumber, token,
                isMemeber.get() ? "1" : "0", year.get(), memeberNo.get())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            if (json != null) {
                                if (json.has("errno") && json.getInt("errno") == 0) {
                                    // Success saves the returned data and closes the host through
                                    // saveToPreference.
                                    onBindMemberCarSuccess(json.getJSONObject("data"));
                                } else {

                                    if (json.has("errdesc") && !TextUtils
                                            .isEmpty(json.getString("errdesc"))) {
                                        ToolUtils.toast(json.getString("errdesc"));
                                        return;
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
    }

    public void onBindMemberCarSuccess(JSONObject json) {
        saveToPreference(json);
    }


    /**
     * Closing depends on the host: LoginActivityV2 simply finishes, MainActivity hides login
     * through finishLogin, and any other host is left as is.
     */
    public void clickClose() {
        if (getActivity() instanceof LoginActivityV2) {
            getActivity().finish();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).finishLogin();
        }
    }

    /**
     * register passes false and forgetPW passes true to the same RegisterActivity.start.
     */
    public void register() {
        RegisterActivity.start(getActivity(), false);
    }

    public void forgetPW() {
        RegisterActivity.start(getActivity(), true);
    }

    /**
     * Toggles isPW and swaps the title and link text: in code mode the title is "验证码登录" and the
     * link offers password login, and the other way round.
     */
    public void goOther() {
        if (isPW.get()) {
            titleStr.set("验证码登录");
            goOtherStr.set("使用密码登录");
            isPW.set(false);
        } else {
            titleStr.set("密码登录");
            goOtherStr.set("使用验证码登录");
            isPW.set(true);
        }
    }

    //是否正在获取验证码
    private boolean isGetCode = false;
    /**
     * token and uid are set only in onLoginSuccess when step two is needed, and are read by
     * bindMemberCard.
     */
    String token;
    String uid;
    private EditText edit_login_pwd;

    /**
     * Gives up with no request when there is no network, when ToolUtils.checkPhoneNumber rejects
     * the number, or when a request is already in flight.
     */
    private void getVerificationCode() {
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
        // Set before enqueueing and cleared in both callbacks, so taps during a pending request
        // are ignored.
        isGetCode = true;

        // A new OkHttpClient.Builder is handed to getRetrofit for this request only.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpRequest.getRetrofit(builder).getVerificationCode("send_sm_l", phoneNumber.get(), ToolUtils.getToken(), null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                if (json != null && json.has("errno")) {
                                    // errno 0 starts the 60-second countdown on the get-code view.
                                    if (json.getInt("errno") == 0) {
                                        //验证码发送成功
                                        countDownTimerUtils.start();
                                        ToolUtils.toast("验证码发送成功");
                                    } else if (json.getInt("errno") == 10021 || json.getInt("errno") == 10001) {
                                        ToolUtils.guestLogin(() -> {
                                            ToolUtils.toast("发送失败，请重新尝试");
                                        });
                                    } else {
                                        if (json.has("errdesc") && !TextUtils.isEmpty(json.getString("errdesc"))) {
                                            ToolUtils.toast(json.getString("errdesc"));
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                        // Reached after any response, including a null body or a parse error, so
                        // the in-flight flag is always released here.
                        isGetCode = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On network failure the timer's finish handling is run directly and the
                        // flag is cleared.
                        countDownTimerUtils.onFinish();
                        isGetCode = false;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard using the password field's window token while the activity is
        // still attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edit_login_pwd != null)
            imm.hideSoftInputFromWindow(edit_login_pwd.getWindowToken(), 0);
        // Cancelling stops the countdown from ticking on a view that is being torn down.
        countDownTimerUtils.cancel();

        super.onDestroyView();
    }
}
