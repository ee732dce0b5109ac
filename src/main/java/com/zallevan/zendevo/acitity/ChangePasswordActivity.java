/*
 * Lets a logged-in user change their password. The submit handler first validates the three fields
 * locally, then sends uid, token, the stored phone number, and the old and new passwords in one
 * request. The account record is read from preferences through ToolUtils.getUserInfo in onCreate
 * and again on each submit, so the request uses what is stored at click time. A reply with errno
 * "0" shows a success toast and closes the screen; server errors show errdesc, and read, parse or
 * transport errors show a generic failure toast.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_submit;
    private EditText et_new_password;
    private EditText et_new_password_confirm;
    private EditText et_old_password;

    ZendevoPreferences zendevoPreferences;

    /**
     * Account record from preferences; it is reassigned on every submit, and a null value stops
     * the request.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword_activity);
        iv_back = findViewById(R.id.iv_back);
        tv_submit = findViewById(R.id.tv_submit);

        et_old_password = findViewById(R.id.et_old_password);
        et_new_password = findViewById(R.id.et_new_password);
        et_new_password_confirm = findViewById(R.id.et_new_password_confirm);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userInfo = ToolUtils.getUserInfo(zendevoPreferences);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old_pwd = et_old_password.getText().toString().trim();
                String new_pwd = et_new_password.getText().toString().trim();
                String new_pwd_confirm = et_new_password_confirm.getText().toString().trim();
                // Checks run in this order: old password non-empty, new password passes
                // checkPassWord, confirmation non-empty, then confirmation equal to the new
                // password. The first failure returns without a request; because all fields are
                // trimmed, " secret1" and "secret1" count as equal.
                if (TextUtils.isEmpty(old_pwd)) {
                    Toast.makeText(AppDelegate.getAppContext(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (!ToolUtils.checkPassWord(new_pwd)) {
                    return;
                }
                if (TextUtils.isEmpty(new_pwd_confirm)) {
                    Toast.makeText(AppDelegate.getAppContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!new_pwd.equals(new_pwd_confirm)) {
                    Toast.makeText(AppDelegate.getAppContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Re-read here so the request uses the values stored at click time rather than
                // those loaded in onCreate.
                userInfo = ToolUtils.getUserInfo(zendevoPreferences);
                if (userInfo == null) {
                    return;
                }
                // Arguments are uid, token, the stored phone number, the old password and the new
                // password, in that order.
                HttpRequest.getRetrofit().changePassword(
                        userInfo.uid,
                        userInfo.token,
                        userInfo.telphone,
                        old_pwd,
                        new_pwd
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response != null && response.body() != null) {
                                String jsonStr = response.body().string().toString();
                                JSONObject jo = new JSONObject(jsonStr);
                                // getString returns "0" for both a numeric 0 and the string "0",
                                // so either form counts as success.
                                if (jo.has("errno") && "0".equals(jo.getString("errno"))) {
                                    ToolUtils.toast("修改密码成功");
                                    finish();
                                } else if (jo.has("errdesc") && !TextUtils.isEmpty(jo.getString("errdesc"))) {
                                    ToolUtils.toast(jo.getString("errdesc"));
                                }
                                Log.v("zdxregister", "  修改密码  " + jo.toString());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToolUtils.toast("修改密码失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToolUtils.toast("修改密码失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("修改密码失败");
                    }
                });
            }
        });
    }
}
