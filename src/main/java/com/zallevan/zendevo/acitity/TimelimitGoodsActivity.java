/*
 * Shows time-limited goods for the selected city with a countdown to the sale end. onCreate
 * requests the goods for MallApplication.mSelectedCity's id. fillData starts a one-second
 * countdown on txt_time and fills the ListView with the returned goods, and onDestroy cancels the
 * countdown.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.adapter.ActGoodsAdapter;
import com.zallevan.zendevo.model.ActGoodsModel;
import com.zallevan.zendevo.util.CoundDownTimerUtils;

import java.util.Date;
import java.util.List;

public class TimelimitGoodsActivity extends BaseActivity {

    private ListView listView;
    private TextView txt_time;

    private ActGoodsAdapter mAdapter;
    private List<ActGoodsModel.Goods> list;
    private CoundDownTimerUtils couTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timelimitgoods);
        listView = findViewById(R.id.list_view);
        txt_time = findViewById(R.id.txt_time);
        findViewById(R.id.iv_back) .setOnClickListener(v->back());
        // Needs mSelectedCity to hold a city, since its id is read here.
        NetWorkManager.getInstance().getLimitGoods( MallApplication.mSelectedCity.get().id).subscribe(model->fillData(model));
    }

    public void back(){
        finish();
    }

    private void fillData(ActGoodsModel actGoodsModel){
        // endtime is in seconds, so it is scaled to milliseconds before subtracting now; e.g. an
        // endtime 3600 s ahead gives about 3,600,000 ms.
        long lefttime = Long.parseLong(actGoodsModel.endtime)*1000 - new Date(System.currentTimeMillis()).getTime();
        // Counts down lefttime milliseconds on txt_time with a 1000 ms tick.
        couTime = new CoundDownTimerUtils(txt_time,lefttime,1000);
        couTime.start();
        mAdapter = new ActGoodsAdapter(this,actGoodsModel.goods);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before fillData ran, when no countdown exists yet.
        if (couTime != null) {
            couTime.cancel();
        }
        super.onDestroy();
    }
}
