/*
 * Parses a dish list response: every element of the data array becomes a Dishes holding its id,
 * name, level and image URL as strings.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DishesHouse {

    public ArrayList<Dishes> data_list = new ArrayList<>();

    public DishesHouse(JSONObject json) {
        // The key here is data, not data_list, and the array must be present because length() is
        // called on it.
        JSONArray dataArray = json.optJSONArray("data");
        for (int i = 0; i < dataArray.length(); i++) {
            data_list.add(new Dishes(dataArray.optJSONObject(i)));
        }
    }

    public class Dishes {
        public String id;
        public String name;
        public String level;
        public String img_url;

        public Dishes(JSONObject json) {
            if (json != null) {
                id = json.optString("id");
                name = json.optString("name");
                level = json.optString("level");
                img_url = json.optString("img_url");
            }
        }
    }
}
