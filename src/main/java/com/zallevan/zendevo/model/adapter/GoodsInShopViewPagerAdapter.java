/*
 * Supplies one goods-list fragment per id in mIds, and the page count equals the list size. The
 * constructor decides the mode. The four-argument form passes the shop id and pick time to every
 * fragment. The two-argument form clears isShop, and fragments then get only the id.
 */
package com.zallevan.zendevo.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallevan.zendevo.fragment.GoodListInShopFragment;

import java.util.List;

public class GoodsInShopViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mIds;
    private String shopId;
    private String pickTime;
    /**
     * Stays true unless the two-argument constructor runs, and getItem uses it to choose which
     * newInstance overload to call.
     */
    private boolean isShop = true;

    public GoodsInShopViewPagerAdapter(FragmentManager fm, List<String> mIds,String shopId,String pickTime) {
        super(fm);
        this.mIds = mIds;
        this.shopId = shopId;
        this.pickTime = pickTime;
    }

    public GoodsInShopViewPagerAdapter(FragmentManager fm, List<String> mIds){
        super(fm);
        this.isShop = false;
        this.mIds = mIds;
    }

    @Override
    public Fragment getItem(int position) {
        return isShop ? GoodListInShopFragment.newInstance(mIds.get(position),shopId,pickTime) : GoodListInShopFragment.newInstance(mIds.get(position));
    }

    @Override
    public int getCount() {
        return mIds.size();
    }
}
