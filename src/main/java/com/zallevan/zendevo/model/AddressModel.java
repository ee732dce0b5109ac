/*
 * Holds one delivery address, which is either parsed from JSON, created empty as a placeholder, or
 * filled from a ShipAddressModel. The JSON constructor copies the identity and location fields
 * when they are present. It then builds addressStr by joining the region names, the street address
 * and mph. isEmpty marks an address that has no data. show and isRed are display flags set through
 * setters, while isOut comes from the JSON.
 */
package com.zallevan.zendevo.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressModel  implements Serializable{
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
    public String province_str;
    public String city_str;
    public String district_str;
    public String latitude;
    public String longitude;
    //距离
    public String distance;
    //门牌号
    public String mph;
    //地址拼接
    public String addressStr;
    //是否空对象
    public boolean isEmpty = false;
    public boolean show = true;
    //是否颜色变红
    public boolean isRed = false;
    public boolean isOut = false;

    public AddressModel(JSONObject jsonObject)
    {
        // A null object leaves every field at its default, with isEmpty still false.
        if(jsonObject != null)
        {
            try {
                // Fields guarded by has() stay null when their key is absent, rather than becoming
                // empty strings as the optString reads below do.
                if(jsonObject.has("id"))
                {
                    id = jsonObject.getString("id");
                }
                if(jsonObject.has("uid"))
                {
                    uid = jsonObject.getString("uid");
                }

                if(jsonObject.has("province"))
                {
                    province = jsonObject.getString("province");
                }
                if(jsonObject.has("city"))
                {
                    city = jsonObject.getString("city");
                }
                if(jsonObject.has("district"))
                {
                    district = jsonObject.getString("district");
                }
                if(jsonObject.has("address"))
                {
                    address = jsonObject.getString("address");
                }
                if(jsonObject.has("is_default"))
                {
                    is_default = jsonObject.getString("is_default");
                }
                if(jsonObject.has("telphone"))
                {
                    telphone = jsonObject.getString("telphone");
                }
                if(jsonObject.has("consignee"))
                {
                    consignee = jsonObject.getString("consignee");
                }

                if(jsonObject.has("status"))
                {
                    status = jsonObject.getString("status");
                }
                if(jsonObject.has("create_time"))
                {
                    create_time = jsonObject.getString("create_time");
                }
                if(jsonObject.has("update_time"))
                {
                    update_time = jsonObject.getString("update_time");
                }
                if(jsonObject.has("province_str"))
                {
                    province_str = jsonObject.getString("province_str");
                }
                if(jsonObject.has("city_str"))
                {
                    city_str = jsonObject.getString("city_str");
                }

                if(jsonObject.has("district_str"))
                {
                    district_str = jsonObject.getString("district_str");
                }

                latitude = jsonObject.optString("latitude");
                longitude = jsonObject.optString("longitude");
                // optDouble yields NaN when the key is missing or not numeric, so distance then
                // holds the text "NaN"; a value of 1.5 becomes "1.5".
                distance = String.valueOf(jsonObject.optDouble("distance"));
                // Only an is_out of 1 sets the flag; a missing key reads as 0 and gives false.
                isOut = jsonObject.optInt("is_out") == 1;
                mph = jsonObject.optString("mph");
                if (mph == null) {
                    mph = "";
                }
                // Example: province_str "A", city_str "B", district_str "C", address "D 5" and mph
                // "101" give "ABCD 5101", with no separators between the parts.
                addressStr = province_str + city_str + district_str + address + mph;

            } catch (JSONException e) {
                e.toString();
            }
        }
    }

    /**
     * Placeholder with no data; every string field stays null.
     */
    public AddressModel()
    {
        isEmpty = true;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setIsRed(boolean isRed) {
        this.isRed = isRed;
    }

    /**
     * Copies only id, telphone, consignee and the joined address from a ShipAddressModel. A null
     * source, or one without an id, marks this address empty and leaves the other fields as they
     * were.
     */
    public void setData(ShipAddressModel shipAddressModel) {
        if (shipAddressModel == null || shipAddressModel.id == null) {
            isEmpty = true;
            return;
        }

        id = shipAddressModel.id;
        telphone = shipAddressModel.telphone;
        consignee = shipAddressModel.consignee;
        addressStr = shipAddressModel.province_str + shipAddressModel.city_str + shipAddressModel.district_str + shipAddressModel.address + shipAddressModel.mph;
        isEmpty = false;
    }

}
