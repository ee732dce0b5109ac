/*
 * Turns the payment response's data object into two optional parts: the order summary and the
 * server-signed parameters for a WeChat Pay request. The constructor checks each part separately,
 * so one can be present without the other. The fields are public and are filled only in the
 * constructors.
 */
package zendevo.zallevan.com.data.wechat;

import org.json.JSONObject;

/**
 * 支付接口为微信支付返回的 data：
 * {"wechatOrder": {统一下单结果}, "wechatJS": {调起微信支付的参数}}。
 * 缺少哪一部分，对应的字段就是 null。
 */
public class WeChatPayModel {

    public WechatOrder wechatOrder;
    public WechatJS wechatJS;

    public WeChatPayModel(JSONObject data) {
        if (data != null) {
            JSONObject order = data.optJSONObject("wechatOrder");
            if (order != null) {
                wechatOrder = new WechatOrder(order);
            }
            JSONObject js = data.optJSONObject("wechatJS");
            if (js != null) {
                wechatJS = new WechatJS(js);
            }
        }
    }

    /**
     * 统一下单的结果
     */
    public static class WechatOrder {
        /**
         * 商户订单号
         */
        public String out_trade_no;
        /**
         * A missing key reads as "", because optString returns an empty string for absent names.
         */
        public String prepay_id;

        public WechatOrder(JSONObject json) {
            out_trade_no = json.optString("out_trade_no");
            prepay_id = json.optString("prepay_id");
        }
    }

    /**
     * 调起微信支付（PayReq）的参数，已由服务器签名
     */
    public static class WechatJS {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * JSON 里的 "package"
         */
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;

        /**
         * Each value is copied as text, so a numeric timestamp in the JSON becomes its decimal
         * string.
         */
        public WechatJS(JSONObject json) {
            appid = json.optString("appid");
            partnerid = json.optString("partnerid");
            prepayid = json.optString("prepayid");
            // "package" is a Java keyword, hence the different field name.
            packageValue = json.optString("package");
            noncestr = json.optString("noncestr");
            timestamp = json.optString("timestamp");
            sign = json.optString("sign");
        }
    }
}
