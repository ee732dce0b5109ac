/*
 * Holds one hot-word entry, copying id and hotwords as text from a JSON object; a null object
 * leaves both null.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class HotWordModel implements Serializable {

    public String id;
    public String hotwords;

    public HotWordModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.hotwords = jsonObject.optString("hotwords");
        }
    }
}
