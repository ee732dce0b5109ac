/*
 * Builds an order from an org.json object whose key names vary between responses. For several
 * fields the constructor checks alternative keys in a fixed order and takes the first one present;
 * plain keys go through optString, which yields an empty string when a key is missing. Line items
 * become OrderGoods, each doing the same key-fallback work for price, count and image and
 * precomputing display text. The store and card records are parsed with a fresh Gson, while the
 * address and coupon go to their own constructors. All work happens once in the constructor;
 * fields are public and nothing rechecks them afterwards.
 */
package com.zallevan.zendevo.model;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three list fields start empty, so they stay non-null even when their keys are missing or the
 * constructor gets null.
 */
public class OrderModel implements Serializable {
    public List<String> deliver = new ArrayList<>();
    public List<OrderGoods> goodsArrayList = new ArrayList<>();
    public List<VipCard> vipCardArrayList = new ArrayList<>();
    public String id;
    public String uid;
    public ShopModel storeInfo;
    /**
     * A field named coupon of the inner class type coupon; that class is non-static, so it can
     * only be created through an OrderModel, as the constructor does.
     */
    public coupon coupon;
    public ShipAddressModel ship_address;
    public String use_coupon;
    public String coupon_id;
    public String coupon_price;
    public String price_product_amount;
    public String price_should_pay;
    public String express_id;
    public String ship_address_id;
    public String is_pay;
    public String is_deliver;
    public String is_cancel;
    public String is_free_shipping;
    public String is_evaluate;
    public String order_refund_id;
    public String deliver_price;
    public String remark;
    public String transaction_id;
    public String pay_type;
    public String status;
    public String create_time;
    public String update_time;
    public String giftcard_id;
    public String giftcard_price;
    public String vipCardNum;
    public String vipCardDiscount;
    public String vipCardPay;
    public String delivery_time;
    public String delivery_type;

    /**
     * With a null json every field stays null except the three empty lists.
     */
    public OrderModel(JSONObject json) {
        if (json != null) {
            // id and coupon_price are only assigned when their keys exist, so they stay null
            // rather than "" when absent, unlike uid and the other plain optString fields.
            if(json.has("id")){
                this.id = json.optString("id");
            }
            this.uid = json.optString("uid");

            this.use_coupon = json.optString("use_coupon");
            this.coupon_id = json.optString("coupon_id");
            if(json.has("coupon_price"))
                this.coupon_price = json.optString("coupon_price");
            // Field names here differ from keys: price_product_amount reads product_amount, and
            // price_should_pay reads alipaywechat_amount.
            this.price_product_amount = json.optString("product_amount");
            // price_should_pay takes alipaywechat_amount, so it holds only that part of the
            // payment as received, unscaled.
            this.price_should_pay = json.optString("alipaywechat_amount");
            this.express_id = json.optString("express_id");
            this.ship_address_id = json.optString("ship_address_id");
            this.is_pay = json.optString("is_pay");
            this.is_deliver = json.optString("is_deliver");
            this.is_cancel = json.optString("is_cancel");
            this.is_free_shipping = json.optString("is_free_shipping");
            this.is_evaluate = json.optString("is_evaluate");
            this.order_refund_id = json.optString("order_refund_id");
            // deliver_price wins over delivery_amount whenever that key exists, even if its value
            // is empty; with neither key the field stays null.
            if(json.has("deliver_price")){
                this.deliver_price = json.optString("deliver_price");
            }
            else if(json.has("delivery_amount")){
                this.deliver_price = json.optString("delivery_amount");
            }
            // remark follows the same rule: remark first, then fremark, otherwise null.
            if(json.has("remark")){
                this.remark = json.optString("remark");
            }else if(json.has("fremark")){
                this.remark = json.optString("fremark");
            }
            this.transaction_id = json.optString("transaction_id");
            this.pay_type = json.optString("pay_type");
            this.status = json.optString("status");
            this.create_time = json.optString("create_time");
            this.update_time = json.optString("update_time");
            this.giftcard_id = json.optString("giftcard_id");
            this.giftcard_price = json.optString("giftcard_price");
            // delivery_time is read from pickday, not from a delivery_time key.
            this.delivery_time = json.optString("pickday");

            // addressInfo wins over ship_address; with neither, or with a non-object value,
            // ShipAddressModel is passed null, but ship_address itself is always assigned.
            if(json.has("addressInfo")){
                this.ship_address = new ShipAddressModel(json.optJSONObject("addressInfo"));
            }else{
                this.ship_address = new ShipAddressModel(json.optJSONObject("ship_address"));
            }
            // coupon is always constructed, with null when the key is missing, leaving its fields
            // null. A present coupon object must carry numeric conditions and price: the coupon
            // constructor parses them without catching, so a NumberFormatException would escape
            // this constructor too.
            this.coupon = new coupon(json.optJSONObject("coupon"));

            // Read here but only copied into deliver further down, after the store is parsed.
            JSONArray deliver_array = null;
            deliver_array = json.optJSONArray("deliver");
            this.delivery_type = json.optString("delivery_type");
            JSONObject store_json = null;
            // storeInfo wins over store_info; with neither, or a non-object value, storeInfo stays
            // null.
            if (json.has("storeInfo")) {
                store_json = json.optJSONObject("storeInfo");
            }
            else if(json.has("store_info")){
                store_json = json.optJSONObject("store_info");

            }
            if (store_json != null) {
                // A new Gson is built per call and the object is turned back into text before
                // parsing, so ShopModel's field names must match the store keys.
                storeInfo = new GsonBuilder().create().fromJson(store_json.toString(), ShopModel.class);
            }

            // deliver is only cleared and refilled when the array has entries; otherwise it keeps
            // its empty list. optString stores each entry as text, so nested objects become their
            // JSON string.
            if (deliver_array != null && deliver_array.length() > 0) {
                this.deliver.clear();
                for (int i = 0; i < deliver_array.length(); i++) {
                    this.deliver.add(deliver_array.optString(i));
                }
            }
            // Only the first key present among goods, goodsInfo, pinfo and goods_info is used,
            // even if its value is empty or not an array; later keys are then ignored. With none
            // present the list stays empty.
            if(json.has("goods")) {
                JSONArray goods_array = json.optJSONArray("goods");
                this.goodsArrayList.clear();
                if (goods_array != null && goods_array.length() > 0) {
                    for (int i = 0; i < goods_array.length(); i++) {
                        // optJSONObject gives null for a non-object entry, and OrderGoods(null)
                        // still yields an item with null fields, empty attr and empty priceStr.
                        this.goodsArrayList.add(new OrderGoods(goods_array.optJSONObject(i)));
                    }
                }
            }else if(json.has("goodsInfo")){
                JSONArray goods_array = json.optJSONArray("goodsInfo");
                this.goodsArrayList.clear();
                if (goods_array != null && goods_array.length() > 0) {
                    for (int i = 0; i < goods_array.length(); i++) {
                        this.goodsArrayList.add(new OrderGoods(goods_array.optJSONObject(i)));
                    }
                }
            }else if(json.has("pinfo")){
                JSONArray goods_array = json.optJSONArray("pinfo");
                this.goodsArrayList.clear();
                if (goods_array != null && goods_array.length() > 0) {
                    for (int i = 0; i < goods_array.length(); i++) {
                        this.goodsArrayList.add(new OrderGoods(goods_array.optJSONObject(i)));
                    }
                }
            }else if(json.has("goods_info")){
                JSONArray goods_array = json.optJSONArray("goods_info");
                this.goodsArrayList.clear();
                if (goods_array != null && goods_array.length() > 0) {
                    for (int i = 0; i < goods_array.length(); i++) {
                        this.goodsArrayList.add(new OrderGoods(goods_array.optJSONObject(i)));
                    }
                }
            }
            if(json.has("card_consume_lists")){
                JSONArray jsonArray=json.optJSONArray("card_consume_lists");
                this.vipCardArrayList.clear();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every entry must be a JSON object, since the result of optJSONObject is
                        // turned to text with no null check; each one is parsed into VipCard by a
                        // new Gson.
                        VipCard card= new GsonBuilder().create().fromJson(jsonArray.optJSONObject(i).toString(), VipCard.class);
                        this.vipCardArrayList.add(card);
                    }
                }
            }
            // vipCardNum takes cardnum, else fpayment. vipCardDiscount and vipCardPay come from
            // discount_amount and card_payed_amount. All three stay null when their keys are
            // absent.
            if(json.has("cardnum")){
                this.vipCardNum=json.optString("cardnum");
            }else if(json.has("fpayment")){
                this.vipCardNum=json.optString("fpayment");
            }
            if(json.has("discount_amount")){
                this.vipCardDiscount=json.optString("discount_amount");
            }
            if(json.has("card_payed_amount")){
                this.vipCardPay=json.optString("card_payed_amount");
            }

        }
    }

    /**
     * Static nested, so it needs no enclosing OrderModel and keeps no reference to one.
     */
    public static class OrderGoods implements Serializable {
        public String good_id;
        public String price;
        public String count;
        public String is_evaluate;
        public String evaluate_id;
        public String order_id;
        public String create_time;
        public String update_time;
        public String name;
        public String images;
        public String model;
        public List<String> relationInfo = new ArrayList<>();
        public String attr = "";
        public String priceStr = "";

        /**
         * A null json leaves every field null except relationInfo, which stays empty, and attr and
         * priceStr, which stay "".
         */
        public OrderGoods(JSONObject json) {
            if (json != null) {
                this.good_id = json.optString("fproduct_id");
                // Takes price, else sale_price, else fproduct_price, else ""; it checks whether
                // the key exists, not whether its value is empty. ToolUtils.formatPrice's result
                // is stored as is.
                this.price=ToolUtils.formatPrice(json.has("price")?json.optString("price"):(json.has("sale_price"))?json.optString("sale_price"):(json.has("fproduct_price"))?json.optString("fproduct_price"):"");
                // count comes from fqty when present, else count, giving "" when neither exists.
                if(json.has("fqty")){
                    this.count = json.optString("fqty");
                }else{
                    this.count = json.optString("count");
                }

                this.is_evaluate = json.optString("is_evaluate");
                this.evaluate_id = json.optString("evaluate_id");
                this.order_id = json.optString("order_id");
                this.create_time = json.optString("create_time");
                this.update_time = json.optString("update_time");
                this.name = json.optString("name");
                // images tries images, main_image, img, then img_list and stays null if none
                // exists.
                if (json.has("images"))
                    this.images = json.optString("images");
                else if (json.has("main_image")) {
                    this.images = json.optString("main_image");
                }
                else if(json.has("img")){
                    this.images = json.optString("img");
                }
                else if(json.has("img_list")){
                    this.images = json.optString("img_list");
                }
                this.model = json.optString("model");

                // optJSONArray is null for a missing or non-array key, leaving relationInfo empty.
                JSONArray jsonArray= json.optJSONArray("relationInfo");
                if(jsonArray!=null&&jsonArray.length()>0){
                    this.relationInfo.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        this.relationInfo.add(jsonArray.optString(i));
                    }
                }
                // attr joins the entries, each followed by a space, so ["Red", "XL"] gives "Red XL
                // " with a trailing space. With no entries attr becomes model, which is "" when
                // the key is missing.
                if (relationInfo!=null&&relationInfo.size()>0) {
                    for (int i = 0; i < relationInfo.size(); i++) {
                        attr += relationInfo.get(i);
                        attr += " ";
                    }
                } else {
                    attr = this.model;
                }
                // Prefixes the ¥ sign to the formatted price, so with no price key it is the sign
                // followed by whatever formatPrice returned for "".
                this.priceStr = "¥" + this.price;
            }
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its OrderModel, and Java
     * serialization of a coupon also writes that OrderModel.
     */
    public class coupon implements Serializable {
        public String id;
        public String uid;
        public String coupon_id;
        public String coupon_name;
        public String start_time;
        public String end_time;
        public String is_use;
        public String type;
        public String conditions;
        public String price;
        public String status;
        public String oid;
        public String create_time;
        public String update_time;

        public coupon(JSONObject json) {
            if (json != null) {
                this.id = json.optString("id");
                this.uid = json.optString("uid");
                this.coupon_id = json.optString("coupon_id");
                this.coupon_name = json.optString("coupon_name");
                this.start_time = json.optString("start_time");
                this.end_time = json.optString("end_time");
                this.is_use = json.optString("is_use");
                this.type = json.optString("type");
                // conditions and price arrive in hundredths and become two-decimal strings: "1500"
                // gives "15.00" and "5" gives "0.05". String.format uses the default locale, so
                // the decimal separator can be a comma. A missing or non-numeric value throws
                // NumberFormatException.
                this.conditions = String.format("%.2f", Double.parseDouble(json.optString("conditions")) / 100);
                this.price = String.format("%.2f", Double.parseDouble(json.optString("price")) / 100);
                this.status = json.optString("status");
                this.oid = json.optString("oid");
                this.create_time = json.optString("create_time");
                this.update_time = json.optString("update_time");
            }
        }
    }

}
