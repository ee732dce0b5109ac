/*
 * Parses one cart entry from JSON, including its price details and related attributes, and also
 * carries selection and shop fields that are set outside the constructor. The constructor copies
 * the scalar fields with optString. It then builds price_system from the nested price_system
 * object, or from sale_price alone when that key is absent. Each element of is_relation_attr
 * becomes an IsRelationAttr.
 */
package com.zallevan.zendevo.model;

import zendevo.zallevan.com.data.utils.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartModel implements Serializable{
    public String image;
    public String activity_name;
    public String count;
    public String name;
    public String has_activity;
    public String id;
    public String collection;
    public String can_buy;
    public String is_limit_buy;
    public String limit_count;
    public PriceSystem price_system;
    public List<IsRelationAttr> is_relation_attr  = new ArrayList<IsRelationAttr>();
    /**
     * Not read from JSON: isSelect starts false, and shopId and shopName start as empty strings.
     */
    public  boolean isSelect = false;
    public String shopId = "";
    public String shopName = "";

    public  class IsRelationAttr implements Serializable{
        public String attr_value;
        public String value;
        public String name;
        public IsRelationAttr(JSONObject jsonObject)
        {
            if(jsonObject != null)
            {
                name = jsonObject.optString("name");
                attr_value = jsonObject.optString("attr_value");
                value = jsonObject.optString("value");
             }
        }
    }

    public CartModel(JSONObject json)
    {
        image = json.optString("image");
        activity_name = json.optString("activity_name");
        count = json.optString("count");
        name = json.optString("name");
        has_activity = json.optString("has_activity");
        id = json.optString("id");
        collection = json.optString("collection");
        can_buy = json.optString("can_buy");
        is_limit_buy = json.optString("is_limit_buy");
        limit_count = json.optString("limit_count");
        // has() only checks that the key is present, so a key holding a non-object value passes a
        // null from optJSONObject to PriceSystem.
        if (json.has("price_system")) {
            price_system = new PriceSystem(json.optJSONObject("price_system"));
        } else {
            // In the fallback, sale_price is used formatted for both price and crossed_price, raw
            // for price_, and is_crossed is set to "0". A missing sale_price passes an empty
            // string to ToolUtils.formatPrice.
            price_system = new PriceSystem();
            String price = json.optString("sale_price");
            price_system.crossed_price = ToolUtils.formatPrice(price);
            price_system.price = ToolUtils.formatPrice(price);
            price_system.price_ = price;
            price_system.is_crossed = "0";
        }

        JSONArray array = json.optJSONArray("is_relation_attr");
        if(array != null && array.length() > 0)
        {
            for(int i=0;i<array.length();i++)
            {
                IsRelationAttr isRelationAttr = new IsRelationAttr(array.optJSONObject(i));
                is_relation_attr.add(isRelationAttr);
            }
        }


    }
}
