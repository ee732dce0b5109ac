/*
 * Gift card record whose Gson annotations map the JSON keys cardtype and card_img onto title and
 * imageUrl. The two getters format price and surplus through ToolUtils.formatPrice on every call
 * rather than returning the priceStr and surplusStr fields.
 */
package com.zallevan.zendevo.model;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.google.gson.annotations.SerializedName;

public class GiftCard {
    public String id;
    @SerializedName("cardtype")
    public String title;
    public String price;
    public String surplus;
    @SerializedName("card_img")
    public String imageUrl;
    public String date;
    public String priceStr;
    public String surplusStr;
    public String giftcard_id;
    public String giftcard_list_id;

    public boolean checked = false;

    public String getPriceStr() {
        return ToolUtils.formatPrice(price);
    }

    public String getSurplusStr() {
        return ToolUtils.formatPrice(surplus);
    }
}
