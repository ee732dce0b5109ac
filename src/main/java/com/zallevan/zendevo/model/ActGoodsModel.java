/*
 * Turns one activity JSON object into an ActGoodsModel that holds its header fields as strings
 * plus a list of goods. The constructor copies each scalar with optString, so absent keys become
 * empty strings. It then builds a Goods for every entry of act_goods_lists. Goods is an inner
 * class, so each instance is tied to the enclosing model that created it. Its constructor divides
 * the two price fields by 100 and formats them to two decimals, and copies the rest as text.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActGoodsModel {
    public String id;
    public String name;
    public String city_ids;
    public String starttime;
    public String endtime;
    public String status;
    public String addtime;
    public String updatetime;
    public String process_status;
    public String process_status_str;

    /**
     * Stays empty when act_goods_lists is missing or not an array, since optJSONArray then returns
     * null.
     */
    public List<Goods> goods = new ArrayList<>();


    public ActGoodsModel(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        city_ids = json.optString("city_ids");
        starttime = json.optString("starttime");
        endtime = json.optString("endtime");
        status = json.optString("status");
        addtime = json.optString("addtime");
        updatetime = json.optString("updatetime");
        process_status = json.optString("process_status");
        process_status_str = json.optString("process_status_str");



        JSONArray goodsAry = json.optJSONArray("act_goods_lists");
        if(null != goodsAry){
            for(int i=0; i< goodsAry.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, and the Goods
                // constructor calls methods on its argument, so every entry must be a JSON object.
                goods.add(new Goods(goodsAry.optJSONObject(i)));
            }
        }
    }

    public class  Goods{

        public String id;
        public String act_id;
        public String third_goods_id;
        public String origin_price;
        public String price;
        public String delivery_type;
        public String delivery_price;
        public String delivery_con_num;
        public String status;
        public String total_stock;
        public String buyed_stock;
        public String per_min_num;
        public String per_max_num;
        public String per_max_buytime;
        public String deliverypick_stime;
        public String deliverypick_etime;
        public String create_time;
        public String update_time;
        public String delivery_type_str;
        public String goods_id;
        public String name;
        public String model;
        public String main_image;
        public String left_count_show_btn;
        public String left_count;
        public String tips;
        public String subtitle;

        public Goods(JSONObject json) {
            id = json.optString("id");
            act_id = json.optString("act_id");
            third_goods_id = json.optString("third_goods_id");
            // Example: origin_price "1299" gives 1299/100 = 12.99 and then "12.99", while "5"
            // gives "0.05". Both price keys must hold numeric text, since a missing key yields an
            // empty string and Double.parseDouble then throws NumberFormatException out of the
            // constructor.
            origin_price = String.format("%.2f",Double.parseDouble(json.optString("origin_price"))/100);
            // Same conversion as origin_price, with the same requirement that the value parse as a
            // number; String.format uses the default locale for the decimal separator.
            price = String.format("%.2f",Double.parseDouble(json.optString("price"))/100);
            delivery_type = json.optString("delivery_type");
            delivery_price = json.optString("delivery_price");
            delivery_con_num = json.optString("delivery_con_num");
            status = json.optString("status");
            total_stock = json.optString("total_stock");
            buyed_stock = json.optString("buyed_stock");
            per_min_num = json.optString("per_min_num");
            per_max_num = json.optString("per_max_num");
            per_max_buytime = json.optString("per_max_buytime");
            deliverypick_stime = json.optString("deliverypick_stime");
            deliverypick_etime = json.optString("deliverypick_etime");
            create_time = json.optString("create_time");
            update_time = json.optString("update_time");
            delivery_type_str = json.optString("delivery_type_str");
            goods_id = json.optString("goods_id");
            name = json.optString("name");
            model = json.optString("model");
            main_image = json.optString("main_image");
            left_count_show_btn = json.optString("left_count_show_btn");
            left_count = json.optString("left_count");
            tips = json.optString("tips");
            subtitle = json.optString("subtitle");
        }
    }
}
