/*
 * Confirms a completed sign-up and sends both the back arrow and the return button to goBack,
 * which relaunches MemberCommunityActivty.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zallevan.zendevo.R;

public class EnterActSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_act_success);
        findViewById(R.id.iv_back).setOnClickListener(view->goBack());
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText("报名成功");
        findViewById(R.id.btn_return).setOnClickListener(view->goBack());
    }
    private void goBack(){
        Intent intent=new Intent(this,MemberCommunityActivty.class);
        // With CLEAR_TOP, an existing MemberCommunityActivty instance in the task comes to the
        // front and the screens above it, this one included, are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
