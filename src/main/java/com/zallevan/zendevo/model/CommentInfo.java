/*
 * Gson fills the two fields from the keys main_comment and replay_comment through @SerializedName.
 */
package com.zallevan.zendevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentInfo {

    @SerializedName("main_comment")
    public CookHouseComment mainComment;

    @SerializedName("replay_comment")
    public List<CookHouseComment> replyComments;//回复评论

}
