package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Banner 列表。Built from the whole reply, not from "data": the entries sit in the "data" array,
 * which must be present.
 */
public class TabListBannerListModel {

    public ArrayList<TabNewBannerModel> data_list = new ArrayList<>();

    public TabListBannerListModel(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            data_list.add(new TabNewBannerModel(jsonArray.optJSONObject(i)));
        }
    }
}
