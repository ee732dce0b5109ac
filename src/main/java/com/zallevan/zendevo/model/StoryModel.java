/*
 * Holds one story read by Gson: its text fields plus the goods listed under the related_goods key,
 * each read into a Good with its name, prices and images.
 */
package com.zallevan.zendevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryModel {
    public String content;
    public String id;
    public String title;
    public String desc;
    public String title_img;
    @SerializedName("related_goods")
    public List<Good> goods;

    public class Good{
        public String id;
        public String name;
        public String price;
        public String image_list;
        public String market_price;
        public String sec_name;
    }
}
