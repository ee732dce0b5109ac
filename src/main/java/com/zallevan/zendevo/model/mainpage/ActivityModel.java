/*
 * Holds one activity record parsed from a JSON object, together with the goods model built from
 * its nested "good" object and a caller-supplied timestamp. It is Serializable, so it can be
 * passed between screens.
 */
package com.zallevan.zendevo.model.mainpage;

import com.zallevan.zendevo.model.GoodModel;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityModel implements Serializable {

    public String id;
    public String activity_type;
    public String name;
    public String activity_object;
    public String object_id;
    public String url;
    public String use_time_interval;
    public long start_time;
    public long end_time;
    public String status;
    public String use_price;
    public String price;
    public String use_stock;
    public String stock_number;
    public String send_price_type;
    public long create_time;
    public long update_time;
    public GoodModel goodModel;//活动相关商品
    public long timestamp;

    public ActivityModel(JSONObject json, long timestamp){
        // A null JSON object leaves every field at its default: null strings, 0 times, a null
        // goodModel and a 0 timestamp.
        if (json != null){
            // optString yields an empty string for a missing key, and optLong yields 0, so absent
            // keys never throw.
            this.id = json.optString("id");
            this.activity_type = json.optString("activity_type");
            this.name = json.optString("name");
            this.activity_object = json.optString("activity_object");
            this.object_id = json.optString("object_id");
            this.url = json.optString("url");
            this.use_time_interval = json.optString("use_time_interval");
            this.start_time = json.optLong("start_time");
            this.end_time = json.optLong("end_time");
            this.status = json.optString("status");
            this.use_price = json.optString("use_price");
            this.price = json.optString("price");
            this.use_stock = json.optString("use_stock");
            this.stock_number = json.optString("stock_number");
            this.send_price_type = json.optString("send_price_type");
            this.create_time = json.optLong("create_time");
            this.update_time = json.optLong("update_time");
            this.timestamp = timestamp;
            // A GoodModel is always built here, even when "good" is missing, in which case its
            // constructor receives null.
            this.goodModel = new GoodModel(json.optJSONObject("good"));
        }
    }
}
