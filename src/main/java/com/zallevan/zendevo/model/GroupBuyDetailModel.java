/*
 * Parses a group-buy record. It copies the fields as strings, divides price by 100 to two
 * decimals, wraps good_info in a GroupBuyGoodsInfoModel and collects user_info as a list of
 * strings.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupBuyDetailModel implements Serializable{

    public String  id;
    public ArrayList<String>  user_info = new ArrayList<>();// 用户信息
    public String  max;
    public String  min ;
    public String  good_id;
    public String  start_time;
    public String  end_time;
    public String  price;
    public String  user_count;
    public String  process_status;
    public String  status;
    public String  timestamp;
    public String  create_time;
    public String  update_time;

    public GroupBuyGoodsInfoModel good_info;

    public GroupBuyDetailModel(JSONObject json_data){
        if (json_data != null){
             this.id = json_data.optString("id");
             this.max = json_data.optString("max");
             this.min = json_data.optString("min");
             this.good_id = json_data.optString("good_id");
             this.start_time = json_data.optString("start_time");
             this.end_time = json_data.optString("end_time");
             // For example, "9900" becomes "99.00"; a non-numeric or absent price throws
             // NumberFormatException out of this constructor.
             this.price  = String.format("%.2f",Double.parseDouble(json_data.optString("price")) / 100);
             this.user_count = json_data.optString("user_count");
             this.process_status = json_data.optString("process_status");
             this.status = json_data.optString("status");
             this.create_time = json_data.optString("create_time");
             this.update_time = json_data.optString("update_time");
             // Always built, so good_info is non-null whenever json_data is. Its own price must
             // also be numeric, because GroupBuyGoodsInfoModel parses it the same way.
             this.good_info = new GroupBuyGoodsInfoModel(json_data.optJSONObject("good_info"));

            // Each element is read with optString, so a number becomes its text; an absent or
            // empty array leaves user_info empty.
            JSONArray userinfos = json_data.optJSONArray("user_info");
            user_info.clear();
            if (userinfos != null && userinfos.length()>0){
                for (int i = 0; i < userinfos.length(); i++) {
                    user_info.add(userinfos.optString(i));
                }
            }
        }
    }
}
