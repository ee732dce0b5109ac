/*
 * Parses a goods-area section: header strings plus a list of GoodAreaModel blocks, keeping only
 * blocks whose start_time and end_time are both zero or bracket now inclusively. A null adData
 * leaves every field null and the list empty.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodAreaListModel implements Serializable {
    public String icon;
    public String name;
    public String sec_name;
    public List<GoodAreaModel> goodAreaModelList = new ArrayList<>();

    public GoodAreaListModel(JSONObject adData, long now) {
        if (adData != null) {
            this.icon = adData.optString("icon");
            this.name = adData.optString("name");
            this.sec_name = adData.optString("sec_name");
            JSONArray jsonArray = adData.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    GoodAreaModel goodAreaModel = new GoodAreaModel(jsonArray.optJSONObject(i));
                    // E.g. a block with start 1000 and end 2000 is kept for now 1000 through 2000;
                    // missing times read as zero, so such a block is always kept.
                    if ((goodAreaModel.start_time == 0 && goodAreaModel.end_time == 0) || (now >= goodAreaModel.start_time && now <= goodAreaModel.end_time)) {
                        goodAreaModelList.add(goodAreaModel);
                    }
                }
            }
        }
    }
}
