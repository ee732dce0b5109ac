/*
 * Lists stories through data binding, with this activity as the view model that supplies the title
 * and the observable mData list. onCreate binds the layout, sets the fixed title, then requests
 * the story list from NetWorkManager. Each result replaces mData with one StoryViewModel per
 * StorysModel, in the order received.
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
import com.zallevan.zendevo.databinding.ActivityStroyslistBinding;
import com.zallevan.zendevo.model.StorysModel;
import com.zallevan.zendevo.viewmodel.StoryViewModel;

import java.util.List;

public class StoryListActivity extends BaseActivity {

    public ObservableField<String> titleStr = new ObservableField<>();

    public ObservableArrayList<StoryViewModel> mData = new ObservableArrayList<>();

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, StoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStroyslistBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_stroyslist);
        binding.setViewModel(this);
        titleStr.set("上膳源故事");
        getData();
    }

    public void back(){
        finish();
    }

    /**
     * Clears first, so a second delivery replaces the list instead of appending to it.
     */
    private void fillData(List<StorysModel> list){
        mData.clear();
        for (int i=0; i<list.size(); i++){
            mData.add(new StoryViewModel(this,list.get(i)));
        }
    }

    private void getData(){
        // The subscription is not stored, and the callback refills the list whenever a result
        // arrives.
        NetWorkManager.getInstance().getStoryList().subscribe(list -> fillData(list));
    }

    public void onBindItem(ViewDataBinding binding, Object data, int position){

    }
}
