/*
 * Copies image, word and name from one JSONObject, leaving them null when the object is null.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;

import org.json.JSONObject;

public class MainStaticModel implements Serializable {

    public String image;
    public String word;
    public String name;

    public MainStaticModel(JSONObject jObject) {
        if (jObject != null) {
            this.image = jObject.optString("image");
            this.word = jObject.optString("word");
            this.name = jObject.optString("name");

        }
    }
}
