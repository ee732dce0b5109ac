/*
 * Holds one story list entry in public String fields, with the click, collect and comment counts
 * also kept as strings. Each getter returns its field unchanged, so values appear exactly as
 * stored, with no parsing or defaults.
 */
package com.zallevan.zendevo.model;

public class StorysModel {

    public String id;
    public String title;
    public String title_img;
    public String type;
    public String click_count;
    public String collect_count;
    public String comment_count;
    public String add_time;
    public String desc;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getType() {
        return type;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getDesc() {
        return desc;
    }
}
