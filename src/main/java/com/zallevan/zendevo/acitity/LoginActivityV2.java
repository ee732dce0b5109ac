/*
 * Hosts the login fragment in a container and posts UpdateUserView on the event bus whenever the
 * page finishes, so subscribers refresh the user they show.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.UpdateUserView;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页，承载LoginFragmentV2。登录成功时由fragment设置RESULT_OK并关闭本页，点关闭直接finish。
 */
public class LoginActivityV2 extends BaseActivity {

    /**
     * Opened with startActivity, so a result set by the page never reaches the caller. The event
     * posted in finish is how other pages learn of the change.
     */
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

    // 登录完成或放弃时都通知各页刷新显示的用户（首次登录要先完成绑定，登录时发的LoginEvent早于保存用户）
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new UpdateUserView());
    }
}
