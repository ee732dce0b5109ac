/*
 * Parses a brand list response: each element of data_list becomes a Brand. Its fields are copied
 * as strings with optString, so missing keys give empty strings. Brand exposes its fields both
 * directly and through getters that return them unchanged.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandsModel {

    public ArrayList<Brand> data_list = new ArrayList<>();

    public BrandsModel(JSONObject json) {
        // data_list must be present as an array; a null from optJSONArray would fail at length().
        JSONArray dataArray = json.optJSONArray("data_list");
        for (int i = 0; i < dataArray.length(); i++) {
            data_list.add(new Brand(dataArray.optJSONObject(i)));
        }
    }

    public class Brand {
        public String id;
        public String title;
        public String title_img;
        public String type;
        public String video_url;
        public String click_count;
        public String collect_count;
        public String comment_count;
        public String add_time;


        /**
         * A null element, which optJSONObject returns for a non-object entry, leaves every field
         * null instead of empty.
         */
        public Brand(JSONObject json) {
            if (json != null) {
                id = json.optString("id");
                title = json.optString("title");
                title_img = json.optString("title_img");
                video_url = json.optString("video_url");
                type = json.optString("type");
                click_count = json.optString("click_count");
                collect_count = json.optString("collect_count");
                comment_count = json.optString("comment_count");
                add_time = json.optString("add_time");
            }
        }

        /**
         * The getters add no logic and read the same public fields, so any value assigned to a
         * field shows through its getter.
         */
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getType() {
            return type;
        }

        public String getClick_count() {
            return click_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
