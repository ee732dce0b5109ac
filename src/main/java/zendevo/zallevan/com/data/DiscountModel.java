package zendevo.zallevan.com.data;

import org.json.JSONObject;

/**
 * 优惠券，一条 Coupon/lists 的记录
 */
public class DiscountModel {

    public String id;
    /**
     * "1" 立减券，"2" 满减券
     */
    public String type;
    public String coupon_name;
    /**
     * 优惠金额（元），如 "20.00"
     */
    public String price;
    /**
     * 满减券的门槛金额（元）
     */
    public String conditions;
    /**
     * 有效期起止，unix 秒
     */
    public String start_time;
    public String end_time;
    /**
     * Not in the record: the caller copies the list's server timestamp here.
     */
    public String unix_time;

    public DiscountModel(JSONObject json) {
        id = json.optString("id");
        type = json.optString("type");
        coupon_name = json.optString("coupon_name");
        price = json.optString("price");
        conditions = json.optString("conditions");
        start_time = json.optString("start_time");
        end_time = json.optString("end_time");
    }
}
