/*
 * Pairs a recipient's message record with its nested MessageInfo, which is parsed from the
 * "message_info" sub-object.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageModel implements Serializable {

    public MessageInfo messageInfo;
    public String id;
    public String message_id;
    public String uid;
    public String is_read;
    public String can_see;
    public String status;
    public String create_time;
    public String from_uid;
    /**
     * A local flag, set false at construction and never read from JSON.
     */
    public boolean check=false;


    public MessageModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A MessageInfo is created whenever the outer object exists, even without the
            // sub-object, so messageInfo is non-null but may hold only nulls.
            this.messageInfo = new MessageInfo(jsonObject.optJSONObject("message_info"));
            this.id = jsonObject.optString("id");
            this.message_id = jsonObject.optString("message_id");
            this.uid = jsonObject.optString("uid");
            this.from_uid = jsonObject.optString("from_uid");
            this.is_read = jsonObject.optString("is_read");
            this.can_see = jsonObject.optString("can_see");

            this.status = jsonObject.optString("status");
            this.create_time = jsonObject.optString("create_time");
        }
    }

}
