/*
 * Collects Act entries parsed from the "data" array of a JSON object, in array order; the no-arg
 * constructor leaves the list empty.
 */
package com.zallevan.zendevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberAct {
    public ArrayList<Act> data_list = new ArrayList<>();

    public MemberAct() {
    }

    public MemberAct(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            // An element that isn't an object gives null here, which produces an Act whose fields
            // stay null.
            data_list.add(new Act(jsonArray.optJSONObject(i)));
        }
    }

    public class Act {
        public String title_img;
        public String title;
        public String act_id;

        public Act(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.title_img = jsonObject.optString("title_img");
                this.title = jsonObject.optString("title");
                this.act_id = jsonObject.optString("act_id");
            }
        }

        /**
         * Builds an entry from given values without any JSON.
         */
        public Act(String title_img, String title, String act_id) {
            this.title_img = title_img;
            this.title = title;
            this.act_id = act_id;
        }
    }
}
