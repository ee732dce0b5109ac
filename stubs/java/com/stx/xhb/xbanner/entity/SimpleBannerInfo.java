// Replacement for com.xhb:xbanner (not served by any registry): only the members this app calls.
package com.stx.xhb.xbanner.entity;

/**
 * One XBanner item: the image to load (handed to XBanner.XBannerAdapter as the model) and the
 * caption shown under it.
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
