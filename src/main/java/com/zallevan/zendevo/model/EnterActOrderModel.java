package com.zallevan.zendevo.model;

import java.util.List;

/**
 * 我报名的活动（报名订单列表的 data），Gson 解析。
 */
public class EnterActOrderModel {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * 一个报名订单：活动、报名的人、总人数和合计金额。
     */
    public static class OrderBean {
        private String member_act_id;
        private String price;
        private String total_sign_count;
        private GoodsInfoBean goods_info;
        private List<SignInfoBean> sign_info;

        public String getMember_act_id() {
            return member_act_id;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_sign_count() {
            return total_sign_count;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<SignInfoBean> getSign_info() {
            return sign_info;
        }

        /**
         * 活动信息：标题、标题图和每人价格。
         */
        public static class GoodsInfoBean {
            private String title;
            private String title_img;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getTitle_img() {
                return title_img;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * 一个报名的人：姓名和电话。
         */
        public static class SignInfoBean {
            private String uname;
            private String utel;

            public String getUname() {
                return uname;
            }

            public String getUtel() {
                return utel;
            }
        }
    }
}
