/*
 * Shows orders as swipeable tabs, either as a regular set or as a seckill set, chosen by the
 * isSeckill extra. onCreate builds the tab titles and hands them to TitleFragmentPagerAdapter,
 * which makes one OrderFragment per title. It then binds the TabLayout to the ViewPager so tabs
 * and pages stay in step, and opens at the index given by the "type" extra. In seckill mode,
 * finish also brings MainActivity to the front with the selectTabMe extra before this screen
 * closes.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView iv_back;
    private TabLayout tl_tab;
    private ViewPager vp_viewpager;
    /**
     * Starting page index, parsed from the "type" string extra; it stays 0 when the extra is
     * absent, and a non-numeric string makes Integer.valueOf throw.
     */
    private int currentPosition;
    private boolean isSeckill = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must be read before the adapter is built, because it picks the title, the tab list and
        // the OrderFragment factory used by the adapter.
        isSeckill = getIntent().getBooleanExtra("isSeckill", false);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        if (isSeckill) {
            tv_title.setText("秒杀订单");
        } else {
            tv_title.setText("订单");
        }
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener((view) -> finish());
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tl_tab = findViewById(R.id.tabs);
        String position = getIntent().getStringExtra("type");
        if (position != null) {
            currentPosition = Integer.valueOf(position);
        }
        // List order fixes the page index: the regular list has six entries with "全部" at 0, the
        // seckill list has five, so type "2" opens the third tab in either set.
        List<String> list = new ArrayList<>();
        if (isSeckill) {
            list.add("待付款");
            list.add("待发货");
            list.add("待收货");
            list.add("已收货");
            list.add("其他");
        } else {
            list.add("全部");
            list.add("待付款");
            list.add("待发货");
            list.add("待收货");
            list.add("待评价");
            list.add("退换货");
        }
        for (String s : list) {
            tl_tab.addTab(tl_tab.newTab().setText(s));
        }
        tl_tab.setTabGravity(TabLayout.GRAVITY_FILL);
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), list);
        vp_viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so with six tabs most
        // fragments stay created while swiping.
        vp_viewpager.setOffscreenPageLimit(3);
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter's
        // getPageTitle; they match because both come from the same list.
        tl_tab.setupWithViewPager(vp_viewpager);
        adapter.notifyDataSetChanged();
        // Called after the adapter is attached so the index refers to real pages; ViewPager clamps
        // an index past the end to the last page.
        vp_viewpager.setCurrentItem(currentPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Only seckill mode routes back to MainActivity; CLEAR_TOP with SINGLE_TOP reuses an
        // existing MainActivity and finishes activities above it instead of stacking a new one.
        if (isSeckill) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("selectTabMe",true);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Builds one OrderFragment per title up front, and getItem always returns those same
     * instances. instantiateItem puts a pager's restored instance in their place, so reloads reach
     * the tabs shown.
     */
    public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<OrderFragment> fragments = new ArrayList<>();
        /**
         * Seckill fragments are numbered from 1 and regular ones from 0. For example, the seckill
         * tab "待发货" at index 1 gets newInstance(2, false, true), while the regular "待发货" at index
         * 2 gets newInstance(2, false).
         */
        public TitleFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
            for (int i = 0; i < titles.size(); i ++) {
                if (isSeckill) {
                    fragments.add(OrderFragment.newInstance(i + 1, false, true));
                } else {
                    fragments.add(OrderFragment.newInstance(i, false));
                }
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds because every page this adapter supplies is an OrderFragment.
            OrderFragment fragment = (OrderFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null when there are no titles, which leaves the tab without text.
            if (titles != null && titles.size() > 0) {
                return titles.get(position);
            } else {
                return null;
            }
        }

        /**
         * currentPosition must be a valid page index, 0 to getCount()-1; it refreshes only the
         * fragment held at that slot.
         */
        public void updateData(int currentPosition) {
            fragments.get(currentPosition).refresh();
        }

        /**
         * Refreshes every held fragment, including off-screen ones still kept by the offscreen
         * limit.
         */
        public void updateAllData() {
            for (OrderFragment fragment: fragments) {
                fragment.refresh();
            }
        }
    }
}
