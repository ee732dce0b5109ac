/*
 * onCreate sets the header title and back button, builds the tab title list and gives it to the
 * nested adapter, whose page count, titles and fragments all come from that list.
 * setupWithViewPager then links tabs and pager. The adapter keeps its fragments in a list so
 * updateData and updateAllData can refresh one page or every page.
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

/**
 * Two-tab screen sharing the activity_order_list layout. The pages are DistributionReferralFragment
 * instances with type 0 and 1.
 */
public class DistributionReferralActivity extends BaseActivity {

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
        tv_title.setText("我的下线");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> finish());
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tl_tab = findViewById(R.id.tabs);
        String type = getIntent().getStringExtra("type");

        List<String> arr = new ArrayList<>();
        arr.add("一星级");
        arr.add("二星级");
        // setupWithViewPager below clears these tabs and rebuilds them from the adapter's
        // getPageTitle, which reads this same list, so the titles shown still match.
        for (String title : arr) {
            tl_tab.addTab(tl_tab.newTab().setText(title));
        }
        tl_tab.setTabGravity(TabLayout.GRAVITY_FILL);
        TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), arr);
        vp_viewpager.setAdapter(pagerAdapter);
        // With only two pages, both stay created whichever tab is shown, since the other page is
        // always within the limit of 3.
        vp_viewpager.setOffscreenPageLimit(3);
        tl_tab.setupWithViewPager(vp_viewpager);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Fragments are created once in the constructor and getItem hands back the stored instance, so
     * position and fragment type line up.
     */
    public static class TitleFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<DistributionReferralFragment> fragments = new ArrayList<>();

        public TitleFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
            // Index i becomes the fragment's type, so the first title gets type 0 and the second
            // type 1.
            for (int i = 0; i < titles.size(); i++) {
                fragments.add(DistributionReferralFragment.newInstance(i));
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
            // Guards a null or empty title list; an out-of-range position still throws from
            // List.get.
            if(titles != null && titles.size() > 0){
                return titles.get(position);
            }
            return null;
        }

        /**
         * position must be 0 or 1 here; any other value throws from List.get.
         */
        public void updateData(int position){
            fragments.get(position).refresh();
        }

        public void updateAllData(){
            for (DistributionReferralFragment fragment: fragments) {
                fragment.refresh();
            }
        }
    }
}
