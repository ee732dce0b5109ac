/*
 * Opens the Unicorn customer service screen, attaching the goods ID. When a goods item is given,
 * it also attaches a product card built from the item's name, model, formatted price and first
 * image.
 */
package com.zallevan.zendevo.util;

import android.content.Context;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.zallevan.zendevo.model.GoodsDetailModel;

public class QiyuUtil {

    public static QiyuUtil instance;

    public static QiyuUtil getInstance() {
        if (instance == null) {
            synchronized (QiyuUtil.class) {
                instance = new QiyuUtil();
            }
        }
        return instance;
    }


    public static void startService(Context context, GoodsDetailModel item) {
        // A null item still opens the service screen, with an empty ID in the source text and no
        // product card.
        String goodsId = item != null ? item.third_goods_id : "";
        ConsultSource source = new ConsultSource("", "商品ID：" + goodsId, "");


        if (item != null) {
            // item.images must hold at least one entry, since get(0) is read whenever item is
            // non-null.
            source.productDetail = new ProductDetail.Builder().setTitle(item.name)
                    .setDesc(item.model)
                    .setNote(ToolUtils.formatPriceWithStartAndEnd(item.price)).setPicture(item.images.get(0).resource_name).setAlwaysSend(true).build();
        }
        Unicorn.openServiceActivity(context, "客服", source);
    }
}
