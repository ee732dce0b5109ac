/*
 * Holds one video entry read by Gson, with title_big_img and video_link mapped to title_img and
 * url. has_collect is the stored collect state and hasCollect the one toggled on screen.
 */
package com.zallevan.zendevo.model;

import com.google.gson.annotations.SerializedName;

public class VideoModel {

    public String id;

    public String master_name;
    public String master_position;
    public String master_avatar;
    @SerializedName("title_big_img")
    public String title_img;
    public String title;
    public String time;
    public String comment_count;
    public String has_collect;
    public boolean hasCollect;
    @SerializedName("video_link")
    public String url;

    public boolean getHasCollect(){
        return !has_collect.equals("0");
    }
    /**
     * transient keeps Gson and Java serialization from writing or reading this flag.
     */
    private transient boolean hasCollectRead;
    /**
     * Flips only the hasCollect field, which starts from has_collect. has_collect stays unchanged.
     */
    public void collect(){
        // Example: with has_collect "1", the first call seeds true and flips it to false, and the
        // second call flips it back to true.
        if (!hasCollectRead) {
            hasCollect = getHasCollect();
            hasCollectRead = true;
        }
        hasCollect = !hasCollect;
    }
    public void comment(){
    }
}
