/*
 * Parses the goods part of a group-buy record into strings, a price divided by 100 with two
 * decimals, and an ordered list of ImagesModel built from the images array. A null object leaves
 * the scalars null and the list empty.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupBuyGoodsInfoModel implements Serializable {

    public List<ImagesModel> images = new ArrayList<>();
    public String  id;
    public String  name;
    public String  img_list;
    public String  sec_name;
    public String  price;
    public String  content;
    public String  avg_score;
    public String  praise;
    public String  evaluate_number;
    public String  is_collection;


    public GroupBuyGoodsInfoModel(JSONObject json_data){
        if (json_data != null){
            this.id = json_data.optString("id");
            this.name = json_data.optString("name");
            this.img_list = json_data.optString("img_list");
            this.sec_name=  json_data.optString("sec_name");
            // For example, "3500" gives "35.00". price must be numeric text whenever json_data is
            // non-null, or parseDouble throws NumberFormatException.
            this.price  = String.format("%.2f",Double.parseDouble(json_data.optString("price")) / 100);
            this.content =  json_data.optString("content");
            this.avg_score = json_data.optString("avg_score");
            this.praise = json_data.optString("praise");
            this.evaluate_number = json_data.optString("evaluate_number");
            this.is_collection = json_data.optString("is_collection");
            // The local array has the same name as the field, which is why the loop adds through
            // this.images.
            JSONArray images = json_data.optJSONArray("images");
            if (images != null && images.length()>0){
                for (int i = 0; i < images.length(); i++) {
                    this.images.add(new ImagesModel( images.optJSONObject(i)));
                }
            }

        }
    }
}
