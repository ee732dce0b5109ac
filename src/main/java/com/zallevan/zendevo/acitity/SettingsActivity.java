/*
 * Shows and edits the signed-in user's profile settings: avatar, nickname, gender, bound phone,
 * the weixin binding, cache size and app version, plus logout. onCreate binds the views and click
 * handlers, then initData renders the UserInfo read from ZendevoPreferences. Each successful edit
 * writes the updated UserInfo back to those preferences and sends message 1 to MyHandler, which
 * re-runs initData. Gender changes go dialog → MyHandler message 2 → changeSex request, and avatar
 * changes go ChooseImageActivity → onActivityResult → uploadAvatar multipart request. Leaving
 * through finish posts UpdateUserView so other screens can refresh.
 */
package com.zallevan.zendevo.acitity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.widget.view.ChooseImgConfig;

import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.DataCleanManager;
import com.zallevan.zendevo.model.LoginEvent;
import com.zallevan.zendevo.model.UpdateUserView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back,// 返回按钮
            iv_avatar;
    private RelativeLayout rl_clear_cache,// 清除缓存
            rl_change_avatar,//  更换头像
            rl_name,//  更改用户名
            rl_sex,//  修改性别
            rl_bind_phone,//  绑定手机
            rl_change_password,//  修改密码
            rl_weixin;//  绑定微信
    private TextView tv_weixin;//  微信

    private TextView tv_catch_size,// 缓存大小
            tv_avatar_value,// 用户名显示的文本
            tv_sex_value,// 性别显示的文本
            tv_phone_number_value,// 手机号显示的文本
            txtVersionCode;// 版本号显示的文本

    private TextView tv_quit;// 退出登录按钮

    private TextView tv_weixin_nick;// 微信用户名显示的文本


    /**
     * Holds the serialized UserInfo; initData and uploadAvatar read it, and it is rewritten after
     * each successful edit and cleared on logout.
     */
    private ZendevoPreferences zendevoPreferences;

    /**
     * Snapshot last loaded by initData; the gender dialog and MyHandler read it, and the gender
     * callback changes it in place before saving it.
     */
    private UserInfo userInfo;

    /**
     * Routes refresh (what 1) and gender-change (what 2) work onto the main thread.
     */
    private MyHandler myHandler;

    /**
     * Spinner shown only around the avatar upload; each upload outcome hides it, and onDestroy
     * dismisses it.
     */
    private ProgressDialog mDialog;
    /**
     * All five result codes share the value 120, so onActivityResult treats any child screen
     * returning 120 the same way: reload the profile from preferences.
     */
    public static final int SUCCESS_AVATAR = 120;
    public static final int SUCCESS_NAME = 120;
    public static final int SUCCESS_SEX = 120;
    public static final int SUCCESS_APHONE = 120;
    public static final int SUCCESS_PASSWORD = 120;

    /**
     * Index order matters: the dialog checks index 0 for gender "0" and index 1 otherwise, and the
     * chosen label maps back to "1" for 男 and "0" for anything else.
     */
    private String[] sexArry = {"女", "男"};
    /**
     * Set once logout starts, so a second tap on quit does not start another guest login while the
     * first is pending.
     */
    private boolean isRequest = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        iv_back = findViewById(R.id.iv_back);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_catch_size = findViewById(R.id.tv_catch_size);
        rl_clear_cache = findViewById(R.id.rl_clear_cache);
        rl_change_avatar = findViewById(R.id.rl_change_avatar);
        rl_name = findViewById(R.id.rl_name);
        rl_sex = findViewById(R.id.rl_sex);
        rl_bind_phone = findViewById(R.id.rl_bind_phone);
        rl_change_password = findViewById(R.id.rl_change_password);
        rl_weixin = findViewById(R.id.rl_weixin);
        tv_weixin = findViewById(R.id.tv_weixin);
        iv_back.setOnClickListener(this);
        rl_change_avatar.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_bind_phone.setOnClickListener(this);
        rl_change_password.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);

        tv_weixin_nick = findViewById(R.id.tv_weixin_nick);

        tv_avatar_value = findViewById(R.id.tv_avatar_value);
        tv_sex_value = findViewById(R.id.tv_sex_value);
        tv_phone_number_value = findViewById(R.id.tv_phone_number_value);
        tv_quit = findViewById(R.id.tv_quit);
        txtVersionCode = findViewById(R.id.txt_version_code);
        // Shows this package's version name; if the lookup fails it only logs and the text stays
        // as laid out.
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            txtVersionCode.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_quit.setOnClickListener(this);
        // Built from the application context, so the preferences object does not hold on to this
        // activity.
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());

        // Created on the main thread inside onCreate, so it binds to the main looper and
        // handleMessage can update views.
        myHandler = new MyHandler();

        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("加载中");
        mDialog.setIndeterminate(false);

        // initData needs zendevoPreferences and every view found above, so it has to run after
        // them.
        initData();

        // The cache size text stays empty if measuring throws.
        String total_cache_size = "";
        try {
            total_cache_size = DataCleanManager.getTotalCacheSize(SettingsActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_catch_size.setText(total_cache_size);
    }

    /**
     * Returns the legacy versionCode, replaced by the long version code on API 28 and up, or 0 if
     * the package lookup fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private Long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }
    /**
     * Renders userInfo into the views; any exception stops the remaining updates and is only
     * logged, so views after that point keep their earlier text.
     */
    private void initData() {
        try {
            userInfo = ToolUtils.getUserInfo(zendevoPreferences);
            // An empty avatar value shows the bundled default image instead of a Picasso load.
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                Picasso.with(this).load(userInfo.avatar).into(iv_avatar);
            } else {
                iv_avatar.setImageResource(R.drawable.common_img_default);
            }

            tv_avatar_value.setText(userInfo.nickname);

            if (userInfo != null) {
                // Gender "0" shows 女 and "1" shows 男; anything else, including empty, shows 未选择.
                if (!TextUtils.isEmpty(userInfo.gender)) {
                    if (userInfo.gender.equals("0")) {
                        tv_sex_value.setText("女");
                    } else if (userInfo.gender.equals("1")) {
                        tv_sex_value.setText("男");
                    } else {

                        tv_sex_value.setText("未选择");

                    }
                } else {

                    tv_sex_value.setText("未选择");

                }

            } else {

                tv_sex_value.setText("未选择");

            }
            // Numbers longer than 6 characters have indices 3 to 6 replaced by '*', e.g.
            // 13812345678 becomes 138****5678; shorter or empty numbers leave the text unchanged.
            if (!TextUtils.isEmpty(userInfo.telphone)) {
                if (userInfo.telphone.length() > 6) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < userInfo.telphone.length(); i++) {
                        char c = userInfo.telphone.charAt(i);
                        if (i >= 3 && i <= 6) {
                            sb.append('*');
                        } else {
                            sb.append(c);
                        }
                    }
                    tv_phone_number_value.setText(sb.toString());
                }

            }
            if (userInfo != null) {
                // The weixin row is shown only when the first oauth entry has source "1", and then
                // it displays that entry's nickname; later entries are not checked.
                if (userInfo.oauths != null && userInfo.oauths.size() > 0) {
                    if (userInfo.oauths.get(0).source.equals("1")) {
                        rl_weixin.setVisibility(View.VISIBLE);
                        tv_weixin_nick.setText(userInfo.oauths.get(0).nickname);
                    } else {
                        rl_weixin.setVisibility(View.GONE);
                    }

                } else {
                    rl_weixin.setVisibility(View.GONE);
                }

            } else {
                rl_weixin.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}

    }

    // 重写OnClickListener的onClick方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:// 点击返回按钮
                finish();

                break;
            // Clears first and then re-measures, so the label shows the size left after clearing,
            // or empty if measuring throws.
            case R.id.rl_clear_cache:// 点击清除缓存
                DataCleanManager.clearAllCache(SettingsActivity.this);
                String total_cache_size = "";
                try {
                    total_cache_size = DataCleanManager.getTotalCacheSize(SettingsActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToolUtils.toast("清理缓存成功");
                tv_catch_size.setText(total_cache_size);

                break;
            case R.id.rl_change_avatar:// 点击头像
               // Checked before opening the picker because the chosen image is uploaded right
               // after cropping.
               if (!ToolUtils.isNetworkConnected()) {
                    ToolUtils.toastNetError();
                    return;
               }
                getAvatar();
                break;
            case R.id.rl_name:// 点击绑定用户名
                // Child screens start with request code 0; onActivityResult ignores the request
                // code and acts only on the result code.
                final Intent intent = new Intent(SettingsActivity.this, ChangeUsernameActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_sex://
                showSexChooseDialog();
                break;
            case R.id.rl_bind_phone:// 点击绑定手机
                startActivityForResult(new Intent(SettingsActivity.this,
                                ChangeBindPhoneActivity.class),
                        0);

                break;
            case R.id.rl_change_password:// 点击修改登录密码
                startActivityForResult(new Intent(SettingsActivity.this,
                                ChangePasswordActivity.class),
                        0);

                break;

            case R.id.tv_quit:// 点击退出登录按钮，清除用户信息并以游客身份登录

                if (!ToolUtils.isNetworkConnected()) {
                    ToolUtils.toastNetError();
                    return;
                }
                // The guest login callback sets result 102, calls Unicorn.logout and then finish,
                // which also posts UpdateUserView.
                if (!isRequest) {
                    isRequest = true;
                    zendevoPreferences.setUserInfo("");
                    ToolUtils.guestLogin(()->{
                        setResult(102);
                        Unicorn.logout();
                        finish();
                    });
                }

                // These run on every tap that passes the network check, even while a guest login
                // is pending, so the stored user is cleared and LoginEvent(false) is posted before
                // the guest login completes.
                zendevoPreferences.setUserInfo("");
                EventBus.getDefault().post(new LoginEvent(false));

                break;

            default:
                break;
        }

    }

    /**
     * Preselects 女 only when the stored gender is "0"; otherwise, including when there is no user
     * or gender, 男 is checked.
     */
    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        int which = 1;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.gender)) {
                if (userInfo.gender.equals("0")) {
                    which = 0;
                } else {
                    which = 1;
                }
            }
        }

        builder.setSingleChoiceItems(sexArry, which, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The dialog only posts the choice; MyHandler does the network check and skips the
                // request when the choice is unchanged.
                dialog.dismiss();

                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = sexArry[which].equals("男") ? "1" : "0";

                myHandler.sendMessage(msg);
            }
        });
        // 显示Builder创建的一个有单选按钮的对话框
        builder.show();
    }


    // activity 退出时通知刷新用户信息
    @Override
    public void finish() {
        // Both the back button and the logout callback go through this override, so each exit
        // posts the refresh event.
        EventBus.getDefault().post(new UpdateUserView());
        super.finish();
    }

    // 获取头像
    private void getAvatar() {
        // Crop diameter is 80% of the screen width converted by px2dip, e.g. a 1080 px wide screen
        // gives 864 px before conversion.
        int dia = ToolUtils.getScreenWidth();
        float p = 0.8F;
        dia = ToolUtils.px2dip(dia * p);
        Intent intent = new Intent(SettingsActivity.this, ChooseImageActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("choose_config", new ChooseImgConfig()
                .setSelectFromAlbum(true)
                .setIfCut(true)
                .setCutShapeMode(1) // has rectangle and round shape.
                .setDiameter(dia)
                .setRotate(true)
                .setCreateImageName("CustomCutHead")
        );

        intent.putExtras(bundle);
        // Request code 0, like the other child screens; only the result code matters in
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * 上下文返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child result of 120 reloads the profile through the handler instead of calling
        // initData directly.
        if (resultCode == SUCCESS_AVATAR) {
            myHandler.sendEmptyMessage(1);

        } else if (resultCode == 0x8888) {
            // For result 0x8888, the extra "cut_result_pic_path" names the cropped image; the
            // spinner is shown here, and uploadAvatar hides it on each of its outcomes.
            if (data != null) {
                String path = data.getStringExtra("cut_result_pic_path");
                Log.v("zdxregister", "  setting avatar img path ->   " + path);
                File f = new File(path);
                mDialog.show();
                uploadAvatar(f);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog window from outliving the activity if an upload is
        // still in flight.
        if (mDialog != null)

            mDialog.dismiss();
    }

    /**
     * Sends a multipart form with uid, token, from=android and the file under "head_img". Only the
     * built parts list goes to changeAvatar. Exceptions while building the request hide the dialog
     * and show a failure message.
     */
    private void uploadAvatar(File f) {

        if (!ToolUtils.isNetworkConnected()) {
            mDialog.hide();
            ToolUtils.toastNetError();
            return;
        }

        try {

            // Reads the stored user again to get the current uid and token for the form.
            UserInfo ui = ToolUtils.getUserInfo(zendevoPreferences);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", ui.uid)
                    .addFormDataPart("token", ui.token).addFormDataPart("from", "android");
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            String filename = f.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            builder.addFormDataPart("head_img", filename, body);

            List<MultipartBody.Part> parts = builder.build().parts();

            HttpRequest.getRetrofit().changeAvatar(parts).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Hidden first, so the spinner goes away on every response path, including
                    // parse errors.
                    mDialog.hide();
                    try {
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            Toast.makeText(AppDelegate.getAppContext(), "头像设置失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String s = responseBody.string().toString();
                        JSONObject object = new JSONObject(s);
                        Log.v("zdxregister", "  头像  " + object.toString());
                        String msg = "";
                        // Success only when errno is present and its string value equals "0".
                        if (object.has("errno") && object.getString("errno").equals("0")) {
                            msg = "头像设置成功";

                            if (object.has("data")) {

                                // Re-reads preferences and changes only the avatar field before
                                // saving; message 1 then re-runs initData, which loads the new
                                // avatar value with Picasso.
                                UserInfo ui = ToolUtils.getUserInfo(zendevoPreferences);
                                ui.avatar = object.getString("data");

                                zendevoPreferences.setUserInfo(ui.toString());
                            }
                            myHandler.sendEmptyMessage(1);

                        } else {
                            // A non-empty errdesc from the server is shown; otherwise a generic
                            // failure text is shown.
                            if (object.has("errdesc") && !TextUtils.isEmpty(object.getString("errdesc"))) {
                                msg = object.getString("errdesc");
                            } else {
                                msg = "头像设置失败";
                            }
                        }

                        Toast.makeText(AppDelegate.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure only hides the spinner, with no message to the user.
                    mDialog.hide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mDialog.hide();
            Toast.makeText(AppDelegate.getAppContext(), "头像设置失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message 1 re-renders from preferences; message 2 carries "0" or "1" in obj and sends a
     * gender change.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                initData();

            } else if (msg.what == 2) {

                if (!ToolUtils.isNetworkConnected()) {
                    ToolUtils.toastNetError();
                    return;
                }
                final String sex = (String) msg.obj;

                // Sends nothing when the choice equals the stored gender, e.g. picking 女 while
                // gender is "0".
                if (!sex.equals(userInfo.gender)) {
                    Log.v("zdregister1", "   sex  " + sex);
                    // Arguments go in the order source "android", token, uid, new gender, taken
                    // from the loaded userInfo.
                    HttpRequest.getRetrofit().changeSex("android",
                            userInfo.token, userInfo.uid, sex)
                            .enqueue(new retrofit2.Callback<ResponseBody>() {

                                @Override
                                public void onResponse(Call<ResponseBody> call,
                                                       Response<ResponseBody> response) {

                                    try {
                                        ResponseBody responseBody = response.body();
                                        if (responseBody == null) {
                                            Toast.makeText(AppDelegate.getAppContext(), "修改失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        String s = responseBody.string().toString();
                                        Log.v("zdxregister", "  sex1   " + s.toString());

                                        JSONObject object = new JSONObject(s);

                                        Log.v("zdxregister", "  sex  " + object.toString());

                                        String msg2 = "";
                                        if (object.has("errno")
                                                && object.getString("errno").equals("0")) {
                                            msg2 = "修改成功";

                                            // userInfo changes only after errno "0"; it is then
                                            // saved and re-rendered through message 1.
                                            userInfo.gender = sex;

                                            zendevoPreferences.setUserInfo(userInfo.toString());

                                            myHandler.sendEmptyMessage(1);
                                        } else {
                                            if (object.has("errdesc") && !TextUtils.isEmpty(object.getString("errdesc"))) {
                                                msg2 = object.getString("errdesc");
                                            } else {

                                                msg2 = "修改失败";
                                            }
                                        }

                                        Toast.makeText(AppDelegate.getAppContext(), msg2, Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call,
                                                      Throwable t) {
                                    // A failure is only logged; no toast is shown and the
                                    // displayed gender stays as it was.
                                    Log.v("zdxregister", "  t" + t.toString());
                                }
                            });

                }
            }

        }

        ;
    }

}
