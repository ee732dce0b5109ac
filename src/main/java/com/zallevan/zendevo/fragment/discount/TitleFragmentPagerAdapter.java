/*
 * Feeds a ViewPager three DiscountFragment tabs for the "av", "used" and "expire" styles, and acts
 * as their UpdateTitleCallback. Only the "av" tab gets the optional price, so only that tab can
 * switch to price-based coupons with a check box. Each fragment's reported count is written into
 * titles, and the pager is notified so the tab labels refresh. A redeem in any tab reloads all
 * three tabs.
 */
package com.zallevan.zendevo.fragment.discount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

/**
 * Three fixed tabs: available, used and expired. They are created once, and instantiateItem keeps
 * the fields on the instances the pager shows, so that callbacks and reloads reach them.
 */
public class TitleFragmentPagerAdapter extends FragmentPagerAdapter implements DiscountFragment.UpdateTitleCallback{
    /**
     * Tab labels. updateTitle writes indices 0 to 2, so the list must hold at least three entries
     * and must support set.
     */
    private List<String> titles;
    private DiscountFragment discountFragment1,discountFragment2,discountFragment3;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<String> titles, String price) {
        super(fm);
        this.titles = titles;
        discountFragment1 = new DiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DiscountFragment.STYLE_PARAM, "av");
        if (!TextUtils.isEmpty(price)) {
            bundle.putString("price", price);
        }
        discountFragment1.setArguments(bundle);
        discountFragment1.setUpdateTitleCallback(this);

        discountFragment2 = new DiscountFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(DiscountFragment.STYLE_PARAM, "used");
        discountFragment2.setArguments(bundle2);
        discountFragment2.setUpdateTitleCallback(this);

        discountFragment3 = new DiscountFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(DiscountFragment.STYLE_PARAM, "expire");
        discountFragment3.setArguments(bundle3);
        discountFragment3.setUpdateTitleCallback(this);
    }

    @Override
    public int getCount() {
        return titles.size();//ViewPager的长度为titles的长度
    }

    @Override
    public Fragment getItem(int position) {
        Log.v("zdxregister","     getItem      " + position+"    ");
        // Positions past 2 fall through and return null.
        switch (position) {
            case 0:return discountFragment1;
            case 1:return discountFragment2;
            case 2:return discountFragment3;
        }
        return null;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment that the FragmentManager restored instead of the one from
        // getItem. Such an instance has no callback, so it is set again here.
        DiscountFragment fragment = (DiscountFragment) super.instantiateItem(container, position);
        fragment.setUpdateTitleCallback(this);
        switch (position) {
            case 0: discountFragment1 = fragment; break;
            case 1: discountFragment2 = fragment; break;
            case 2: discountFragment3 = fragment; break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The size check only guards an empty list; position stays in range because getCount is
        // bounded by the list size.
        if (titles != null && titles.size() > 0) {
            return titles.get(position);
        }
        //注意：重写此方法才可在Tab中加上标题
        return null;
    }

    @Override
    public void updateTitle(int size, String style) {
        // For example, a size of 3 from "used" rewrites title 1 with 3 in brackets. Unknown or
        // empty styles change no title but still trigger a refresh.
        if (!TextUtils.isEmpty(style)) {
            if (style.equals("av")) {
                titles.set(0, "未使用（"+size+"）");
            } else if (style.equals("used")){
                titles.set(1, "使用记录（"+size+"）");
            } else if (style.equals("expire")){
                titles.set(2, "已过期（"+size+"）");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void updateAllData() {
        updateData();
    }

    /**
     * Each non-null fragment runs its own updateData, which returns at once if that tab is already
     * loading.
     */
    public void updateData() {
        if (discountFragment1 != null) {
            discountFragment1.updateData();
        }
        if (discountFragment2 != null) {
            discountFragment2.updateData();
        }
        if (discountFragment3 != null) {
            discountFragment3.updateData();
        }
    }
}
