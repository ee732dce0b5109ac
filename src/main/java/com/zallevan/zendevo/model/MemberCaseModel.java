/*
 * Plain holder for one member case entry: seven string fields that are public and also exposed
 * through getters, with no parsing and no setters.
 */
package com.zallevan.zendevo.model;

public class MemberCaseModel {
    public String id;
    public String title;
    public String title_img;
    public String click_count;
    public String collect_count;
    public String comment_count;
    public String has_video;

    /**
     * Leaves all fields null; within this class, the only way to give them values is direct
     * assignment to the public fields.
     */
    public MemberCaseModel() {

    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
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

    public String getHas_video() {
        return has_video;
    }
}
