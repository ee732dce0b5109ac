/*
 * Goods-detail screen built on BaseGoodsDetailActivity whose hooks all do nothing, with getID
 * returning null.
 */
package com.zallevan.zendevo.acitity;

public class SeckillGoodsDetailActivity extends BaseGoodsDetailActivity {
    @Override
    public void initBottomView() {

    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public void initID() {

    }

    @Override
    public void initInfoFragment() {

    }

    @Override
    public void initData() {

    }
}
