/*
 * Reads one top-level category from a JSONObject, with requestCode choosing which keys to read.
 * Only code 3 also reads an icon and a child array of ProductTypeModel entries. The class is
 * Serializable, and child is an ArrayList, which lets it be put into a Bundle as a Serializable.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopClassifyModel implements Serializable {

    public TopClassifyModel(JSONObject model, int requestCode) {
        if (model != null) {
            // Code 1 reads id and name, and code 2 reads category_id and category_name into the
            // same fields. Any other code leaves id, name and icon null and child empty.
            switch (requestCode) {
                case 1:
                    id = model.optString("id");
                    name = model.optString("name");
                    break;
                case 2:
                    id = model.optString("category_id");
                    name = model.optString("category_name");
                    break;
                case 3:         // 带图标与子分类
                    id = model.optString("id");
                    name = model.optString("name");
                    icon = model.optString("icon");
                    JSONArray mArray = model.optJSONArray("child");
                    // child already exists here because field initializers run before the
                    // constructor body, even though the field is declared below.
                    child.clear();
                    if (mArray != null && mArray.length() > 0) {
                        for (int i = 0; i < mArray.length(); ++i) {
                            try {
                                ProductTypeModel productTypeModel = new ProductTypeModel((JSONObject) mArray.get(i));
                                child.add(productTypeModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    public String icon;
    public String id;
    public String name;
    public ArrayList<ProductTypeModel> child = new ArrayList<>();
}
