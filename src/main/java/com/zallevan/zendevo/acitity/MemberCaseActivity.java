/*
 * Binds its layout to itself, exposing an observable title and an observable list of row view
 * models for the layout to read. getData fetches the cases, and fillData replaces mData with one
 * MemberCaseViewModel per entry. Because mData is observable, the bound list updates without a
 * manual notify.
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
import com.zallevan.zendevo.databinding.ActivityMembercaseBinding;
import com.zallevan.zendevo.model.MemberCaseModel;
import com.zallevan.zendevo.viewmodel.MemberCaseViewModel;

import java.util.List;

/**
 * 会员案例列表，本页即为绑定的view model。每行的点击由MemberCaseViewModel.click处理。
 */
public class MemberCaseActivity extends BaseActivity {

    public ObservableField<String> titleStr = new ObservableField<>();

    public ObservableArrayList<MemberCaseViewModel> mData = new ObservableArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberCaseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMembercaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_membercase);
        binding.setViewModel(this);
        // Set after binding; since titleStr is observable, the bound title still picks up this
        // value.
        titleStr.set("会员案例");
        getData();
    }

    public void back() {
        finish();
    }

    private void fillData(List<MemberCaseModel> list) {
        // Clearing first means a repeated fetch replaces the rows instead of appending. A null
        // list would throw at size().
        mData.clear();
        for (int i = 0; i < list.size(); i++) {
            mData.add(new MemberCaseViewModel(this, list.get(i)));
        }
    }

    private void getData() {
        NetWorkManager.getInstance().getMemberCaseList().subscribe(list -> fillData(list));
    }

    /**
     * 行内点击已在布局里绑定，这里无需额外处理
     */
    public void onBindItem(ViewDataBinding binding, Object data, int position) {

    }
}
