/*
 * Feeds a ViewPager with one CategorizeListContentFragment per TopClassifyModel, giving each page
 * its category's child list as the Serializable argument "param". FragmentStatePagerAdapter calls
 * getItem whenever a page must be created.
 */
package com.zallevan.zendevo.model.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallevan.zendevo.fragment.product.CategorizeListContentFragment;
import com.zallevan.zendevo.model.TopClassifyModel;

import java.util.ArrayList;
import java.util.List;

public class CategorizeProductAdapter extends FragmentStatePagerAdapter {

    private List<TopClassifyModel> mTopClassifyModelList = new ArrayList<>();

    public CategorizeProductAdapter(FragmentManager fm, List<TopClassifyModel> list) {
        super(fm);
        mTopClassifyModelList.clear();
        mTopClassifyModelList = list;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new CategorizeListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", mTopClassifyModelList.get(position).child);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Read live from the caller's list, which replaces the initial empty one in the
        // constructor.
        return mTopClassifyModelList.size();
    }


}
