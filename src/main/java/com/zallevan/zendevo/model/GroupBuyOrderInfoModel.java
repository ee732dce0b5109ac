/*
 * Turns one group-buy order JSON object into a serializable record of public fields. Almost every
 * value is copied as text with optString, which gives an empty string for a missing key. The two
 * money fields are rescaled from hundredths into two-decimal strings, and two sub-objects become
 * nested models. A null JSON object leaves every field null, including the nested models.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable so an instance can be written out whole; Java serialization then also requires the
 * ShipAddressModel and GroupBuyOrderGoodInfoModel fields to be serializable.
 */
public class GroupBuyOrderInfoModel implements Serializable {
    public String id;
    public String uid;
    public String order_sn;
    public String group_id;
    /**
     * Holds the display value: already divided by 100 and formatted, so it must not be divided
     * again.
     */
    public String price;
    public String express_id;
    public String ship_address_id;
    public String is_pay;
    public String is_deliver;
    public String is_cancel;
    public String is_get;
    public String is_free_shipping;
    public String order_refund_id;
    public String deliver_price;
    public String remark;
    public String transaction_id;
    public String pay_type;
    public String load_data;
    public String status;
    public String clear_stock;
    public String is_cart;
    public String is_evaluate;
    public String evaluate_id;
    public String source;
    public String create_time;
    public String update_time;
    public String expired_time;
    public String process_status;
    public ShipAddressModel ship_address;
    public GroupBuyOrderGoodInfoModel good_info;

    public GroupBuyOrderInfoModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.uid = jsonObject.optString("uid");
            this.order_sn = jsonObject.optString("order_sn");
            this.group_id = jsonObject.optString("group_id");
            // The JSON value is read as text, parsed as a double and divided by 100, so "1999"
            // becomes 19.99 and then "19.99"; String.format uses the default locale, so the
            // decimal separator follows the device setting.
            this.price = String.format("%.2f", Double.parseDouble(jsonObject.optString("price")) / 100);
            this.express_id = jsonObject.optString("express_id");
            this.ship_address_id = jsonObject.optString("ship_address_id");
            this.is_pay = jsonObject.optString("is_pay");
            this.is_deliver = jsonObject.optString("is_deliver");
            this.is_cancel = jsonObject.optString("is_cancel");
            this.is_get = jsonObject.optString("is_get");
            this.is_free_shipping = jsonObject.optString("is_free_shipping");
            this.order_refund_id = jsonObject.optString("order_refund_id");
            // Same scaling as price, so "800" becomes 8.0 and then "8.00".
            this.deliver_price = String.format("%.2f", Double.parseDouble(jsonObject.optString("deliver_price")) / 100);
            this.remark = jsonObject.optString("remark");
            this.transaction_id = jsonObject.optString("transaction_id");
            this.pay_type = jsonObject.optString("pay_type");
            this.load_data = jsonObject.optString("load_data");
            this.status = jsonObject.optString("status");
            this.clear_stock = jsonObject.optString("clear_stock");
            this.is_cart = jsonObject.optString("is_cart");
            this.is_evaluate = jsonObject.optString("is_evaluate");
            this.evaluate_id = jsonObject.optString("evaluate_id");
            this.source = jsonObject.optString("source");
            this.create_time = jsonObject.optString("create_time");
            this.update_time = jsonObject.optString("update_time");
            this.expired_time = jsonObject.optString("expired_time");
            this.process_status = jsonObject.optString("process_status");
            // optJSONObject returns null when the key is absent or not an object, and that null is
            // passed straight to the nested constructor.
            this.ship_address = new ShipAddressModel(jsonObject.optJSONObject("ship_address"));
            this.good_info = new GroupBuyOrderGoodInfoModel(jsonObject.optJSONObject("good_info"));
        }
    }


}
