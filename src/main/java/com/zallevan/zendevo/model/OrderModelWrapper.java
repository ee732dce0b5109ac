/*
 * Wraps one list entry that may carry an online order, a shop order, a merged record or any mix,
 * building an OrderModel for each order part present and a Gson-parsed Merge for the merge part.
 * The entry's number and time come from the outer object, and the merge billno is used only when
 * there is no outer fbillno.
 */
package com.zallevan.zendevo.model;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class OrderModelWrapper {
    public String  time;
    public String  number;
    public String  address;
    public String  addressTitle;
    public String  diliver;
    public String  diliverTitle;
    public String  status_str;
    public OrderModel onlineModel;
    /**
     * type "1" fills onlineModel and "2" fills shopModel; any other value leaves both null. type
     * must not be null, since equals is called on it.
     */
    public OrderModelWrapper(JSONObject json,String type){
        if(type.equals("1")) {
            this.onlineModel = new OrderModel(json);
        }
        else if(type.equals("2")){
            this.shopModel = new OrderModel(json);
        }
    }


    public OrderModelWrapper(JSONObject json) {
        if(json.has("cart")){
            this.onlineModel = new OrderModel(json.optJSONObject("cart"));
            if(json.has("fbillno")){
                this.number=json.optString("fbillno");
            }
            if(json.has("create_time")){
                this.time=json.optString("create_time");
                this.time= ToolUtils.convertTime(this.time);
            }
        }
        // Checked independently of cart, so one entry can fill both onlineModel and shopModel.
        if(json.has("basket")){
            this.shopModel = new OrderModel(json.optJSONObject("basket"));
        }
        if(json.has("merge")){
            // merge must hold a JSON object: optJSONObject's result is used twice without a null
            // check. Its fields are filled by name.
            this.merge = new GsonBuilder().create().fromJson(json.optJSONObject("merge").toString(), Merge.class);
            this.number=json.optJSONObject("merge").optString("billno");
        }
        // These outer checks run last, so an outer fbillno overrides the merge billno set above.
        // For a cart entry they repeat the same assignments with the same result.
        if(json.has("create_time")){
            this.time=json.optString("create_time");
            this.time= ToolUtils.convertTime(this.time);
        }
        if(json.has("fbillno")){
            this.number=json.optString("fbillno");
        }

    }
    /**
     * Plain holder whose price strings are stored as received, with no division by 100.
     */
    public class Merge{
        public String id;
        public String card_price;
        public String goods_price;
        public String price;
        public String deliver_price;
        public String coupon_price;
        public String giftcard_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCard_price() {
            return card_price;
        }

        public void setCard_price(String card_price) {
            this.card_price = card_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDeliver_price() {
            return deliver_price;
        }

        public void setDeliver_price(String deliver_price) {
            this.deliver_price = deliver_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getGiftcard_price() {
            return giftcard_price;
        }

        public void setGiftcard_price(String giftcard_price) {
            this.giftcard_price = giftcard_price;
        }
    }
    /**
     * Filled by both constructors like onlineModel; null without a basket key or type "2".
     */
    public OrderModel shopModel;
    public Merge merge;
}
