/*
 * Parses a cooking home-page response into banner, category, master article, master video, story
 * banner and dish sections. The constructor reads each section's array by key and turns every
 * element into a Data. The exception is mill_banner, whose elements become HeaderBannerModel
 * items. Data brings differently keyed objects into one shape by trying alternative key names for
 * title, image and description.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CookHouse {

    public ArrayList<HeaderBannerModel> image1 = new ArrayList<>();
    public Data image2;
    public ArrayList<Data> menuList = new ArrayList<>();
    public ArrayList<Data> image3 = new ArrayList<>();
    public ArrayList<Data> dakaList1 = new ArrayList<>();
    public ArrayList<Data> dakaList2 = new ArrayList<>();
    public ArrayList<Data> dataList3 = new ArrayList<>();

    public CookHouse(JSONObject json) {
        // Every section array read here must be present, since each loop calls length() on the
        // optJSONArray result without a null check.
        JSONArray image1Array = json.optJSONArray("mill_banner");
        for (int i = 0; i < image1Array.length(); i++) {
            HeaderBannerModel data = new HeaderBannerModel(image1Array.optJSONObject(i));
            image1.add(data);
        }

        JSONArray menuArray = json.optJSONArray("mill_category");
        for (int i = 0; i < menuArray.length(); i++) {
            menuList.add(new Data(menuArray.optJSONObject(i)));
        }

        JSONArray image3Array = json.optJSONArray("mill_master_banner");
        for (int i = 0; i < image3Array.length(); i++) {
            Data data = new Data(image3Array.optJSONObject(i));
            image3.add(data);
        }

        JSONArray dakaList1Ary = json.optJSONArray("mill_master_article");
        for (int i = 0; i < dakaList1Ary.length(); i++) {
            dakaList1.add(new Data(dakaList1Ary.optJSONObject(i)));
        }

        JSONArray dakaList2Ary = json.optJSONArray("mill_master_video");
        for (int i = 0; i < dakaList2Ary.length(); i++) {
            dakaList2.add(new Data(dakaList2Ary.optJSONObject(i)));
        }

        JSONArray image2Array = json.optJSONArray("mill_story_banner");
        // Only the first story banner is kept; an empty array gives a null element, so image2 is
        // then a Data with all fields null.
        image2 = new Data(image2Array.optJSONObject(0));

        JSONArray data3Ary = json.optJSONArray("mill_dishes");
        for (int i = 0; i < data3Ary.length(); i++) {
            dataList3.add(new Data(data3Ary.optJSONObject(i)));
        }
    }

    public class Data {
        public String id;
        public String title;
        public String imageUrl;
        public String desc;
        public String tag1;
        public String tag2;
        public String tag3;
        public String link;

        public Data(JSONObject json) {
            if (json != null) {
                id = json.optString("id");
                // Key fallback order is name before title, img before img_url before title_img,
                // and desc before content. Example: {"title":"T","title_img":"u","content":"c"}
                // gives title "T", imageUrl "u" and desc "c". An object with none of a group's
                // keys leaves that field null.
                if (json.has("name")) {
                    title = json.optString("name");
                } else if (json.has("title")) {
                    title = json.optString("title");
                }


                if (json.has("img")) {
                    imageUrl = json.optString("img");
                } else if (json.has("img_url")) {
                    imageUrl = json.optString("img_url");
                } else if (json.has("title_img")) {
                    imageUrl = json.optString("title_img");
                }

                if (json.has("desc")) {
                    desc = json.optString("desc");
                } else if (json.has("content")) {
                    desc = json.optString("content");
                }

                // Tags and link use optString directly, so missing keys give empty strings rather
                // than null.
                tag1 = json.optString("tag1");
                tag2 = json.optString("tag2");
                tag3 = json.optString("tag3");
                link = json.optString("link");
            }
        }
    }
}
