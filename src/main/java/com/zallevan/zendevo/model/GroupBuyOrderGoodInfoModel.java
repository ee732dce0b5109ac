/*
 * Parses the goods part of a group-buy order into strings and a list of is_relation_attr strings.
 * Unlike GroupBuyGoodsInfoModel, price is kept as the raw JSON string with no division by 100, and
 * there is no image list or is_collection field.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupBuyOrderGoodInfoModel implements Serializable  {

    public String  id;
    public String  name;
    public String  img_list;
    public String  sec_name;
    public String  price;
    public String  content;
    public String  avg_score;
    public String  praise;
    public String  evaluate_number;
    public ArrayList<String> is_relation_attr = new ArrayList<>();

    public GroupBuyOrderGoodInfoModel(JSONObject json_data){
        if (json_data != null){
            this.id = json_data.optString("id");
            this.name = json_data.optString("name");
            this.img_list = json_data.optString("img_list");
            this.sec_name = json_data.optString("sec_name");
            // Kept as sent, so "3500" stays "3500" here rather than becoming "35.00".
            this.price = json_data.optString("price");
            this.content = json_data.optString("content");
            this.avg_score = json_data.optString("avg_score");
            this.praise = json_data.optString("praise");
            this.evaluate_number = json_data.optString("evaluate_number");
            // Elements are read with optString, so non-string values become their text; an absent
            // array leaves the list empty.
            JSONArray is_relation_attr_arr = json_data.optJSONArray("is_relation_attr");
            if (is_relation_attr_arr != null && is_relation_attr_arr.length()>0){
                for (int i = 0; i < is_relation_attr_arr.length(); i++) {
                    is_relation_attr.add(is_relation_attr_arr.optString(i));
                }
            }

        }
    }
}
