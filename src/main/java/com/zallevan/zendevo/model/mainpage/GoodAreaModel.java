/*
 * Parses one goods-area block: an image, its start_time and end_time window, and a list of Goods
 * whose prices are rescaled from hundredths. It does not filter itself; GoodAreaListModel compares
 * its times with now.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodAreaModel implements Serializable {
    public String image;
    public long start_time;
    public long end_time;
    public String is_range;
    public List<Goods> goods = new ArrayList<>();
    public GoodAreaModel(JSONObject jsonObject) {
        if (jsonObject !=null){
            this.image = jsonObject.optString("image");
            // optLong yields 0 for missing or non-numeric values, and zero in both fields means no
            // window to GoodAreaListModel.
            this.start_time = jsonObject.optLong("start_time");
            this.end_time =  jsonObject.optLong("end_time");
            this.is_range =  jsonObject.optString("is_range");
            JSONArray jsonArray = jsonObject.optJSONArray("goods");
            if (jsonArray!=null && jsonArray.length() >0){
                for (int k = 0 ; k < jsonArray.length() ; k ++){
                    goods.add(new Goods(jsonArray.optJSONObject(k)));
                }

            }
        }
    }

    /**
     * A null element yields a Goods with all fields null.
     */
    public class Goods implements Serializable {
        public String id;
        public String name;
        public String img_list;
        public String price;

        public Goods(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.id = jsonObject.optString("id");
                this.name = jsonObject.optString("name");
                this.img_list = jsonObject.optString("img_list");
                // price must parse as a number, e.g. 1250 becomes 12.50; otherwise
                // NumberFormatException leaves this and the enclosing constructors.
                this.price = String.format("%.2f", Double.parseDouble(jsonObject.optString("price")) / 100);
            }
        }
    }
}
