package com.zallevan.zendevo.model.interfaces;

import com.zallevan.zendevo.model.GoodsDetailModel;

/**
 * 商品详情页的各个 tab：详情加载好后 getGoodsDetailModel 让它们去取，选了规格后 onPriceUpdate 更新价格。
 */
public interface onGoodsDetailGet {
    void onPriceUpdate(GoodsDetailModel.price_system pricemodel);

    void getGoodsDetailModel();
}
