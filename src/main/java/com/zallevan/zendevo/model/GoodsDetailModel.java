/*
 * Builds the detail record for one goods item from JSON in one of two shapes, chosen by the
 * constructor's isShop flag. The regular shape fills most scalar fields, turns money values into
 * two-decimal strings divided by 100, and fills nested lists of inner-class records. The shop
 * shape fills a smaller set of fields, writes fixed defaults and builds price_system by hand from
 * sale_price. Every list is created at declaration, so callers get empty lists, never null, for
 * absent arrays. Most nested types are non-static inner classes, so each one holds its enclosing
 * GoodsDetailModel, and serialising one pulls that object in too.
 */
package com.zallevan.zendevo.model;

import android.util.Log;

import zendevo.zallevan.com.data.utils.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailModel implements Serializable{
    public String id;
    public String base_id;
    public String name;
    public String sec_name;
    public String object_id;
    public String category_id;
    public String price;
    public String activity_id;
    public String activity_price;
    public String has_activity;
    public String has_stock;
    public String stock_number;
    public String sales_number;
    public String delivery;
    public String evaluate_number;
    public String freight_conditions; // 包邮金额
    public String freight;// 运费
    public String avg_score;
    public String content;
    public String is_sold;
    public String sold_start_time;
    public String status;
    public String create_time;
    public String update_time; //上次更新时间
    public String is_hot;
    public String praise;
    public String select_params_img;
    public String is_collection;
    public String endtime;
    public String shopId;


    /**
     * These lists are filled only by appending in the constructor, and each keeps the order of its
     * JSON array.
     */
    public List<relation_info> relation_infos = new ArrayList<>();
    public List<attr> attrs = new ArrayList<>();
    public List<ImagesModel> images = new ArrayList<>();
    /**
     * In the regular shape, each deliver entry is stored as a two-decimal amount; in the shop
     * shape, the list holds a single "0".
     */
    public List<String> deliver = new ArrayList<>();
    public List<product_params> product_params = new ArrayList<>();
    public List<group_status> group_status = new ArrayList<>();
    public List<select_params_dialog> select_params_dialogs = new ArrayList<>();


    /**
     * Built from the icon array, not from a key with this name.
     */
    public List<CharacModel> characModels = new ArrayList<>();


    /**
     * Non-null after either branch runs on a non-null object: the regular branch always constructs
     * it, and the shop branch builds it by hand.
     */
    public price_system price_system;
    public GoodsActivityModel activity;
    public all_attr all_attr;

    public Map<String, String> attr_info;

    /**
     * Set only by the shop branch, and only when act_info is a JSON object; otherwise it stays
     * null.
     */
    public SeckillGoodDetailModel act_info;
    /**
     * Filled only in the shop branch, as is model below.
     */
    public String third_goods_id;

    public String model;

    /**
     * A null object leaves every scalar null and every list empty. isShop picks which JSON shape
     * is read; the two branches share only a few fields, such as id, name, price and images.
     */
    public GoodsDetailModel(JSONObject object,boolean isShop) {
        if (object != null) {
            if (!isShop){
                id = object.optString("id");
                base_id = object.optString("base_id");
                name = object.optString("name");
                sec_name = object.optString("sec_name");
                object_id = object.optString("object_id");
                category_id = object.optString("category_id");
                price = object.optString("price");
                activity_id = object.optString("activity_id");
                activity_price = object.optString("activity_price");
                has_activity = object.optString("has_activity");
                has_stock = object.optString("has_stock");
                stock_number = object.optString("stock_number");
                sales_number = object.optString("sales_number");
                // Each deliver element is parsed as a number and divided by 100, e.g. "800"
                // becomes "8.00"; an absent array adds nothing.
                JSONArray deliveryobj = object.optJSONArray("deliver");
                Log.v("zdx333","  3333 "+deliveryobj);
                if (deliveryobj != null && deliveryobj.length() > 0) {
                    for (int i = 0; i < deliveryobj.length(); i++) {
                        deliver.add(String.format("%.2f",Double.parseDouble(deliveryobj.optString(i)) / 100));
                    }
                }
                // delivery, freight_conditions and freight use the same conversion, so each must
                // be numeric text. Otherwise parseDouble throws NumberFormatException, and because
                // the try below catches only JSONException, that exception leaves the constructor.
                delivery = String.format("%.2f",Double.parseDouble(object.optString("delivery")) / 100);
                evaluate_number = object.optString("evaluate_number");
                freight_conditions = String.format("%.2f",Double.parseDouble(object.optString("freight_conditions")) / 100);
                freight = String.format("%.2f",Double.parseDouble(object.optString("freight")) / 100);
                Log.v("zdx2222","  2222 "+ freight_conditions+ "   "+freight);
                avg_score = object.optString("avg_score");
                content = object.optString("content");
                is_sold = object.optString("is_sold");
                sold_start_time = object.optString("sold_start_time");
                status = object.optString("status");
                create_time = object.optString("create_time");
                update_time = object.optString("update_time");
                is_hot = object.optString("is_hot");
                praise = object.optString("praise");
                select_params_img = object.optString("select_params_img");
                is_collection = object.optString("is_collection");
                // Each icon element becomes a CharacModel, in order; a non-object element reaches
                // CharacModel as null through optJSONObject.
                JSONArray icons = object.optJSONArray("icon");
                characModels.clear();
                if (icons!=null && icons.length()>0){
                    for (int i =0;i<icons.length();i++){
                        characModels.add(new CharacModel(icons.optJSONObject(i)));
                    }
                }
               // Steps run in order: if one throws a JSONException, everything assigned before it
               // is kept and the later lists stay empty. price_system, activity and all_attr are
               // constructed even when their keys are absent, which leaves their own fields null
               // or empty.
               try {
                   price_system = new price_system(object.optJSONObject("price_system"));
                   // GoodsActivityModel parses its price with parseDouble, so an activity object
                   // that is present but has no numeric price throws NumberFormatException, which
                   // the catch below does not handle.
                   activity = new GoodsActivityModel(object.optJSONObject("activity"));
                   all_attr = new all_attr(object.optJSONObject("all_attr"));
                   attr_info = ToolUtils.toHashMap(object.optJSONObject("attr_info"));

                   JSONArray relation = object.optJSONArray("relation_infos");
                   if (relation != null && relation.length() > 0) {
                       for (int i = 0; i < relation.length(); i++) {
                           // Each element must be a JSON object: any other value fails the cast
                           // with ClassCastException, which the catch below does not handle. The
                           // same holds for the attrs, images, product_params, group_status and
                           // select_params_dialog loops.
                           relation_infos.add(new relation_info((JSONObject) relation.get(i)));
                       }
                   }
                   JSONArray attrsobj = object.optJSONArray("attrs");
                   if (attrsobj != null && attrsobj.length() > 0) {
                       for (int i = 0; i < attrsobj.length(); i++) {
                           attrs.add(new attr((JSONObject) attrsobj.get(i)));
                       }
                   }
                   JSONArray imagesobj = object.optJSONArray("images");
                   if (imagesobj != null && imagesobj.length() > 0) {
                       for (int i = 0; i < imagesobj.length(); i++) {
                           images.add(new ImagesModel((JSONObject) imagesobj.get(i)));
                       }
                   }
                   JSONArray product_paramsobj = object.optJSONArray("product_params");
                   if (product_paramsobj != null && product_paramsobj.length() > 0) {
                       for (int i = 0; i < product_paramsobj.length(); i++) {
                           product_params.add(new product_params((JSONObject) product_paramsobj.get(i)));
                       }
                   }

                   JSONArray group_statusobj = object.optJSONArray("group_status");
                   if (group_statusobj != null && group_statusobj.length() > 0) {
                       for (int i = 0; i < group_statusobj.length(); i++) {
                           // Each group_status entry carries its own price_system, converted the
                           // same way, so its crossed_price and price must be numeric when that
                           // object is present.
                           group_status.add(new group_status((JSONObject) group_statusobj.get(i)));
                       }
                   }

                   JSONArray select_params_dialogobj = object.optJSONArray("select_params_dialog");
                   if (select_params_dialogobj != null && select_params_dialogobj.length() > 0) {
                       for (int i = 0; i < select_params_dialogobj.length(); i++) {
                           JSONObject one =(JSONObject) select_params_dialogobj.get(i);
                           select_params_dialog one_ = new select_params_dialog(one);
                           select_params_dialogs.add(one_);
                       }
                   }
               }catch (JSONException e){
                   // This only logs the trace: construction finishes and the caller gets a partly
                   // filled object.
                   e.printStackTrace();
               }
            }else {

                // The shop shape uses different keys from the regular one (sale_price, sale_num,
                // score, good_rate, banner). Fields that have no key here get fixed values below.
                this.id = object.optString("id");
                this.third_goods_id = object.optString("third_goods_id");
                this.name = object.optString("name");
                this.model = object.optString("model");
                // sec_name, has_activity and is_collection take fixed values, and deliver gets the
                // single entry "0", so these fields are set just as they are in the regular shape.
                this.sec_name = "";
                this.price = object.optString("sale_price");
                this.has_activity = "0";
                this.sales_number = object.optString("sale_num");
                this.deliver.add("0");
                this.avg_score =object.optString("score");
                this.praise = object.optString("good_rate");
                this.is_collection = "0";

                // Passing null leaves every price_system field null; the fields are then set by
                // hand. Both prices equal sale_price divided by 100 and is_crossed is "0", e.g.
                // sale_price "4990" gives "49.90" for both.
                price_system = new price_system(null);
                // this.price itself stays the raw sale_price string, undivided, while price_system
                // holds the formatted value. A non-numeric sale_price throws NumberFormatException
                // here.
                price_system.crossed_price = String.format("%.2f",Double.parseDouble(this.price) / 100);
                price_system.price = price_system.crossed_price;
                price_system.is_crossed = "0";


                // banner holds plain strings, not objects: each becomes an ImagesModel made with
                // the no-argument constructor, with only resource_name set.
                JSONArray imagesobj = object.optJSONArray("banner");
                if (imagesobj != null && imagesobj.length() > 0) {
                    for (int i = 0; i < imagesobj.length(); i++) {
                        ImagesModel imagesModel = new ImagesModel();
                        imagesModel.resource_name = imagesobj.optString(i);
                        images.add(imagesModel);
                    }
                }

                // act_info stays null when the key is absent or its value is not an object.
                JSONObject actJson = object.optJSONObject("act_info");
                if (actJson != null){
                    act_info = new SeckillGoodDetailModel(actJson);
                }
            }

        }
    }


    /**
     * Copies sale details as raw strings, with no division by 100, unlike price_system, and lists
     * the stores from has_stock_store. Because it is a non-static inner class, it holds the
     * enclosing GoodsDetailModel.
     */
    public class SeckillGoodDetailModel implements Serializable{
        public String endtime;
        public String origin_price;
        public String price;
        public String delivery_type_str;
        public String third_goods_id;
        public String delivery_type;
        public String can_buy_user;
        public String subtitle;
        public String per_max_num;
        public String buyed_stock;
        public String left_count;
        public String total_stock;
        public List<SeckillDetailStore>  storeList = new ArrayList<>();

        public SeckillGoodDetailModel(JSONObject jObject){
            if (jObject != null){
                this.endtime = jObject.optString("endtime");
                this.origin_price = jObject.optString("origin_price");
                this.price = jObject.optString("price");
                this.delivery_type_str = jObject.optString("delivery_type_str");
                this.third_goods_id = jObject.optString("third_goods_id");
                this.delivery_type = jObject.optString("delivery_type");
                this.can_buy_user = jObject.optString("can_buy_user");
                this.subtitle = jObject.optString("subtitle");
                this.per_max_num = jObject.optString("per_max_num");
                this.buyed_stock = jObject.optString("buyed_stock");
                this.left_count = jObject.optString("left_count");
                this.total_stock = jObject.optString("total_stock");

                JSONArray storeJsa = jObject.optJSONArray("has_stock_store");
                // Stores are appended in array order; an absent array leaves storeList empty.
                if (storeJsa != null){
                    for (int i=0;i<storeJsa.length();i++){
                        SeckillDetailStore one = new SeckillDetailStore(storeJsa.optJSONObject(i));
                        storeList.add(one);
                    }
                }
            }

        }


    }

    /**
     * This class is static nested, so unlike its sibling types it holds no enclosing instance. Its
     * constructor reads json without a null check, so callers must pass a non-null object.
     */
    public static class SeckillDetailStore implements Serializable{
        public String store_address;
        public String store_etime;
        public String store_name;
        public String store_stime;
        public String third_store_id;

        public SeckillDetailStore(JSONObject json){
            this.store_address = json.optString("store_address");
            this.store_etime = json.optString("store_etime");
            this.store_name = json.optString("store_name");
            this.store_stime = json.optString("store_stime");
            this.third_store_id = json.optString("third_store_id");
        }
    }

    // 商品详情 服务和属性标签
    public class relation_info implements Serializable {
        public String params;
        public String has_good;
        public String good_id;


        /**
         * Copies the three keys as strings; a null object leaves them null.
         */
        public relation_info(JSONObject object) {
            if (object != null) {
                params = object.optString("params");
                has_good = object.optString("has_good");
                good_id = object.optString("good_id");

            }
        }
    }

    // 高级属性
    public class all_attr implements Serializable {
        public List<String> place_of_origin = new ArrayList<>();// 产地
        public List<String> color = new ArrayList<>();// 颜色


        /**
         * Both arrays are read inside one try. A JSONException while copying place_of_origin skips
         * the color array, and entries already added are kept. Each element is stored as its
         * toString text, so numbers become their decimal text.
         */
        public all_attr(JSONObject object) {
            if (object != null) {
                try {
                    JSONArray place_of_originobj = object.optJSONArray("place_of_origin");

                    if (place_of_originobj != null && place_of_originobj.length() > 0) {
                        for (int i = 0; i < place_of_originobj.length(); i++) {
                            place_of_origin.add(place_of_originobj.get(i).toString());
                        }
                    }

                    JSONArray colorobj = object.optJSONArray("color");
                    if (colorobj != null && colorobj.length() > 0) {
                        for (int i = 0; i < colorobj.length(); i++) {
                            color.add(colorobj.get(i).toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public class attr implements Serializable {
        public String attr_name;// 别名
        public String e_name;// 名称
        public String attr_value;// 值
        public String is_relation;// 是否可以跳转


        public attr(JSONObject object) {
            if (object != null) {
                attr_name = object.optString("attr_name");
                e_name = object.optString("e_name");
                attr_value = object.optString("attr_value");
                is_relation = object.optString("is_relation");
            }
        }
    }

    public class product_params implements Serializable {
        public String param_name;// 别名
        public String param_value;// 值


        public product_params(JSONObject object) {
            if (object != null) {
                param_name = object.optString("param_name");
                param_value = object.optString("param_value");
            }
        }
    }

    /**
     * One group_status entry. Its price_system is built by the outer price_system class, and it is
     * non-null after construction even when the key is absent.
     */
    public class group_status  implements  Serializable{
        public String params;
        public String is_checked;
        public String goods_id;
        public String small_image;
        public price_system price_system;


        public group_status(JSONObject jsonObject) {
            if (jsonObject != null) {

                params = jsonObject.optString("params");
                is_checked = jsonObject.optString("is_checked");
                goods_id = jsonObject.optString("goods_id");
                small_image = jsonObject.optString("small_image");
                price_system = new price_system(jsonObject.optJSONObject("price_system"));

            }
        }
    }

    /**
     * A named group whose params_children array becomes an ordered list; an absent or empty array
     * leaves that list empty. A non-object element is passed on as null, which params_children
     * accepts, leaving both of its fields null.
     */
    public class select_params_dialog implements Serializable {
        public String params_father_name;
        public List<params_children> params_childrens =  new ArrayList<>();


        public select_params_dialog(JSONObject jsonObject) {
            if (jsonObject !=null){
                params_father_name = jsonObject.optString("params_father_name");
                JSONArray jsonArray = jsonObject.optJSONArray("params_children");
                if (jsonArray!=null && jsonArray.length()>0){
                    for (int i = 0;i<jsonArray.length();i++){
                        JSONObject one = jsonArray.optJSONObject(i);
                        params_children param = new params_children(one);
                        params_childrens.add(param);
                    }
                }
            }
        }
    }

    public class params_children  implements  Serializable{
        public String params_id;
        public String params_name;


        public params_children(JSONObject jsonObject) {
            if (jsonObject !=null){
                params_id = jsonObject.optString("params_id");
                params_name =jsonObject.optString("params_name");
            }
        }
    }

    /**
     * Money pair used both by the detail record and by each group_status entry. A null object
     * leaves all three fields null, which the shop branch of the outer constructor relies on
     * before it sets them itself.
     */
    public class price_system implements Serializable{
        public String is_crossed;
        public String crossed_price;
        public String price;

        public price_system(JSONObject object) {
            if (object != null) {
                Log.v("zdx3333","  ooo->  "+object.toString());
                is_crossed = object.optString("is_crossed");
                // Both values are divided by 100 and printed with two decimals in the default
                // locale, e.g. crossed_price "15900" gives "159.00". Each must be numeric text, or
                // parseDouble throws NumberFormatException.
                crossed_price = String.format("%.2f",Double.parseDouble(object.optString("crossed_price")) / 100);
                price = String.format("%.2f",Double.parseDouble(object.optString("price")) / 100);
                Log.v("zdx333","   crossed_price "+crossed_price+"   price-> "+price);
            }
        }
    }


}
