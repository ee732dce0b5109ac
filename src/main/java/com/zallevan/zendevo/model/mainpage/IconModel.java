/*
 * Holds one icon or ad entry copied from a JSONObject; start_time and end_time are read through
 * optLong, so absent keys give 0, which the list parsers treat as no time limit. A null object
 * leaves the text fields null and both times 0.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;

import org.json.JSONObject;

public class IconModel implements Serializable {

    public String image;
    public String name;
    public String link;
    public String wx_link;
    public long start_time;
    public long end_time;
    public String is_range;
    public String sec_name;

    public IconModel(JSONObject jsiArray) {
        if (jsiArray != null) {
            this.image =  jsiArray.optString("image");
            this.name = jsiArray.optString("name");
            this.link = jsiArray.optString("link");
            this.wx_link = jsiArray.optString("wx_link");
            this.start_time = jsiArray.optLong("start_time");
            this.end_time = jsiArray.optLong("end_time");
            this.is_range = jsiArray.optString("is_range");
            this.sec_name = jsiArray.optString("sec_name");
        }
    }
}
