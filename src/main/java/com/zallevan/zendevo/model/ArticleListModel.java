/*
 * Parses an article list response: each object in data_list becomes an Article holding its id,
 * title, image, counters and video flag as strings.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleListModel {

    public ArrayList<Article> data_list = new ArrayList<>();

    public ArticleListModel(JSONObject json) {
        // data_list must be present and be an array, since optJSONArray returns null otherwise and
        // length() is called on the result.
        JSONArray dataArray = json.optJSONArray("data_list");
        for (int i = 0; i < dataArray.length(); i++) {
            data_list.add(new Article(dataArray.optJSONObject(i)));
        }
    }

    public class Article {
        public String id;
        public String title;
        public String title_img;
        public String click_count;
        public String comment_count;
        public String collect_count;
        public String has_video;

        public Article(JSONObject json) {
            // A null entry gives an Article whose fields all stay null.
            if (json != null) {
                id = json.optString("id");
                title = json.optString("title");
                title_img = json.optString("title_img");
                click_count = json.optString("click_count");
                comment_count = json.optString("comment_count");
                collect_count = json.optString("collect_count");
                has_video = json.optString("has_video");
            }
        }
    }
}
