/*
 * Parses a plate record and its image ads from org.json, copying plain fields with optString and
 * building a PlateAdModel for each entry under images.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlateModel  implements Serializable {
    public String id;
    public String name;
    public String platform;
    public String start_time;
    public String end_time;
    public String status;
    public List<PlateAdModel> plateAdModels=new ArrayList<>();

    public PlateModel(JSONObject json){
        if(json!=null){
            try {
                this.id=json.optString("id");
                this.name=json.optString("name");
                this.platform=json.optString("platform");
                this.start_time=json.optString("start_time");
                this.end_time=json.optString("end_time");
                this.status=json.optString("status");

                plateAdModels.clear();
                JSONArray jsonArray=json.optJSONArray("images");
                if(jsonArray!=null&&jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        // Each images entry must be a JSON object: the cast is unchecked, and a
                        // ClassCastException is not caught by the JSONException handler below.
                        PlateAdModel model= new PlateAdModel((JSONObject) jsonArray.get(i));
                        plateAdModels.add(model);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }
    /**
     * Leaves every field null and the ad list empty.
     */
    public PlateModel(){}

    /**
     * A non-static inner class, so each ad is created through, and keeps a reference to, a
     * PlateModel.
     */
    public class PlateAdModel{
        public String id;
        public String ad_id;
        public String resource_name;
        public String link;
        public String image;
        public PlateAdModel(){}
        public PlateAdModel(JSONObject json){
            if(json!=null){
                this.id=json.optString("id");
                this.ad_id=json.optString("ad_id");
                this.resource_name=json.optString("resource_name");
                this.link=json.optString("link");
                this.image=json.optString("image");
            }
        }
    }
}
