/*
 * Parses a JSON object into four strings and an ordered list of ExpressItemModel entries built
 * from its "list" array. Because list is created at declaration, a null object, an absent array or
 * an empty array all leave it empty rather than null.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressModel  implements Serializable {

	public String  company;
	public String  com;
	public String  no;
	public String  status;

	public List<ExpressItemModel> list = new ArrayList<>();

	public ExpressModel(JSONObject json_data){
		if (json_data != null){
			this.company = json_data.optString("company");
			this.com = json_data.optString("com");
			this.no = json_data.optString("no");
			this.status = json_data.optString("status");
			JSONArray list_data = json_data.optJSONArray("list");
			if (list_data!=null && list_data.length()>0){
				for (int i =0;i<list_data.length();i++){
					list.add(new ExpressItemModel(list_data.optJSONObject(i)));
				}
			}
		}
	}
}
