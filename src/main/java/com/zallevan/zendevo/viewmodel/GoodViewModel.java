/*
 * Exposes one goods item to data binding and adds it to a cart when asked. The target depends on
 * shopId: "online" goes to the online cart, and any other shop goes to that shop's basket with the
 * pickup time. A success posts an AddToBasketEvent on the default EventBus.
 */
package com.zallevan.zendevo.viewmodel;

import android.databinding.ObservableField;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.model.GoodModel;

import org.greenrobot.eventbus.EventBus;

public class GoodViewModel {

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> size = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> vipPrice = new ObservableField<>();

    public GoodModel mGoodModel;
    public String goodId;
    public String shopId;
    public String pickTime;

    public GoodViewModel(GoodModel item, String shopId, String pickTime) {
        mGoodModel = item;
        this.goodId = item.id;
        this.name.set(item.name);
        this.imageUrl.set(item.images);
        this.size.set(item.model);
        // The display prices are prefixed with the yuan sign, while the raw values stay in
        // mGoodModel.
        this.price.set("¥" + item.priceStr);
        this.vipPrice.set("¥" + item.activityPriceStr);
        this.shopId = shopId;
        this.pickTime = pickTime;
    }

    /**
     * shopId must be non-null, since equals is called on it to choose between addCart and
     * addBasket.
     */
    public void addToBasket() {

        (shopId.equals("online")
                ? NetWorkManager.getInstance().addCart(goodId)
                : NetWorkManager.getInstance().addBasket(goodId, shopId, pickTime)).subscribe(success -> {
            // A false result shows nothing and posts no event; an error shows only its message.
            if (success) {
                ToolUtils.toast("加入菜篮子成功");
                EventBus.getDefault().post(new AddToBasketEvent(mGoodModel));
            }
        }, error -> {
            ToolUtils.toast(error.getMessage());
        });
    }

    /**
     * Carries the added model to EventBus subscribers. As an inner class, each instance is tied to
     * the GoodViewModel that created it.
     */
    public class AddToBasketEvent {
        public GoodModel mGoodModel;
        public AddToBasketEvent(GoodModel goodModel) {
            mGoodModel = goodModel;
        }
    }
}
