package com.zallevan.zendevo.model;

import java.util.List;

/**
 * 菜谱详情（MillDishes 详情的 data），Gson 解析：菜谱本身、厨师、交叉服用商品、原材料和作品。
 */
public class MenuDetail {

    private DishesInfoBean dishes_info;
    private MasterInfoBean master_info;
    private List<MillDishesCrossListBean> mill_dishes_cross_list;
    private List<MillDishesMaterialListBean> mill_dishes_material_list;
    private String production_count;
    private List<ProductionListBean> production_list;

    public DishesInfoBean getDishes_info() {
        return dishes_info;
    }

    public MasterInfoBean getMaster_info() {
        return master_info;
    }

    public List<MillDishesCrossListBean> getMill_dishes_cross_list() {
        return mill_dishes_cross_list;
    }

    public List<MillDishesMaterialListBean> getMill_dishes_material_list() {
        return mill_dishes_material_list;
    }

    public String getProduction_count() {
        return production_count;
    }

    public List<ProductionListBean> getProduction_list() {
        return production_list;
    }

    /**
     * 菜谱：名称、图片，desc 和 step 是 HTML。
     */
    public static class DishesInfoBean {
        private String name;
        private String img;
        private String desc;
        private String step;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public String getStep() {
            return step;
        }
    }

    /**
     * 厨师：头像、名字和职位。
     */
    public static class MasterInfoBean {
        private String avatar;
        private String name;
        private String position;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }
    }

    /**
     * 交叉服用的商品。img_list 是一张图片的地址。
     */
    public static class MillDishesCrossListBean {
        private String name;
        private String sec_name;
        private String price;
        private String market_price;
        private String img_list;

        public String getName() {
            return name;
        }

        public String getSec_name() {
            return sec_name;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getImg_list() {
            return img_list;
        }
    }

    /**
     * 原材料：名称和用量。
     */
    public static class MillDishesMaterialListBean {
        private String name;
        private String model;

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }
    }

    /**
     * 用户上传的作品。
     */
    public static class ProductionListBean {
        private String id;
        private String uid;
        private String user_name;
        private String user_avatar;
        private String img;
        private String content;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }
}
