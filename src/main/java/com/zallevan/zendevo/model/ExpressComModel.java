/*
 * Holds a shipping company entry parsed from JSON; a null object leaves id, com and no all null.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ExpressComModel implements Serializable {

    public String id;
    public String com;
    public String no;

    public ExpressComModel(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            com = json.optString("com");
            no = json.optString("no");
        }
    }
}
