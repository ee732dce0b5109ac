/*
 * Shows a list supplied by the caller in a recycler view with a linear layout; nothing is loaded
 * here. If the bundle or the list key is missing, list stays null and is passed to the adapter as
 * null.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.adapter.MemberActListAdapter;
import com.zallevan.zendevo.model.MemberActModel;

import java.util.ArrayList;

/**
 * 会员线下活动列表。列表由MemberCommunityActivty放在extra "data"的Bundle里，键为"list"（可能为null）。
 */
public class MemberActListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MemberActListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_act_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("会员线下活动");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberActListAdapter(this);
        // Attached before it has any data, so the list starts empty until the notify below.
        recyclerView.setAdapter(adapter);

        Bundle bundle = getIntent().getBundleExtra("data");
        ArrayList<MemberActModel> list = null;
        if (bundle != null) {
            list = bundle.getParcelableArrayList("list");
        }
        // setData不会刷新，这里手动通知
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }
}
