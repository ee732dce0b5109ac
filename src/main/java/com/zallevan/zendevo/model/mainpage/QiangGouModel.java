/*
 * Parses the qianggou module: its own display fields and time window plus a nested ActivityModel
 * built from the activity object with the same now. The window is not applied here; AppIndexModel
 * decides whether to keep the result.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;

import org.json.JSONObject;

public class QiangGouModel implements Serializable {

    public String icon;
    public String id;
    public String image;
    public String name;
    public String link;
    public String wx_link;
    public long start_time;
    public long end_time;
    public String is_range;
    public String sec_name;
    public ActivityModel activityModel;

    public QiangGouModel(JSONObject jsonObject, long now) {
        if (jsonObject != null) {
            this.image = jsonObject.optString("image");
            this.name = jsonObject.optString("name");
            this.link = jsonObject.optString("link");
            this.wx_link = jsonObject.optString("wx_link");
            this.start_time = jsonObject.optLong("start_time");
            this.end_time = jsonObject.optLong("end_time");
            this.is_range = jsonObject.optString("is_range");
            this.sec_name = jsonObject.optString("sec_name");

            // optJSONObject gives null when activity is absent or not an object, and that value is
            // handed on unchanged together with now.
            this.activityModel = new ActivityModel(jsonObject.optJSONObject("activity"), now);
        }
    }
}
