/*
 * Creates one child-category fragment per id in the list it was given, with the page count equal
 * to the list size. The list is held by reference rather than copied here.
 */
package com.zallevan.zendevo.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallevan.zendevo.fragment.MenuChildCategoryFragment;

import java.util.List;

public class MenuSecondCateViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mIds;

    public MenuSecondCateViewPagerAdapter(FragmentManager fm, List<String> mIds) {
        super(fm);
        this.mIds = mIds;
    }

    @Override
    public Fragment getItem(int position) {
        return MenuChildCategoryFragment.newInstance(mIds.get(position));
    }

    @Override
    public int getCount() {
        return mIds.size();
    }
}
