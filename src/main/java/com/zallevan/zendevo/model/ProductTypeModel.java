/*
 * Copies a product type's id, name, icon and level as strings; missing keys give "", and a null
 * object leaves all fields null.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ProductTypeModel implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String level;

    public ProductTypeModel(JSONObject json) {
        if (json != null) {
            this.id = json.optString("id");
            this.name = json.optString("name");
            this.icon = json.optString("icon");
            this.level = json.optString("level");
        }
    }

}
