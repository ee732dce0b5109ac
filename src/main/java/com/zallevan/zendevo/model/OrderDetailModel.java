/*
 * Builds a serializable order detail from one JSON object. Scalar values are copied as text, and
 * the ship_address and coupon sub-objects become ShipAddress and Coupon instances. The goods array
 * becomes a list of Goods, and the deliver array becomes a list of strings. ShipAddress and Coupon
 * are created even when their sub-objects are missing, so for a non-null JSON object those
 * references are never null, though their fields may be. Goods prices are scaled from hundredths
 * with String.format, while the coupon price goes through ToolUtils.formatPrice. A null JSON
 * object leaves the scalars and nested references null and both lists empty.
 */
package com.zallevan.zendevo.model;

import zendevo.zallevan.com.data.utils.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailModel implements Serializable {

    public String id;
    public String uid;
    public String use_coupon;
    /**
     * Copied as text only; the Coupon object below is built whatever use_coupon holds.
     */
    public String coupon_id;
    public String express_id;
    public String ship_address_id;
    public String create_time;
    public String update_time;
    public String is_pay;
    public String is_deliver;
    public String is_cancel;
    public String is_free_shipping;
    public String is_evaluate;
    public String order_refund_id;
    public String process_status;
    public String remark;
    public String transaction_id;
    public String pay_type;
    public String status;
    public ShipAddress ship_address;
    public Coupon coupon;
    public String price;
    public String coupon_price;
    public String all_price;
    public String deliver_price;
    /**
     * Created empty at construction, so callers can iterate it without a null check even when the
     * JSON is null.
     */
    public ArrayList<Goods> goods = new ArrayList<>();

    /**
     * Likewise empty, never null.
     */
    public List<String> deliver = new ArrayList<>();

    public OrderDetailModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.uid = jsonObject.optString("uid");
            this.use_coupon = jsonObject.optString("use_coupon");
            this.coupon_id = jsonObject.optString("coupon_id");
            this.express_id = jsonObject.optString("express_id");
            this.ship_address_id = jsonObject.optString("ship_address_id");
            this.create_time = jsonObject.optString("create_time");
            this.update_time = jsonObject.optString("update_time");
            this.is_pay = jsonObject.optString("is_pay");
            this.is_deliver = jsonObject.optString("is_deliver");
            this.is_cancel = jsonObject.optString("is_cancel");
            this.is_free_shipping = jsonObject.optString("is_free_shipping");
            this.is_evaluate = jsonObject.optString("is_evaluate");
            this.order_refund_id = jsonObject.optString("order_refund_id");
            this.process_status = jsonObject.optString("process_status");
            this.remark = jsonObject.optString("remark");
            this.transaction_id = jsonObject.optString("transaction_id");
            this.pay_type = jsonObject.optString("pay_type");
            this.status = jsonObject.optString("status");
            // optJSONObject yields null for a missing or non-object value, and ShipAddress then
            // keeps all its fields null.
            this.ship_address = new ShipAddress(jsonObject.optJSONObject("ship_address"));
            this.coupon = new Coupon(jsonObject.optJSONObject("coupon"));

            // optJSONArray gives null when goods is absent or not an array, and the check below
            // then leaves the list empty.
            JSONArray goodsArray = jsonObject.optJSONArray("goods");
            goods.clear();
            if (goodsArray != null && goodsArray.length() > 0) {
                for (int i = 0; i < goodsArray.length(); i++) {
                    // Each element becomes one Goods in array order, and a non-object element
                    // yields a Goods with null fields.
                    goods.add(new Goods(goodsArray.optJSONObject(i)));
                }
            }

            JSONArray deliverArray = jsonObject.optJSONArray("deliver");
            deliver.clear();
            if (deliverArray != null && deliverArray.length() > 0) {
                for (int i = 0; i < deliverArray.length(); i++) {
                    // optString turns each element into text, so the number 12 is stored as "12".
                    deliver.add(deliverArray.optString(i));
                }
            }
        }
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to its
     * OrderDetailModel, and serializing it alone also serializes that outer object.
     */
    public class ShipAddress implements Serializable {

        public String id;
        public String consignee;
        public String telphone;
        public String province;
        public String city;
        public String district;
        public String address;
        public String is_default;
        public String create_time;
        public String update_time;
        public String uid;
        public String status;

        /**
         * Text names sent alongside the province, city and district values above; both sets are
         * copied as given.
         */
        public String province_str;
        public String city_str;
        public String district_str;

        public ShipAddress(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.id = jsonObject.optString("id");
                this.uid = jsonObject.optString("uid");
                this.city = jsonObject.optString("city");
                this.province = jsonObject.optString("province");
                this.district = jsonObject.optString("district");

                this.address = jsonObject.optString("address");
                this.is_default = jsonObject.optString("is_default");
                this.telphone = jsonObject.optString("telphone");
                this.consignee = jsonObject.optString("consignee");

                this.province_str = jsonObject.optString("province_str");
                this.status = jsonObject.optString("status");
                this.city_str = jsonObject.optString("city_str");
                this.district_str = jsonObject.optString("district_str");
                this.create_time = jsonObject.optString("create_time");
                this.update_time = jsonObject.optString("update_time");
            }
        }
    }

    /**
     * Inner Serializable class built from the coupon sub-object; a null object leaves every field
     * null, price included.
     */
    public class Coupon implements Serializable {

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

        public Coupon(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.id = jsonObject.optString("id");
                this.uid = jsonObject.optString("uid");
                this.coupon_id = jsonObject.optString("coupon_id");
                this.coupon_name = jsonObject.optString("coupon_name");
                this.start_time = jsonObject.optString("start_time");
                this.end_time = jsonObject.optString("end_time");
                this.is_use = jsonObject.optString("is_use");
                this.type = jsonObject.optString("type");
                this.conditions = jsonObject.optString("conditions");
                this.conditions = jsonObject.optString("conditions");
                // Runs only when a coupon object exists. One without a price, as when no coupon
                // is used, gets "0.00". Example: "500" becomes "5.00".
                this.price = ToolUtils.formatPrice(jsonObject.optString("price"));
                this.status = jsonObject.optString("status");

                this.oid = jsonObject.optString("oid");
                this.create_time = jsonObject.optString("create_time");
                this.update_time = jsonObject.optString("update_time");
            }
        }
    }

    /**
     * One ordered item line, with its own price scaling and an optional relationInfo string list.
     */
    public class Goods implements Serializable {

        public String id;
        public String good_id;
        public String count;
        public String is_evaluate;
        public String evaluate_id;
        public String order_id;
        public String name;
        public String images;
        public String price;
        public String create_time;
        public String update_time;
        /**
         * Starts empty, and stays empty when relationInfo is missing, not an array or has no
         * elements.
         */
        public List<String> relationInfo = new ArrayList<>();

        public Goods(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.id = jsonObject.optString("id");
                this.good_id = jsonObject.optString("good_id");
                this.count = jsonObject.optString("count");
                this.is_evaluate = jsonObject.optString("is_evaluate");
                this.evaluate_id = jsonObject.optString("evaluate_id");
                this.order_id = jsonObject.optString("order_id");
                this.name = jsonObject.optString("name");
                this.images = jsonObject.optString("images");
                // The price is read as text, parsed and divided by 100, so "2599" becomes 25.99
                // and then "25.99"; the default locale is used, so the decimal separator follows
                // the device.
                this.price = String.format("%.2f", Double.parseDouble(jsonObject.optString("price")) / 100);

                this.create_time = jsonObject.optString("create_time");
                this.update_time = jsonObject.optString("update_time");

                JSONArray jsonArray = jsonObject.optJSONArray("relationInfo");

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements are kept in array order as text.
                        relationInfo.add(jsonArray.optString(i));
                    }
                }
            }
        }
    }
}
