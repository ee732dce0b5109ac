/*
 * Parses a canteen list response, turning each element of data_list into a Canteen that holds its
 * id, category, name, image, counters and video flag as strings.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CanteenHouse {

    public ArrayList<Canteen> data_list = new ArrayList<>();

    public CanteenHouse(JSONObject json) {
        // The constructor expects data_list to exist as an array, since the loop calls length() on
        // whatever optJSONArray returns.
        JSONArray dataArray = json.optJSONArray("data_list");
        for (int i = 0; i < dataArray.length(); i++) {
            data_list.add(new Canteen(dataArray.optJSONObject(i)));
        }
    }

    public class Canteen {
        public String id;
        public String category_id;
        public String name;
        public String img;
        public String click_count;
        public String comment_count;
        public String collect_count;
        public String category_name;
        public String has_video;

        public Canteen(JSONObject json) {
            // A null element leaves every field null rather than empty.
            if (json != null) {
                id = json.optString("id");
                category_id = json.optString("category_id");
                name = json.optString("name");
                img = json.optString("img");
                click_count = json.optString("click_count");
                comment_count = json.optString("comment_count");
                collect_count = json.optString("collect_count");
                category_name = json.optString("category_name");
                has_video = json.optString("has_video");
            }
        }
    }
}
