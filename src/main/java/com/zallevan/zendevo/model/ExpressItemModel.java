/*
 * One entry of ExpressModel's list: copies three JSON strings, leaving all of them null for a null
 * object and empty for absent keys.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ExpressItemModel  implements Serializable {

	public String  datetime;// 时间
	public String  remark;
	public String  zone ;

	public ExpressItemModel(JSONObject json_data){
		if (json_data != null){
			this.datetime = json_data.optString("datetime");
			this.remark = json_data.optString("remark");
			this.zone = json_data.optString("zone");

		}
	}
}
