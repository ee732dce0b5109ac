/*
 * Parses the pinpaiqiang section: header strings and an ArrayList of IconModel entries, each kept
 * only when both its times are zero or now lies between them inclusively. A null data object
 * leaves the fields null and the list empty.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinpaiModel implements Serializable{
    public String icon;
    public String name;
    public String sec_name;
    public ArrayList<IconModel> list = new ArrayList<>();
    public PinpaiModel(JSONObject data, long now) {
        if (data != null){
            this.icon = data.optString("icon");
            this.name = data.optString("name");
            this.sec_name = data.optString("sec_name");
            JSONArray mPinpaiArray = data.optJSONArray("list");
            if (mPinpaiArray!=null && mPinpaiArray.length() > 0){
                for (int j = 0 ; j < mPinpaiArray.length() ; j ++){
                    IconModel iconModel = new IconModel(mPinpaiArray.optJSONObject(j));
                    // A single non-zero bound still counts as a window: start 0 with end 500 drops
                    // now 600.
                    if ((iconModel.start_time == 0 && iconModel.end_time ==0) || (now >= iconModel.start_time && now <= iconModel.end_time)){
                        list.add(iconModel);
                    }
                }
            }
        }
    }
}
