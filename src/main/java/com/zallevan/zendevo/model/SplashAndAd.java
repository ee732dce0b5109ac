/*
 * Holds one splash and advertisement record read by Gson, mapping ad_img, start_img, is_ad_show
 * and addtime onto differently named fields.
 */
package com.zallevan.zendevo.model;

import com.google.gson.annotations.SerializedName;

public class SplashAndAd {

    public String id;
    public String name;
    @SerializedName("ad_img")
    public String adimage;
    @SerializedName("start_img")
    public String splashImage;
    public String ad_link_android;
    public String is_del;
    @SerializedName("is_ad_show")
    public String showAd;
    @SerializedName("addtime")
    public String time;

    /**
     * True only when is_ad_show was exactly "1".
     */
    public boolean showAd(){
        return showAd.equals("1");
    }
    public boolean isDelete(){
        return is_del.endsWith("1");
    }
}
