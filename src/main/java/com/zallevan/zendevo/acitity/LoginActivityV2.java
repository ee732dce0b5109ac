package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.R;

/**
 * 登录页，承载LoginFragmentV2。登录成功时由fragment设置RESULT_OK并关闭本页，点关闭直接finish。
 */
public class LoginActivityV2 extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivityV2.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
        // 重建时fragment由FragmentManager恢复，不再重复添加
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login_container, new LoginFragmentV2())
                    .commit();
        }
    }
}
