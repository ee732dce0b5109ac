/*
 * Copies an activity's JSON fields as strings. Only price is converted: it is divided by 100 and
 * kept with two decimals. A null object leaves every field null.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class GoodsActivityModel implements Serializable {

	public String id;
	public String activity_type;
	public String name;
	public String activity_object;
	public String object_id;
	public String url;
	public String use_time_interval;
	public String start_time;
	public String end_time;
	public String status;
	public String use_price;
	public String price;
	public String use_stock;
	public String stock_number;
	public String create_time;
	public String update_time;

	public GoodsActivityModel(JSONObject json_data){

		if (json_data != null){

			this.id = json_data.optString("id");
			this.activity_type = json_data.optString("activity_type");
			this.name = json_data.optString("name");
			this.activity_object = json_data.optString("activity_object");
			this.object_id = json_data.optString("object_id");
			this.url = json_data.optString("url");
			this.use_time_interval = json_data.optString("use_time_interval");
			this.start_time = json_data.optString("start_time");
			this.end_time = json_data.optString("end_time");
			this.status = json_data.optString("status");
			this.use_price = json_data.optString("use_price");
			// For example, "2550" becomes "25.50". Whenever json_data is non-null, price must be
			// numeric text, because parseDouble throws NumberFormatException otherwise and this
			// constructor doesn't catch it.
			this.price =String.format("%.2f",Double.parseDouble(json_data.optString("price")) / 100) ;
			this.use_stock = json_data.optString("use_stock");
			this.stock_number = json_data.optString("stock_number");
			this.create_time = json_data.optString("create_time");
			this.update_time = json_data.optString("update_time");

		}
	}

}
