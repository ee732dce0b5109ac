/*
 * Order list screen with four titled tabs, each backed by a DistributionOrderFragment created with
 * its tab index as its type. onCreate wires the header and back button, builds the title list, and
 * hands it to TitleFragmentPagerAdapter, whose page count and titles come from that same list.
 * setupWithViewPager then links the tabs to the pager. The adapter keeps its own fragment list so
 * updateData and updateAllData can call refresh on one page or all of them.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DistributionOrderActivity extends BaseActivity {

    private TextView tv_title;
    private TabLayout tl_tab;
    private ViewPager vp_viewpager;
    private ImageView iv_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title.setText("分销订单");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> finish());
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tl_tab = findViewById(R.id.tabs);
        String type = getIntent().getStringExtra("type");

        List<String> arr = new ArrayList<>();
        arr.add("全部");
        arr.add("待结算");
        arr.add("已结算");
        arr.add("失效订单");
        // setupWithViewPager below clears these tabs and recreates them from getPageTitle, so the
        // visible titles come from the adapter, which reads the same list.
        for (String title : arr) {
            tl_tab.addTab(tl_tab.newTab().setText(title));
        }
        tl_tab.setTabGravity(TabLayout.GRAVITY_FILL);
        TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), arr);
        vp_viewpager.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page alive: from any tab, the other three are
        // at most three positions away.
        vp_viewpager.setOffscreenPageLimit(3);
        tl_tab.setupWithViewPager(vp_viewpager);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Fragments are built eagerly in the constructor and getItem returns them from the list, so
     * page position and fragment type always match.
     */
    public static class TitleFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<DistributionOrderFragment> fragments = new ArrayList<>();

        public TitleFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
            // Index i becomes the fragment's type, so the third tab, index 2, gets type 2.
            for (int i = 0; i < titles.size(); i++) {
                fragments.add(DistributionOrderFragment.newInstance(i));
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
        public CharSequence getPageTitle(int position){
            // Guards a null or empty title list; a position past the end still throws from
            // List.get.
            if(titles != null && titles.size() > 0){
                return titles.get(position);
            }
            return null;
        }

        /**
         * position must be in 0 to 3 here; other values throw from List.get.
         */
        public void updateData(int position){
            fragments.get(position).refresh();
        }

        public void updateAllData(){
            for (DistributionOrderFragment fragment: fragments) {
                fragment.refresh();
            }
        }
    }
}
