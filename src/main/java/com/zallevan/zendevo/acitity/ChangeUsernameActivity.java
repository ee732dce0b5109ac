/*
 * Lets the user edit their nickname. onCreate parses the stored user-info JSON into userInfo and
 * prefills the field, and the confirm button sends the trimmed name along with uid and token. On
 * errno "0" the stored record is re-read, its nickname replaced and written back to preferences,
 * result 120 is set and the screen closes. Server errors show errdesc, while missing account data,
 * null replies, parse errors and transport failures show a generic failure toast.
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
 * 修改昵称界面
 */
public class ChangeUsernameActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    ImageView iv_clear;
    TextView tv_sure;
    EditText et_username;
    /**
     * Source of the stored user-info JSON; it is read in onCreate and again after a successful
     * change.
     */
    ZendevoPreferences zendevoPreferences;

    /**
     * Null when the stored JSON failed to parse; in that case the confirm button only shows the
     * failure toast.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeusername_activity);
        iv_back = findViewById(R.id.iv_back);
        et_username = findViewById(R.id.et_username);
        tv_sure = findViewById(R.id.tv_sure);
        iv_clear = findViewById(R.id.iv_clear);
        // The clear button empties the field without sending anything.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_username.setText("");
            }
        });
        iv_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        try {
            // A parse failure throws before userInfo is assigned, so it stays null and the field
            // keeps its layout text.
            JSONObject jo = new JSONObject(zendevoPreferences.getUserInfo());
            userInfo = new UserInfo(jo);
            et_username.setText(userInfo.nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.tv_sure: {
                // The offline check comes first, so no input is read or sent while disconnected.
                if (!ToolUtils.isNetworkConnected()) {
                    ToolUtils.toastNetError();
                    return;
                }
                final String new_nickname = et_username.getText().toString().trim();

                // A trimmed name of 21 characters is rejected with a toast before any request; one
                // of 20 characters is sent.
                if (new_nickname.length() > 20) {
                    Toast.makeText(this, "请输入4-20位的昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (userInfo != null) {
                    // The request is formed from the platform tag, the uid and token from the
                    // stored record, and the new name.
                    HttpRequest.getRetrofit().changeUsername("android", userInfo.uid, userInfo.token, new_nickname)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    // JSON and IO errors are caught and shown as a failure toast.
                                    try {
                                        if (response != null && response.body() != null) {
                                            String user1 = response.body().string().toString();
                                            Log.v("zdxregister", "  user111 ->    " + user1.toString());
                                            JSONObject user = new JSONObject(user1);

                                            Log.v("zdxregister", "  user  ->  " + user.toString());
                                            // getString yields "0" for both a numeric and a string
                                            // zero, so both count as success.
                                            if (user.has("errno") && "0".equals(user.getString("errno"))) {
                                                // The record is re-parsed from preferences instead
                                                // of reusing the field, so only the nickname changes
                                                // in what is currently stored. This local variable
                                                // shadows the userInfo field, which keeps the old
                                                // nickname.
                                                UserInfo userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo()));
                                                userInfo.nickname = new_nickname;
                                                zendevoPreferences.setUserInfo(userInfo.toString());
                                                Toast.makeText(AppDelegate.getAppContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                                Log.v("zdxregister", " 修改成功 " + user.toString());

                                                // Result code 120 lets the caller see that the
                                                // nickname changed; it is set before finish so it is
                                                // delivered.
                                                setResult(120);
                                                finish();
                                            } else if (user.has("errdesc") && !TextUtils.isEmpty(user.getString("errdesc"))) {
                                                ToolUtils.toast(user.getString("errdesc"));
                                                Log.v("zdxregister", user1 + user.toString());
                                            }
                                        } else {
                                            ToolUtils.toast("修改失败");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToolUtils.toast("修改失败");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToolUtils.toast("修改失败");
                                    }

                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    t.printStackTrace();
                                    ToolUtils.toast("修改失败");
                                }
                            });
                } else {
                    // Reached when the stored account data could not be parsed in onCreate.
                    Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }

    }
}
