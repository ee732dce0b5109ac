/*
 * Plain holder for one article's text, images and author fields, with no parsing of its own.
 */
package com.zallevan.zendevo.model;

public class ArticleModel {
    public String id;
    public String title;
    public String title_img;
    public String top_img;
    public String content;
    public String master_id;
    public String master_name;
    public String master_avatar;
    public String master_position;
}
