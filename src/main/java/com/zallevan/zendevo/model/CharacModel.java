package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商品特色（详情里的 "icon" 数组的一项）：名称和图标地址。A null object leaves both fields null.
 */
public class CharacModel implements Serializable {
    public String name;
    public String icon;

    public CharacModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.name = jsonObject.optString("name");
            this.icon = jsonObject.optString("icon");
        }
    }
}
