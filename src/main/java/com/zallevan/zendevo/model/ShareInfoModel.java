package com.zallevan.zendevo.model;

/**
 * 网页传来的分享信息：图片、标题、描述和链接。
 */
public class ShareInfoModel {
    public String img;
    public String title;
    public String desc;
    public String link;
}
