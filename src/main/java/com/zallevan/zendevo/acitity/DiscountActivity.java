/*
 * Shows the coupon list as three swipeable tabs for unused, used and expired coupons. The tab
 * titles are built here with fixed counts of zero, and the optional "price" extra goes to
 * TitleFragmentPagerAdapter, which supplies the pages. The "is_check" extra is read into isCheck.
 * Closing the screen also hides the soft keyboard.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.discount.TitleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class DiscountActivity extends BaseActivity {
    private TabLayout tl_tab;
    private ViewPager vp_viewpager;
    private ImageView iv_back;
    private TextView tv_title;
    private Boolean isCheck = false;
    /**
     * Stays empty unless the caller supplies a "price" extra.
     */
    private String price = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_activity);
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tl_tab = findViewById(R.id.tabs);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("优惠券");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        isCheck = getIntent().getBooleanExtra("is_check",false);
        if(getIntent().hasExtra("price")){
            price = getIntent().getStringExtra("price");
        }
        List<String> titleList = new ArrayList<>();
        titleList.add("未使用（0）");
        titleList.add("使用记录（0）");
        titleList.add("已过期（0）");
        tl_tab.addTab(tl_tab.newTab().setText(titleList.get(0)));
        tl_tab.addTab(tl_tab.newTab().setText(titleList.get(1)));
        tl_tab.addTab(tl_tab.newTab().setText(titleList.get(2)));
        tl_tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // The same title list and the price are handed to the adapter, which builds the pages.
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), titleList, price);
        vp_viewpager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every page alive while the user moves between tabs.
        vp_viewpager.setOffscreenPageLimit(3);
        // Links the tabs to the pager, so choosing a tab shows its page and swiping moves the
        // selection.
        tl_tab.setupWithViewPager(vp_viewpager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftInput();
    }

    private void hideSoftInput(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(iv_back.getWindowToken(), 0);
    }
}
