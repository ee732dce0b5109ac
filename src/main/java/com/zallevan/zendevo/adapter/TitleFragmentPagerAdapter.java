/*
 * Supplies a fixed list of fragments to a ViewPager, optionally with page titles given in the same
 * order. getItem falls back to the first fragment for positions past the end, and getPageTitle
 * returns null when no titles were given.
 */
package com.zallevan.zendevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 有标题的pager
 */

public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = null;
    private String[] titles;

    /**
     * Leaves titles unset, so getPageTitle yields null for every page.
     */
    public TitleFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    // 传入fragment 和 pager的title
    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end return fragment 0; with 3 fragments, position 5 gives the first.
        if (position < mFragmentList.size()) {
            return mFragmentList.get(position);
        }
        return mFragmentList.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the array needs an entry for each titled page.
        if (titles != null && titles.length > 0)
            return titles[position];
        return null;
    }
}
