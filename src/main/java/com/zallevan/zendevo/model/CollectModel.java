/*
 * Holds one collected item parsed from JSON, with its fields copied as strings and its price
 * details wrapped in a PriceSystem.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CollectModel implements Serializable {
    public String id;
    public String has_activity;
    public String images;
    public String name;
    public String type;
    public String activity_name;
    public String activity_id;
    public String price;
    public String activity_price;
    public String is_sold;
    public PriceSystem priceSystem;

    public CollectModel(JSONObject json) {
        // A null object leaves every field null, priceSystem included.
        if (json != null) {
            id = json.optString("id");
            name = json.optString("name");
            activity_id = json.optString("activity_id");
            activity_price = json.optString("activity_price");
            price = json.optString("price");
            is_sold = json.optString("is_sold");
            activity_name = json.optString("activity_name");
            has_activity = json.optString("has_activity");
            images = json.optString("images");
            type = json.optString("type");
            // optJSONObject passes null to PriceSystem when price_system is missing or is not an
            // object.
            priceSystem = new PriceSystem(json.optJSONObject("price_system"));
        }
    }
}
