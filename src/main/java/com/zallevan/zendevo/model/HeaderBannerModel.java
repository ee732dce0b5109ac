/*
 * Copies one banner entry from a JSON object into string fields; a null object leaves all of them
 * null, and absent keys give empty strings.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class HeaderBannerModel implements Serializable {
        public String title;
        public String id;
        public String platform;
        public String img;
        public String link;
        public String place;
        public String start_time;
        public String end_time;
        public String status;

        public HeaderBannerModel(JSONObject jsonObject){
                if(jsonObject!=null){
                        this.id=jsonObject.optString("id");
                        this.platform=jsonObject.optString("platform");
                        this.img=jsonObject.optString("img");
                        this.link=jsonObject.optString("link");
                        this.place=jsonObject.optString("place");
                        this.start_time=jsonObject.optString("start_time");
                        this.end_time=jsonObject.optString("end_time");
                        this.status=jsonObject.optString("status");
                        // The title is read from the "headerTitle" key, not "title", so a payload
                        // carrying only "title" leaves this field empty.
                        this.title=jsonObject.optString("headerTitle");
                }
        }


}
