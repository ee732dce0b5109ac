package com.zallevan.zendevo.model;

import java.util.List;

/**
 * 秒杀订单详情（data），Gson 解析。delivery_type "1" 配送，"2" 自提；pay_type "1" 微信，其他支付宝。
 * The three *_btn flags are 1 when the button shows. create_time is in seconds.
 */
public class SeckillOrderDescModel {

    private String id;
    private String pro_str;
    private String delivery_type;
    private String amount;
    private String delivery_amount;
    private String alipaywechat_amount;
    private String third_billno;
    private String create_time;
    private String pay_type;
    private String finish_img;
    private String is_get;
    private int cancel_btn;
    private int go_pay_btn;
    private int is_get_btn;
    private AddressInfoBean addressInfo;
    private StoreInfoBean storeInfo;
    private List<GoodsInfoBean> goods_info;

    public String getId() {
        return id;
    }

    public String getPro_str() {
        return pro_str;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDelivery_amount() {
        return delivery_amount;
    }

    public String getAlipaywechat_amount() {
        return alipaywechat_amount;
    }

    public String getThird_billno() {
        return third_billno;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getFinish_img() {
        return finish_img;
    }

    public String getIs_get() {
        return is_get;
    }

    public int getCancel_btn() {
        return cancel_btn;
    }

    public int getGo_pay_btn() {
        return go_pay_btn;
    }

    public int getIs_get_btn() {
        return is_get_btn;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    /**
     * 收货地址。
     */
    public static class AddressInfoBean {
        private String consignee;
        private String telphone;
        private String city_str;
        private String district_str;
        private String address;
        private String mph;

        public String getConsignee() {
            return consignee;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getCity_str() {
            return city_str;
        }

        public String getDistrict_str() {
            return district_str;
        }

        public String getAddress() {
            return address;
        }

        public String getMph() {
            return mph;
        }
    }

    /**
     * 自提门店：名称、地址和营业时间。
     */
    public static class StoreInfoBean {
        private String fname;
        private String faddress;
        private String stime;
        private String etime;

        public String getFname() {
            return fname;
        }

        public String getFaddress() {
            return faddress;
        }

        public String getStime() {
            return stime;
        }

        public String getEtime() {
            return etime;
        }
    }

    /**
     * 订单里的一个商品。
     */
    public static class GoodsInfoBean {
        private String name;
        private String model;
        private String main_image;
        private String price;
        private String qty;

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }
    }
}
