/*
 * Builds a tabbed screen: a ViewPager holds four child fragments, and a TabLayout shows one title
 * for each page. The pager adapter uses the child fragment manager, so the pages belong to this
 * fragment.
 */
package com.zallevan.zendevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.adapter.TitleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OrganicFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organic_layout, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab);
        ViewPager viewPager = view.findViewById(R.id.viewpager);

        // The order of this list must match the order of the title array below, since page i is
        // labeled with title i.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrganicHealthFragment());
        fragments.add(new OrganicCanteenFragment());
        fragments.add(new OrganicChildcareFragment());
        fragments.add(new CookHouseFragment());

        viewPager.setAdapter(new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments
                , new String[]{"\u7fa4\u4f17\u517b\u751f"
                , "\u516c\u793e\u98df\u5802"
                , "\u80b2\u513f\u9891\u9053"
                , "\u4e0a\u81b3\u574a"}));
        // Creates the tabs from the pager adapter's titles and keeps tab selection and paging in
        // step.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
