/*
 * Turns a JSONObject into an XBanner item: optString fills img_url, link_url and title, giving ""
 * for missing keys. The two overrides hand the banner img_url as the image to load and title as
 * its caption.
 */
package com.zallevan.zendevo.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import org.json.JSONObject;

public class TabNewBannerModel extends SimpleBannerInfo {

    public String img_url;
    public String link_url;
    public String title;

    public TabNewBannerModel(JSONObject model) {
        if (model != null) {
            img_url = model.optString("img_url");
            link_url = model.optString("link_url");
            title = model.optString("title");
        }
    }

    @Override
    public Object getXBannerUrl() {
        return img_url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
