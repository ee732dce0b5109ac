/*
 * Maps one image record from JSON into four string fields, where absent keys give empty strings.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ImagesModel implements Serializable{

    public String id;
    public String good_id;
    public String resource_name;
    public String create_time;

    public ImagesModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.good_id = jsonObject.optString("good_id");
            this.resource_name = jsonObject.optString("resource_name");
            this.create_time = jsonObject.optString("create_time");
        }
    }

    /**
     * Leaves every field null, for callers that assign the fields themselves.
     */
    public ImagesModel() {
    }
}
