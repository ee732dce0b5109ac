/*
 * Shows the list of sign-up orders. onCreate builds a vertical RecyclerView with dividers and an
 * empty EnterActListAdapter, then getData asks RetrofitManager for the orders. The callback parses
 * the response's data object with Gson into EnterActOrderModel and hands its order list to the
 * adapter, which is then told to redraw.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RetrofitManager;
import com.zallevan.zendevo.adapter.EnterActListAdapter;
import com.zallevan.zendevo.model.EnterActOrderModel;

import java.util.List;

import org.json.JSONObject;

public class EnterActListActivity extends BaseActivity {
    private RecyclerView recycler;
    private EnterActListAdapter enterActListAdapter;
    private String TAG="EnterActListActivity";
    private EnterActOrderModel orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_act_list);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText("我报名的活动");
        LinearLayoutManager llm=new LinearLayoutManager(this);
        recycler=(RecyclerView)findViewById(R.id.recycler);
        recycler.setLayoutManager(llm);
        DividerItemDecoration did=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(did);
        // The adapter is attached before any data arrives, so the list starts empty and fills only
        // when handleJson runs.
        enterActListAdapter = new EnterActListAdapter(this);
        recycler.setAdapter(enterActListAdapter);
        getData();

    }
    private void getData(){
        RetrofitManager.getInstance().getSignOrderList(this,new RetrofitManager.ResponseSuccessCallback() {
            @Override
            public void handleJson(JSONObject json) {
                Gson gson=new Gson();
                // Only the data sub-object is serialized back to text and parsed, not the whole
                // response, so EnterActOrderModel has to mirror that object's fields.
                orderList = gson.fromJson(json.optJSONObject("data").toString(),EnterActOrderModel.class);
                List<EnterActOrderModel.OrderBean> orderList1 = orderList.getOrder();
                enterActListAdapter.setOrderList(orderList1);
                // The full refresh redraws every row after the list is replaced; nothing else here
                // triggers a redraw.
                enterActListAdapter.notifyDataSetChanged();
            }
        });
    }
}
