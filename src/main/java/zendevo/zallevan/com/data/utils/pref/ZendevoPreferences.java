/*
 * Wraps the SharedPreferences file "zendevo" with one getter and one setter per key. String
 * entries go through get and set, so a missing value reads as "" and every write uses apply.
 * Instances made from any context share the same data, because Android keeps one SharedPreferences
 * object per file name. Values are stored as raw text, mostly JSON from the server. Parsing is
 * left to callers, as ToolUtils.getUserInfo does with the user entry.
 */
package zendevo.zallevan.com.data.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences：登录用户、游客 token、各页面的缓存数据和支付流程的标记
 */
public class ZendevoPreferences {

    /**
     * Separate from the file ToolUtils uses for shop and delivery state; the two share no keys.
     */
    private static final String NAME = "zendevo";

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_APP_INDEX = "app_index";
    private static final String KEY_MAIN_TOP_BANNER = "main_top_banner";
    private static final String KEY_MAIN_RECOMMEND = "main_recommend";
    private static final String KEY_COOK_HOUSE_INDEX = "cook_house_index";
    private static final String KEY_TABLE_AND_AD = "table_and_ad";
    private static final String KEY_DEFAULT_ADDRESS = "default_address";
    private static final String KEY_ORDER_TYPE = "order_type";
    private static final String KEY_PIN_TUAN_PAY = "pin_tuan_pay";
    private static final String KEY_SECKILL_PAY = "seckill_pay";
    private static final String KEY_WEB_ORDER = "web_order";
    private static final String KEY_WEB_PAY_ERRNO = "web_pay_errno";
    private static final String KEY_APP_H5 = "app_h5";

    private SharedPreferences mPreferences;

    public ZendevoPreferences(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // The "" default means callers test for emptiness instead of null.
        return mPreferences.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 登录用户的 JSON（UserInfo.toString()），未登录为 ""
     */
    public String getUserInfo() {
        return get(KEY_USER_INFO);
    }

    /**
     * Storing "" here makes ToolUtils.getUserInfo return null.
     */
    public void setUserInfo(String userInfo) {
        set(KEY_USER_INFO, userInfo);
    }

    /**
     * 游客登录得到的 token
     */
    public String getToken() {
        return get(KEY_TOKEN);
    }

    /**
     * ToolUtils.guestLogin writes this after a successful guest login.
     */
    public void setToken(String token) {
        set(KEY_TOKEN, token);
    }

    //首页数据缓存
    public String getAppIndex() {
        return get(KEY_APP_INDEX);
    }

    public void setAppIndex(String appIndex) {
        set(KEY_APP_INDEX, appIndex);
    }

    //首页头部 banner 缓存
    public String getMainTopBanner() {
        return get(KEY_MAIN_TOP_BANNER);
    }

    public void setMainTopBanner(String banner) {
        set(KEY_MAIN_TOP_BANNER, banner);
    }

    //首页推荐缓存
    public String getMainRecommend() {
        return get(KEY_MAIN_RECOMMEND);
    }

    public void setMainRecommend(String recommend) {
        set(KEY_MAIN_RECOMMEND, recommend);
    }

    //厨房页缓存
    public String getCookHouseIndex() {
        return get(KEY_COOK_HOUSE_INDEX);
    }

    public void setCookHouseIndex(String index) {
        set(KEY_COOK_HOUSE_INDEX, index);
    }

    /**
     * 启动广告：广告接口 data 对象的文本，"" 表示没有
     */
    public String getTableAndAd() {
        return get(KEY_TABLE_AND_AD);
    }

    public void setTableAndAd(String tableAndAd) {
        set(KEY_TABLE_AND_AD, tableAndAd);
    }

    /**
     * 默认配送地址：Address/get_map 返回的 data
     */
    public String getDefaultAddress() {
        return get(KEY_DEFAULT_ADDRESS);
    }

    public void setDefaultAddress(String address) {
        set(KEY_DEFAULT_ADDRESS, address);
    }

    /**
     * 正在微信支付的订单类型，活动报名为 "act_order"
     */
    public String getOrderType() {
        return get(KEY_ORDER_TYPE);
    }

    public void setOrderType(String orderType) {
        set(KEY_ORDER_TYPE, orderType);
    }

    /**
     * 正在微信支付的拼团 id
     */
    public String getPinTuanPay() {
        return get(KEY_PIN_TUAN_PAY);
    }

    public void setPinTuanPay(String id) {
        set(KEY_PIN_TUAN_PAY, id);
    }

    /**
     * 正在微信支付的是秒杀订单
     */
    public boolean getSeckillPay() {
        // Unlike the other payment markers this one is a boolean, with false as its default.
        return mPreferences.getBoolean(KEY_SECKILL_PAY, false);
    }

    public void setSeckillPay(boolean seckillPay) {
        mPreferences.edit().putBoolean(KEY_SECKILL_PAY, seckillPay).apply();
    }

    /**
     * 网页发起微信支付的商品 id
     */
    public String getWebOrder() {
        return get(KEY_WEB_ORDER);
    }

    public void setWebOrder(String order) {
        set(KEY_WEB_ORDER, order);
    }

    /**
     * 网页发起的微信支付结果："0" 成功，"1" 失败，"" 没有
     */
    public String getWebPayErrno() {
        return get(KEY_WEB_PAY_ERRNO);
    }

    public void setWebPayErrno(String errno) {
        set(KEY_WEB_PAY_ERRNO, errno);
    }

    /**
     * 网页通过 JS 存取的键值（一个 JSON 对象的文本）
     */
    public String getAppH5Key() {
        return get(KEY_APP_H5);
    }

    public void setAppH5Key(String value) {
        set(KEY_APP_H5, value);
    }
}
