/*
 * Lists hot brands. The layout is bound with this activity as its view model, the title is set,
 * and getBrandHotList is requested. The reply is turned into one BrandsViewModel per brand in
 * mData. mData is an ObservableArrayList, so each change is pushed to whatever list the layout
 * binds to it.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivitiyBrandsBinding;
import com.zallevan.zendevo.model.BrandsModel;
import com.zallevan.zendevo.viewmodel.BrandsViewModel;

import java.util.List;

public class BrandsActivitiy extends BaseActivity {

    public ObservableField<String> titleStr = new ObservableField<>();
    public ObservableArrayList<BrandsViewModel> mData = new ObservableArrayList<>();

    /**
     * A helper for callers, so they can open this screen without building the intent themselves.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BrandsActivitiy.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivitiyBrandsBinding) DataBindingUtil.setContentView(this, R.layout.activitiy_brands))
                .setViewModel(this);
        titleStr.set("品牌热点");
        getData();
    }

    public void back() {
        finish();
    }

    public void onBindItem(ViewDataBinding dataBinding, Object item, int position) {
    }

    /**
     * Clearing first means a repeated load replaces the list rather than adding to it. For
     * example, a reply with 5 brands always leaves exactly 5 entries, and each add sends its own
     * change notification.
     */
    private void fillData(List<BrandsModel.Brand> data) {
        mData.clear();
        for (int i = 0; i < data.size(); i++) {
            mData.add(new BrandsViewModel(this, data.get(i)));
        }
    }

    /**
     * The brand list is fetched once, when the screen is created; fillData handles whatever list
     * the request emits.
     */
    private void getData() {
        NetWorkManager.getInstance().getBrandHotList()
                .subscribe(this::fillData);
    }

}
