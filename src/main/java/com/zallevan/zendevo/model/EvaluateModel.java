/*
 * Parses one product review from JSON: text, score and time as strings, the reviewer as a nested
 * User, and the image entries as a list of strings.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateModel implements Serializable {
    public String id;
    public String content;
    public String uid;
    public String score;
    public String create_time;
    public User user;
    public List<String> images = new ArrayList<>();

    public class User implements Serializable {
        public String nickname;
        public String avatar;
        public String uid;

        public User(JSONObject json) {
            if (json != null) {
                nickname = json.optString("nickname");
                avatar = json.optString("avatar");
                uid = json.optString("uid");
            }
        }
    }

    public EvaluateModel(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            content = json.optString("content");
            uid = json.optString("uid");
            score = json.optString("score");
            create_time = json.optString("create_time");
            // A User is always created here, even when the user key is missing, in which case its
            // fields stay null.
            user = new User(json.optJSONObject("user"));
            JSONArray imgArray = json.optJSONArray("images");
            images.clear();
            // Each image entry is read with optString, so a non-string element becomes its text
            // form; a missing images array leaves the list empty.
            if (imgArray != null && imgArray.length() > 0) {
                for (int i = 0; i < imgArray.length(); i++) {
                    images.add(imgArray.optString(i));
                }
            }
        }
    }
}
