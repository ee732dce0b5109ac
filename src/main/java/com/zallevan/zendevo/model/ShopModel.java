/*
 * Describes one shop as read by Gson, with fname and faddress mapped to name and address, and
 * derives display values from the raw fields. getDistance appends a KM unit and getTime builds an
 * opening-hours label from stime and etime. isShowDistance and getIsOut turn strings into flags.
 */
package com.zallevan.zendevo.model;

import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.google.gson.annotations.SerializedName;

public class ShopModel {
    private String id;
    @SerializedName("fname")
    private String name;
    @SerializedName("faddress")
    private String address;
    private String distance;
    private String stime;
    private String etime;
    private long originTime;
    private String time;
    private boolean showDistance;

    public boolean showLine=false;
    public boolean showGreenLine=false;
    public boolean showSelectText=false;
    private String is_out;

    public boolean isEable=true;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Appends the unit to the raw string, e.g. "2.5" becomes "2.5KM".
     */
    public String getDistance() {
        return distance + "KM";
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStime() {
        return stime;
    }

    public boolean isOut;

    /**
     * Rebuilds the label on every call and stores it in time, e.g. stime "09:00" and etime "21:00"
     * give 营业时间（09:00~21:00).
     */
    public String getTime() {
        time="营业时间（"+stime+"~"+etime+")";
        return time;
    }

    /**
     * True only when is_out is exactly "1" and ToolUtils.isSelf() returns false. An empty or null
     * is_out, any other value, or isSelf() being true all give false.
     */
    public boolean getIsOut(){
        if(TextUtils.isEmpty(is_out)){
            return false;
        }else {
            if(is_out.equals("1")) {
                if (ToolUtils.isSelf()){
                    return false;
                }else {
                    return true;
                }
            }else {
                return false;
            }
        }
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public long getOriginTime() {
        return originTime;
    }

    public void setOriginTime(long originTime) {
        this.originTime = originTime;
    }

    /**
     * Derived from distance alone: "3.1" gives true, while null, "" or "0" give false.
     */
    public boolean isShowDistance() {

        return !TextUtils.isEmpty(distance)&&!distance.equals("0");
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}
