/*
 * Parses a header plus a list of IconModel items, dropping each item whose time window excludes
 * now, while items with both times zero are always kept. The hengxiangad and picspecial modules in
 * AppIndexModel both build one of these.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HengxiangListModel implements Serializable {

    public String name;
    public String sec_name;
    public String icon;
    public List<IconModel> list = new ArrayList<>();

    public HengxiangListModel(JSONObject data, long now) {
        if (data != null) {
            this.name = data.optString("name");
            this.sec_name = data.optString("sec_name");
            this.icon = data.optString("icon");
            JSONArray jsiArray = data.optJSONArray("list");
            if (jsiArray != null && jsiArray.length() > 0) {
                for (int j = 0; j < jsiArray.length(); j++) {
                    IconModel iconModel = new IconModel(jsiArray.optJSONObject(j));
                    // Inclusive on both ends: start 10 and end 20 keep now 10 and now 20 but drop
                    // now 21.
                    if ((iconModel.start_time == 0 && iconModel.end_time == 0) || (now >= iconModel.start_time && now <= iconModel.end_time)) {
                        list.add(iconModel);
                    }
                }
            }
        }
    }
}
