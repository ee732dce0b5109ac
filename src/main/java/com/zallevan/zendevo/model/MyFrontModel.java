/*
 * Describes one entry with server fields parsed from JSON plus local-only fields that keep their
 * defaults unless they are set in code.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class MyFrontModel implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String link;
    public int place;
    public String status;
    public String create_time;
    /**
     * The fields from here down are never read from JSON; the JSON constructor leaves them at 0,
     * false or an empty string.
     */
    public int localSourceId = 0;
    public boolean isLocal = false;
    public String localLink = "";
    public boolean showOrderNum = false;
    public String orderNum = "";


    public MyFrontModel() {

    }

    public MyFrontModel(JSONObject jsonObject) {

        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.name = jsonObject.optString("name");
            this.icon = jsonObject.optString("icon");
            this.link = jsonObject.optString("link");
            // optInt gives 0 when place is absent or not numeric, while a numeric string such as
            // "3" yields 3.
            this.place = jsonObject.optInt("place");
            this.status = jsonObject.optString("status");
            this.create_time = jsonObject.optString("create_time");
        }
    }
}
