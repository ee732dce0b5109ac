/*
 * Holds one order's detail as a flat Serializable bean that Gson fills by field name, except the
 * card consumption list, which is read from the key card_consume_record. Almost every value is
 * kept as the raw string it arrived as, including amounts, flags and times, so callers parse or
 * format them themselves; only create_time is an int. Getters and setters pass values and list
 * references straight through with no checks, copying or conversion. Several near-duplicate fields
 * are separate keys that never update one another: fcreate_time and create_time, delivery_type,
 * fdelivery_type and deliverType, and fdelivertime and fdelivery_time.
 */
package com.zallevan.zendevo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class has only the implicit no-arg constructor, so Gson creates it normally and the field
 * initializers below run before keys are copied in; where a field sits in the source has no effect
 * on mapping.
 */
public class OrderDetailViewModel implements Serializable {
    /**
     * Under Gson's default naming, field names are the JSON keys, underscores included, so
     * renaming any field stops it being filled from the existing key.
     */
    private String id;
    private String fdeliver;
    private String fcontacts;
    private String discount_amount;
    private String card_payed_amount;
    private String expired_time;
    private String coupon_price;
    private String uid;
    private String fdelivery_address;
    private String fbillno;
    private String fstatus;
    private String fdelivery_type;
    /**
     * Starts empty, so getGoods is non-null when the key is absent; a JSON null or setGoods(null)
     * replaces it with null. Gson fills each OrderGoods by matching its field names and does not
     * call OrderGoods' JSONObject constructor, so that constructor's key fallbacks, price
     * formatting and attr and priceStr building do not happen here, and attr and relationInfo may
     * be left null.
     */
    private List<OrderModel.OrderGoods> goods = new ArrayList<>();
    private String pay_type;
    private String deliverType;
    private String giftcard_price;
    private String status_str;
    /**
     * An int, unlike fcreate_time, expired_time and the delivery times, which are strings; the two
     * creation-time fields are filled independently and can differ.
     */
    private int create_time;
    /**
     * Amounts such as famount, fgeneral_amount, fproduct_amount and the paid, discount and price
     * fields are stored unscaled and unrounded, unlike OrderModel.coupon and PriceSystem, which
     * divide by 100.
     */
    private String famount;
    /**
     * Flags such as is_evaluate, is_refund, is_use_integral and is_zendevo_pay are strings, so
     * compare them as text; nothing here turns them into booleans.
     */
    private String is_evaluate;
    private String is_refund;
    private ShopModel store_info;
    private String fpayment;
    private String integral_price;
    private String fdelivertime;
    private String fgeneral_amount;
    private String integral_num;
    private String source;
    private String ftelephone;
    private String fvip_id;
    private String alipaywechat_payed_amount;
    private String fremark;
    private String delivery_type;
    private String fpostfee;
    private String fproduct_amount;
    private String is_use_integral;
    private String fpick_store;
    private String is_zendevo_pay;
    private String pickday;

    public String getFbillno() {
        return fbillno;
    }
    /**
     * store_info has no initializer, so it is null when the key is absent.
     */
    public ShopModel getStore_info() {
        return store_info;
    }

    public void setStore_info(ShopModel store_info) {
        this.store_info = store_info;
    }

    public void setFbillno(String fbillno) {
        this.fbillno = fbillno;
    }

    /**
     * fsource and source are separate fields read from separate keys.
     */
    private String fsource;

    public String getFvip_id() {
        return fvip_id;
    }

    public void setFvip_id(String fvip_id) {
        this.fvip_id = fvip_id;
    }

    @Expose
    @SerializedName("card_consume_record")
    private List<VipCard> card_consume_lists =new ArrayList<>();

    public String getFpayment() {
        return fpayment;
    }

    public void setFpayment(String fpayment) {
        this.fpayment = fpayment;
    }

    public String getFamount() {
        return famount;
    }

    public void setFamount(String famount) {
        this.famount = famount;
    }
    public String getFgeneral_amount() {
        return fgeneral_amount;
    }

    public void setFgeneral_amount(String fgeneral_amount) {
        this.fgeneral_amount = fgeneral_amount;
    }
    public String getFdeliver() {
        return fdeliver;
    }

    public void setFdeliver(String fdeliver) {
        this.fdeliver = fdeliver;
    }

    public String getFdelivery_address() {
        return fdelivery_address;
    }

    public void setFdelivery_address(String fdelivery_address) {
        this.fdelivery_address = fdelivery_address;
    }

    public String getFcontacts() {
        return fcontacts;
    }

    public void setFcontacts(String fcontacts) {
        this.fcontacts = fcontacts;
    }

    public String getFtelephone() {
        return ftelephone;
    }

    public void setFtelephone(String ftelephone) {
        this.ftelephone = ftelephone;
    }

    public String getFstatus() {
        return fstatus;
    }

    public void setFstatus(String fstatus) {
        this.fstatus = fstatus;
    }

    public String getFremark() {
        return fremark;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public String getFpostfee() {
        return fpostfee;
    }

    public void setFpostfee(String fpostfee) {
        this.fpostfee = fpostfee;
    }


    public String getFdelivertime() {
        return fdelivertime;
    }

    public void setFdelivertime(String fdelivertime) {
        this.fdelivertime = fdelivertime;
    }

    public String getFpick_store() {
        return fpick_store;
    }

    public void setFpick_store(String fpick_store) {
        this.fpick_store = fpick_store;
    }

    public String getFdelivery_type() {
        return fdelivery_type;
    }

    public void setFdelivery_type(String fdelivery_type) {
        this.fdelivery_type = fdelivery_type;
    }

    /**
     * Reads a field declared further down; methods may refer to later fields, so declaration order
     * does not matter here.
     */
    public String getFcreate_time() {
        return fcreate_time;
    }

    public void setFcreate_time(String fcreate_time) {
        this.fcreate_time = fcreate_time;
    }

    public String getFsource() {
        return fsource;
    }

    public void setFsource(String fsource) {
        this.fsource = fsource;
    }

    public String getFpaystate() {
        return fpaystate;
    }

    public void setFpaystate(String fpaystate) {
        this.fpaystate = fpaystate;
    }

    private String fcreate_time;
    private String fpaystate;


    public String getFdelivery_time() {
        return fdelivery_time;
    }

    public void setFdelivery_time(String fdelivery_time) {
        this.fdelivery_time = fdelivery_time;
    }

    private String fdelivery_time;


    /**
     * Returns 0 when the key was absent, since an int field cannot be null.
     */
    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
    public String getFproduct_amount() {
        return fproduct_amount;
    }

    public void setFproduct_amount(String fproduct_amount) {
        this.fproduct_amount = fproduct_amount;
    }

    public String getCard_payed_amount() {
        return card_payed_amount;
    }

    public void setCard_payed_amount(String card_payed_amount) {
        this.card_payed_amount = card_payed_amount;
    }
    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }
    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }
    public String getPickday() {
        return pickday;
    }

    public void setPickday(String pickday) {
        this.pickday = pickday;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }
    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getIs_zendevo_pay() {
        return is_zendevo_pay;
    }

    public void setIs_zendevo_pay(String is_zendevo_pay) {
        this.is_zendevo_pay = is_zendevo_pay;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getAlipaywechat_payed_amount() {
        return alipaywechat_payed_amount;
    }

    public void setAlipaywechat_payed_amount(String alipaywechat_payed_amount) {
        this.alipaywechat_payed_amount = alipaywechat_payed_amount;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getGiftcard_price() {
        return giftcard_price;
    }

    public void setGiftcard_price(String giftcard_price) {
        this.giftcard_price = giftcard_price;
    }

    public String getIs_use_integral() {
        return is_use_integral;
    }

    public void setIs_use_integral(String is_use_integral) {
        this.is_use_integral = is_use_integral;
    }

    public String getIntegral_num() {
        return integral_num;
    }

    public void setIntegral_num(String integral_num) {
        this.integral_num = integral_num;
    }

    public String getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(String integral_price) {
        this.integral_price = integral_price;
    }

    /**
     * Returns the live list, not a copy: adding or removing items through it changes this model.
     */
    public List<OrderModel.OrderGoods> getGoods() {
        return goods;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list show
     * through getGoods.
     */
    public void setGoods(List<OrderModel.OrderGoods> goods) {
        this.goods = goods;
    }

    /**
     * Also the live list, read from card_consume_record, whereas OrderModel reads its card list
     * from card_consume_lists.
     */
    public List<VipCard> getCard_consume_lists() {
        return card_consume_lists;
    }

    public void setCard_consume_lists(List<VipCard> card_consume_lists) {
        this.card_consume_lists = card_consume_lists;
    }
    /**
     * Kept as the received string; nothing in this class interprets its value.
     */
    private String cancel_btn;

    public String getCancel_btn() {
        return cancel_btn;
    }

    public void setCancel_btn(String cancel_btn) {
        this.cancel_btn = cancel_btn;
    }
}
