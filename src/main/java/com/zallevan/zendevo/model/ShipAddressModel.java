/*
 * Holds one shipping address read from an org.json JSONObject. The constructor copies sixteen keys
 * of the same names into public String fields with optString, so a missing key yields an empty
 * string rather than null. A null object leaves every field null. The class is Serializable, so an
 * instance can be placed in an Intent or Bundle.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 地址数据模型
 */
public class ShipAddressModel implements Serializable {

    public String id;
    public String uid;
    public String province;
    public String city;
    public String district;
    public String address;
    public String is_default;
    public String telphone;
    public String consignee;
    public String status;
    public String create_time;
    public String update_time;
    /**
     * The constructor reads the *_str fields separately from province, city and district. Neither
     * set is derived from the other.
     */
    public String province_str;
    public String city_str;
    public String district_str;
    public String mph;

    public ShipAddressModel(JSONObject model) {
        if (model != null) {
            id = model.optString("id");
            uid = model.optString("uid");
            province = model.optString("province");
            city = model.optString("city");
            district = model.optString("district");
            address = model.optString("address");
            is_default = model.optString("is_default");
            telphone = model.optString("telphone");
            consignee = model.optString("consignee");
            status = model.optString("status");
            create_time = model.optString("create_time");
            update_time = model.optString("update_time");
            province_str = model.optString("province_str");
            city_str = model.optString("city_str");
            district_str = model.optString("district_str");
            mph = model.optString("mph");
        }
    }
}
