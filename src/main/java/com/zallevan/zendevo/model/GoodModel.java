/*
 * Builds a goods record from one of two JSON shapes. The public constructor reads a listing shape,
 * formats activity_price through ToolUtils and wraps price_system in the inner class. parseShop
 * goes through the private constructor instead, which reads sale_price, vip_price and main_image
 * and fills priceStr and activityPriceStr. Each path leaves the fields it doesn't read null.
 */
package com.zallevan.zendevo.model;

import android.util.Log;

import zendevo.zallevan.com.data.utils.ToolUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class GoodModel implements Serializable {

	public String price;
	public String activity_id;
	public String id;
	public String name;
	public String sec_name; // 标题描述
	public String activity_price;
	public String evaluate_number;
	public String is_sold;
	public String activity_name;
	public String has_activity;
	public String images;
	public String is_collection; //判断是否收藏
	public String is_hot;
	public String praise;
	public String img_list;
	public String is_limit_buy;
	public String limit_count;
	public price_system price_system;



	public String activityPriceStr;
	public String priceStr;

	public String model;

	public GoodModel(JSONObject object) {
		if (object != null) {
			id = object.optString("id");
			name = object.optString("name");
			sec_name = object.optString("sec_name");
			price = object.optString("price");
			activity_id = object.optString("activity_id");
			// activity_price arrives in hundredths and is kept with two decimals, e.g. "1999"
			// becomes "19.99". A good without an activity has none, and gets "0.00".
			activity_price = ToolUtils.formatPrice(object.optString("activity_price"));
			evaluate_number = object.optString("evaluate_number");
			is_sold = object.optString("is_sold");
			activity_name = object.optString("activity_name");
			has_activity = object.optString("has_activity");
			images= object.optString("images");
			is_collection = object.optString("is_collection");
			is_hot = object.optString("is_hot");
			praise = object.optString("praise");
			img_list = object.optString("img_list");
			is_limit_buy = object.optString("is_limit_buy");
			limit_count = object.optString("limit_count");
			// price_system is created even when the key is absent, so it is non-null once this
			// constructor has run with a non-null object; its own fields stay null in that case.
			price_system = new price_system(object.optJSONObject("price_system"));

		}
	}



	public static GoodModel parseShop(JSONObject object) {
		return new GoodModel(object, true);
	}

	/**
	 * The boolean only tells this overload apart from the public one; its value is not read.
	 */
	private GoodModel(JSONObject object, boolean shop) {
		if (object != null) {
			id = object.optString("id");
			name = object.optString("name");
			model = object.optString("model");
			price = object.optString("sale_price");
			activity_price = object.optString("vip_price");
			images = object.optString("main_image");
			// In this shape, images and img_list both hold the same main_image value.
			img_list = object.optString("main_image");
			priceStr = ToolUtils.formatPrice(price);
			activityPriceStr = ToolUtils.formatPrice(activity_price);
		}
	}

	public class price_system implements Serializable {

		public String is_crossed;
		public String crossed_price;
		public String price;


		public price_system(JSONObject object) {
			if (object != null) {
				Log.v("zdxdddd"," ---------- "+object.toString());
				is_crossed = object.optString("is_crossed");
				// Divides by 100 and keeps two decimals in the default locale, e.g. "12900" gives
				// "129.00". An absent or non-numeric value makes parseDouble throw
				// NumberFormatException, which leaves the GoodModel constructor.
				crossed_price = String.format("%.2f",Double.parseDouble(object.optString("crossed_price")) / 100);
				price = String.format("%.2f",Double.parseDouble(object.optString("price")) / 100);

			}
		}
	}
}
