// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * A product card: title, description, note (the price) and picture URL.
 */
public class ProductDetail implements Serializable {

    private String title;
    private String desc;
    private String note;
    private String picture;
    private boolean alwaysSend;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getNote() {
        return note;
    }

    public String getPicture() {
        return picture;
    }

    public static class Builder {

        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        /**
         * With true the card is sent each time the service screen opens.
         */
        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
