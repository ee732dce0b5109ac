/*
 * Turns a JSON array of home-page modules into one object whose public fields hold the parsed
 * sections. The two-argument constructor walks the array, skips entries without a non-empty name
 * and records each accepted name in nameList. It then switches on that name to fill either a
 * single-valued field, which a later duplicate replaces, or a list, which repeats keep appending
 * to. The inner classes each read one section or item straight from a JSONObject, mostly with
 * optString, so a missing key yields an empty string instead of an exception, while a few price
 * fields are rescaled through Double.parseDouble. Where entries carry start_time and end_time,
 * they are kept only if both are zero or now lies inside the inclusive range. The three-argument
 * constructor runs the same parse and then appends extra InLine entries from a separate object.
 */
package com.zallevan.zendevo.model.mainpage;

import android.text.TextUtils;
import android.util.Log;

import com.zallevan.zendevo.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppIndexModel implements Serializable {
    /**
     * Filled only by the mallinfo case, and only when its list has exactly three entries.
     */
    public List<MainStaticModel> mainStaticModelList = new ArrayList<>();
    /**
     * Icon entries from the icon module that passed the time-window check; a repeated icon module
     * appends to the same list.
     */
    public List<IconModel> iconListModelList = new ArrayList<>();
    /**
     * Set by the hengxiangad module; its items are already filtered by time inside
     * HengxiangListModel.
     */
    public HengxiangListModel hengxiangListModel;//H横向
    public HengxiangListModel newsSpecialModel;//最新专题

    public IconModel dantiaoModel;//y单条模块

    /**
     * Set by the picspecial module, using the same parser and time filter as the hengxiangad
     * section.
     */
    public HengxiangListModel picSpecialModel;//图片专区

    public PinpaiModel pinpaiModel;//H品牌模块
    /**
     * Every accepted module name in array order, including duplicates and names the switch does
     * not handle; entries without a non-empty name are not recorded.
     */
    public List<String> nameList = new ArrayList<>();

    /**
     * Set by the newsspecial module.
     */
    public CookBookList mCookBookList;
    /**
     * Set by the sigead module.
     */
    public SigeModel sigeModel;

    //今日推荐相关
    public TODAYRECList mTODAYRECList;
    public List<TODAYREC> todayrecList = new ArrayList<>();

    //楼层
    public CommuneData mCommuneData;
    /**
     * Set from the timelimit_act module; replaced if that module appears again.
     */
    public TimelimitAct mTimelimitAct;
    /**
     * Set from the ssy_story module.
     */
    public Ssystory mSsystory;
    /**
     * Built with the same CommuneData parser as the commune module, but from the brand module.
     */
    public CommuneData mBrandData;
    /**
     * Filled from online_category items first and then, in the three-argument constructor, from
     * the enterprise data, so the enterprise items come last.
     */
    public List<InLine> inlineList = new ArrayList<>();
    public GoodAreaListModel goodAreaListModel;
    public List<TopGood> topGoodList = new ArrayList<>();
    /**
     * Items of the timelimit module's plists array; that module's header is kept separately in
     * timeLimitInfo.
     */
    public List<TimeLimitGood> timeLimitGoodList = new ArrayList<>();
    /**
     * This and the next three fields share the Ssystory shape and differ only in which module
     * fills them: vip_commune, no_vip_commune, garden and after_sale.
     */
    public Ssystory mVipCommune;
    public Ssystory mNoVip;
    public Ssystory mGardenCommune;
    public Ssystory mServiceSsystory;
    /**
     * Filled from the mill_master module's list; Video accepts several key spellings so items of
     * differing shapes fit one type.
     */
    public List<Video> videos = new ArrayList<>();
    /**
     * Holds the qianggou module only while now is inside its time window, or when it has no
     * window; otherwise it keeps its earlier value.
     */
    public QiangGouModel qianggouModel; //H 抢购
    /**
     * Parsed from the info object nested inside the rec_crowd module's data.
     */
    public CrowdGood mCrowdGood;
    public TimeLimitInfo timeLimitInfo;
    /**
     * Parsed from the rec_group module; its name is taken from the data level, not from info.
     */
    public GroupGood groupGood;


    /**
     * Header and items of a recommendation section, filled by either the goodspecial or the
     * today_rec module; its items are read from the goods array into its own cookBooks list.
     */
    public class TODAYRECList {
        public String title;
        public String img;
        public List<TODAYREC> cookBooks = new ArrayList<>();

        /**
         * jsonObject is read without a null check, and the goodspecial and today_rec cases pass
         * data straight through, so those modules need a data object.
         */
        public TODAYRECList(JSONObject jsonObject) {
            this.title = jsonObject.optString("name");
            this.img = jsonObject.optString("img");

            LogUtil.e("Alan","---TODAYRECList  title:"+title);

            // A missing or non-array goods key leaves cookBooks empty.
            JSONArray jsonArray = jsonObject.optJSONArray("goods");

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is passed on as optJSONObject returns it, so every element must
                    // be an object for TODAYREC to read it.
                    cookBooks.add(new TODAYREC(jsonArray.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * One recommended product; every field is copied as a string except sale_price, which is
     * rescaled.
     */
    public class TODAYREC {

        public String id;
        public String third_goods_id;
        public String name;
        public String model;
        public String main_image;
        public String sale_price;
        public String img_list;
        public String price;

        public TODAYREC(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.third_goods_id = jsonObject.optString("third_goods_id");
            this.name = jsonObject.optString("name");
            this.model = jsonObject.optString("model");
            this.main_image = jsonObject.optString("main_image");
            // sale_price is read as an amount in hundredths and shown with two decimals, e.g. 1999
            // becomes 19.99 and 5 becomes 0.05; the value must parse as a number, or
            // NumberFormatException leaves this constructor and the whole AppIndexModel
            // constructor. price, by contrast, is kept as received.
            this.sale_price = String.format("%.2f", Double.parseDouble(jsonObject.optString("sale_price")) / 100);
            this.img_list = jsonObject.optString("img_list");
            this.price = jsonObject.optString("price");
        }

    }

    /**
     * Section read by the newsspecial module: name and sec_name give the header, and the list
     * array supplies CookBook items; a missing list leaves the items empty.
     */
    public class CookBookList {
        public String title;
        public String desc;
        public List<CookBook> cookBooks = new ArrayList<>();

        public CookBookList(JSONObject jsonObject) {
            this.title = jsonObject.optString("name");
            this.desc = jsonObject.optString("sec_name");

            JSONArray jsonArray = jsonObject.optJSONArray("list");

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    cookBooks.add(new CookBook(jsonArray.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * One list item; title and desc come from the name and sec_name keys rather than keys of the
     * same names.
     */
    public class CookBook {

        public String id;
        public String title;
        public String desc;
        public String image;
        public String link;

        public CookBook(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.title = jsonObject.optString("name");
            this.desc = jsonObject.optString("sec_name");
            this.image = jsonObject.optString("image");
            this.link = jsonObject.optString("link");
        }

    }


    /**
     * Used for both the commune and brand modules: the section title comes from name and one
     * CommuneInfo from the nested info object.
     */
    public class CommuneData {
        public String title;
        public String desc;
        public CommuneInfo info;

        public CommuneData(JSONObject jsonObject) {
            this.title = jsonObject.optString("name");
            // info is passed on without a check, so the data must contain an info object for
            // CommuneInfo to read.
            JSONObject jsonObject1 = jsonObject.optJSONObject("info");
            this.info = new CommuneInfo(jsonObject1);

        }
    }

    /**
     * Flat copy of the info object's fields; counts and add_time stay strings, so any arithmetic
     * or formatting is left to the code that reads them.
     */
    public class CommuneInfo {

        public String id;
        public String title;
        public String title_img;
        public String video_url;
        public String type;
        public String click_count;
        public String collect_count;
        public String comment_count;
        public String add_time;

        public CommuneInfo(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.title = jsonObject.optString("title");
            this.title_img = jsonObject.optString("title_img");
            this.video_url = jsonObject.optString("video_url");
            this.type = jsonObject.optString("type");
            this.click_count = jsonObject.optString("click_count");
            this.collect_count = jsonObject.optString("collect_count");
            this.comment_count = jsonObject.optString("comment_count");
            this.add_time = jsonObject.optString("add_time");
        }

    }

    /**
     * Name-and-image section shared by five module names: vip_commune, no_vip_commune, garden,
     * after_sale and ssy_story; the object must be non-null.
     */
    public class Ssystory {
        public String name;
        public String img;

        public Ssystory(JSONObject jsonObject) {
            this.name = jsonObject.optString("name");
            this.img = jsonObject.optString("img");
        }
    }

    /**
     * Entry of inlineList, taken from either online_category or the enterprise data; image reads
     * the icon key and title reads name.
     */
    public class InLine {
        public String title;
        public String id;
        public String image;

        public InLine(JSONObject jsonObject) {
            this.title = jsonObject.optString("name");
            this.id = jsonObject.optString("id");
            this.image = jsonObject.optString("icon");

        }
    }


    /**
     * image reads img_list and desc reads sec_name; price is kept as received, unlike the rescaled
     * prices in TODAYREC and ActGoods.
     */
    public class TopGood {
        public String name;
        public String id;
        public String image;
        public String desc;
        public String price;

        public TopGood(JSONObject jsonObject) {
            this.name = jsonObject.optString("name");
            this.id = jsonObject.optString("id");
            this.image = jsonObject.optString("img_list");
            this.desc = jsonObject.optString("sec_name");
            this.price = jsonObject.optString("price");
        }
    }

    /**
     * Reads keys with an f prefix: id from fproduct_id, marketprice from fprice, price from
     * fdiscount_price and progress from fdiscount_rate; all stay raw strings.
     */
    public class TimeLimitGood {
        public String name;
        public String id;//商品id
        public String image;
        public String marketprice;
        public String price;
        public String progress;
        public String model;

        public TimeLimitGood(JSONObject jsonObject) {
            this.name = jsonObject.optString("name");
            this.id = jsonObject.optString("fproduct_id");
            this.image = jsonObject.optString("main_image");
            this.marketprice = jsonObject.optString("fprice");
            this.price = jsonObject.optString("fdiscount_price");
            this.progress = jsonObject.optString("fdiscount_rate");
            this.model = jsonObject.optString("model");


        }
    }

    public class Video {
        public String id;
        public String title;
        public String imageUrl;
        public String desc;
        public String tag1;
        public String link;
        public String tag2;
        public String tag3;

        public Video(JSONObject jsonObject) {
            // A null element yields a Video with all fields null instead of failing.
            if (jsonObject != null) {
                this.id = jsonObject.optString("id");
                // The first key present among title, name and headerTitle wins; has checks only
                // presence, so a present but empty title still beats a filled name.
                if (jsonObject.has("title")) {
                    this.title = jsonObject.optString("title");
                }else if (jsonObject.has("name")) {//另一个接口数据流壳不同，两个相同模块名字不一样，需要这样适配下
                    this.title = jsonObject.optString("name");
                }else {//第三个接口
                    this.title = jsonObject.optString("headerTitle");
                }
                // Same first-present rule for the image: img, then img_url, then title_img; if
                // none is present imageUrl stays null rather than empty.
                if (jsonObject.has("img")) {
                    this.imageUrl = jsonObject.optString("img");
                }else if (jsonObject.has("img_url")) {
                    this.imageUrl = jsonObject.optString("img_url");
                }else if (jsonObject.has("title_img")) {
                    this.imageUrl = jsonObject.optString("title_img");
                }
                // desc reads the content key.
                this.desc = jsonObject.optString("content");
                this.tag1 = jsonObject.optString("tag1");
                this.link = jsonObject.optString("link");
                this.tag2 = jsonObject.optString("tag2");
                this.tag3 = jsonObject.optString("tag3");
            }
        }
    }

    /**
     * The only nested class here declared static, so it can be built without an AppIndexModel
     * instance; all fields are copied verbatim as strings.
     */
    public static class CrowdGood {
        public String title;
        public String title_img;
        public String all_price;
        public String bind_card;
        public String can_buy_user;
        public String city_ids;
        public String crowd_status;
        public String crowd_status_str;
        public String end_time;
        public String id;
        public String min_goods_price;
        public String price;
        public String sec_title;
        public String show_place;
        public String start_time;
        public String status;
        public String delivery_type;


        /**
         * The info object must be non-null; the rec_crowd case passes it without a check.
         */
        public CrowdGood(JSONObject jsonObject) {

            this.title = jsonObject.optString("title");
            this.title_img = jsonObject.optString("title_img");
            this.all_price = jsonObject.optString("all_price");
            this.bind_card = jsonObject.optString("bind_card");
            this.can_buy_user = jsonObject.optString("can_buy_user");
            this.city_ids = jsonObject.optString("city_ids");
            this.crowd_status = jsonObject.optString("crowd_status");
            this.crowd_status_str = jsonObject.optString("crowd_status_str");
            this.end_time = jsonObject.optString("end_time");
            this.id = jsonObject.optString("id");
            this.min_goods_price = jsonObject.optString("min_goods_price");
            this.price = jsonObject.optString("price");
            this.sec_title = jsonObject.optString("sec_title");
            this.show_place = jsonObject.optString("show_place");
            this.start_time = jsonObject.optString("start_time");
            this.status = jsonObject.optString("status");
            this.delivery_type = jsonObject.optString("delivery_type");


        }
    }

    /**
     * Group-buy item read from the rec_group info object, with this key mapping: total from max,
     * leftCount from left_count, originPrice from origin_price, startTime from startTime and
     * endTime from end_time.
     */
    public class GroupGood {
        public String can_buy_user;
        public String title;
        public String title_img;//图片
        public String total;//最多成团
        public String min;//最少成团
        public String leftCount;
        public String price;//拼团价格
        public String originPrice;//原价
        public String id;//商品id
        public String startTime;
        public String endTime;
        public String delivery_type;//配送方式
        public String process_status;//进行状态
        public String name;


        /**
         * The name read here from info is overwritten by the rec_group case with the name found at
         * the data level.
         */
        public GroupGood(JSONObject jsonObject) {

            this.can_buy_user = jsonObject.optString("can_buy_user");
            this.title = jsonObject.optString("title");
            this.title_img = jsonObject.optString("title_img");
            this.total = jsonObject.optString("max");//最多成团
            this.min = jsonObject.optString("min");
            this.leftCount = jsonObject.optString("left_count");
            this.price = jsonObject.optString("price");
            this.originPrice = jsonObject.optString("origin_price");
            this.id = jsonObject.optString("id");
            this.startTime = jsonObject.optString("startTime");
            this.endTime = jsonObject.optString("end_time");
            this.delivery_type = jsonObject.optString("delivery_type");
            this.process_status = jsonObject.optString("process_status");
            this.name = jsonObject.optString("name");
        }
    }

    /**
     * Header of the timelimit module: times, status and name come from fstart_time, fend_time,
     * fstatus and fname in the same data object that holds plists.
     */
    public class TimeLimitInfo {
        public String startTime;
        public String endTime;
        public String status;
        public String name;

        public TimeLimitInfo(JSONObject jsonObject) {
            this.startTime = jsonObject.optString("fstart_time");
            this.endTime = jsonObject.optString("fend_time");
            this.status = jsonObject.optString("fstatus");
            this.name = jsonObject.optString("fname");
        }
    }

    /**
     * 限时结构
     */
    public class TimelimitAct {

        public String id;
        public String name;
        public String city_ids;
        public String starttime;
        public String endtime;
        public String status;
        public String addtime;
        public String updatetime;
        public String process_status;
        public String process_status_str;
        /**
         * Activity items from act_goods_lists, in array order.
         */
        public List<ActGoods> goods = new ArrayList<>();

        /**
         * Keeps the activity's times and statuses as raw strings; only the nested ActGoods rescale
         * prices.
         */
        public TimelimitAct(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.name = jsonObject.optString("name");
            this.city_ids = jsonObject.optString("city_ids");
            this.starttime = jsonObject.optString("starttime");
            this.endtime = jsonObject.optString("endtime");
            this.status = jsonObject.optString("status");
            this.addtime = jsonObject.optString("addtime");
            this.updatetime = jsonObject.optString("updatetime");
            this.process_status = jsonObject.optString("process_status");
            this.process_status_str = jsonObject.optString("process_status_str");

            // A missing act_goods_lists leaves goods empty; present elements must be objects for
            // ActGoods to read them.
            JSONArray jsonArray = jsonObject.optJSONArray("act_goods_lists");

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    goods.add(new ActGoods(jsonArray.optJSONObject(i)));
                }
            }

        }
    }

    /**
     * One item of a timelimit activity; origin_price and price are rescaled from hundredths, while
     * delivery_price and the stock counts stay raw strings.
     */
    public class ActGoods {
        public String id;
        public String act_id;
        public String third_goods_id;
        public String origin_price;
        public String price;
        public String delivery_type;
        public String delivery_price;
        public String delivery_con_num;
        public String status;
        public String total_stock;
        public String buyed_stock;
        public String per_min_num;
        public String per_max_num;
        public String per_max_buytime;
        public String deliverypick_stime;
        public String deliverypick_etime;
        public String create_time;
        public String update_time;
        public String delivery_type_str;
        public String goods_id;
        public String name;
        public String model;
        public String main_image;
        public String left_count_show_btn;
        public String left_count;
        public String tips;
        public String subtitle;

        public ActGoods(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.act_id = jsonObject.optString("act_id");
            this.third_goods_id = jsonObject.optString("third_goods_id");
            // Both prices must parse as numbers, e.g. 2500 becomes 25.00; a missing or non-numeric
            // value throws NumberFormatException out of the whole model construction.
            this.origin_price = String.format("%.2f", Double.parseDouble(jsonObject.optString("origin_price")) / 100);
            this.price = String.format("%.2f", Double.parseDouble(jsonObject.optString("price")) / 100);
            this.delivery_type = jsonObject.optString("delivery_type");
            this.delivery_price = jsonObject.optString("delivery_price");
            this.delivery_con_num = jsonObject.optString("delivery_con_num");
            this.status = jsonObject.optString("status");
            this.total_stock = jsonObject.optString("total_stock");
            this.buyed_stock = jsonObject.optString("buyed_stock");
            this.per_min_num = jsonObject.optString("per_min_num");
            this.per_max_num = jsonObject.optString("per_max_num");
            this.per_max_buytime = jsonObject.optString("per_max_buytime");
            this.deliverypick_stime = jsonObject.optString("deliverypick_stime");
            this.deliverypick_etime = jsonObject.optString("deliverypick_etime");
            this.create_time = jsonObject.optString("create_time");
            this.update_time = jsonObject.optString("update_time");
            this.delivery_type_str = jsonObject.optString("delivery_type_str");
            this.goods_id = jsonObject.optString("goods_id");
            this.name = jsonObject.optString("name");
            this.model = jsonObject.optString("model");
            this.main_image = jsonObject.optString("main_image");
            this.left_count_show_btn = jsonObject.optString("left_count_show_btn");
            this.left_count = jsonObject.optString("left_count");
            this.tips = jsonObject.optString("tips");
            this.subtitle = jsonObject.optString("subtitle");
        }
    }

    /**
     * Parses the modules first through the two-argument constructor, then appends InLine items
     * from enterprise_mill's data array after any from online_category; a null enterprise_mill or
     * an empty data array adds nothing.
     */
    public AppIndexModel(JSONArray jsonArray, JSONObject enterprise_mill, long now) {
        this(jsonArray, now);
        if (enterprise_mill != null) {
            JSONArray jsonArray1 = enterprise_mill.optJSONArray("data");
            if (jsonArray1 != null && jsonArray1.length() > 0) {
                for (int i = 0; i < jsonArray1.length(); i++) {
                    // Elements go through optJSONObject, so each must be an object for InLine to
                    // read it.
                    inlineList.add(new InLine(jsonArray1.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * now is compared directly with each entry's start_time and end_time, so it must use the same
     * unit and epoch as the server values. A null or empty array leaves every list empty and every
     * section field null.
     */
    public AppIndexModel(JSONArray jsonArray, long now) {
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Logs each raw entry at verbose level before the name check, so skipped entries
                // are logged too.
                Log.v("zdxmain1", "  main 1  " + jsonObject.toString());
                // Entries lacking name, or with an empty name, are skipped before being recorded
                // or dispatched.
                if (!(jsonObject.has("name") && !TextUtils.isEmpty(jsonObject.optString("name")))) {
                    continue;
                }
                String title = jsonObject.optString("name");
                nameList.add(title);
                // Unknown names fall through the switch and are only recorded in nameList.
                // Single-valued fields are replaced when a name repeats, while list fields
                // accumulate across repeats.
                switch (title) {
                    case "mallinfo":
                        // Here and in most cases below, data is dereferenced without a null check,
                        // so these modules must carry a data object.
                        JSONArray array = jsonObject.optJSONObject("data").optJSONArray("list");
                        // Exactly three entries are required; a list of two or four adds nothing.
                        if (array != null && array.length() == 3) {
                            for (int j = 0; j < 3; j++) {
                                mainStaticModelList.add(new MainStaticModel(array.optJSONObject(j)));
                            }
                        }
                        break;
                    case "icon":
                        JSONArray araay2 = jsonObject.optJSONObject("data").optJSONArray("list");
                        if (araay2 != null && araay2.length() > 0) {
                            for (int j = 0; j < araay2.length(); j++) {
                                IconModel iconModel = new IconModel(araay2.optJSONObject(j));
                                // Keeps an icon when both times are zero, which is also the result
                                // when the keys are absent, or when start_time <= now <= end_time;
                                // e.g. with start 100 and end 200, now 150 or 200 keeps it and now
                                // 201 drops it, while start 0 with end 200 is a real window that
                                // drops now 250.
                                if ((iconModel.start_time == 0 && iconModel.end_time == 0) || (now >= iconModel.start_time && now <= iconModel.end_time)) {
                                    iconListModelList.add(iconModel);
                                }
                            }
                        }
                        break;
                    case "hengxiangad":
                        hengxiangListModel = new HengxiangListModel(jsonObject.optJSONObject("data"), now);
                        break;
                    case "dantiaoad":
                        // If data is absent, IconModel keeps zero times and so passes the check,
                        // leaving an IconModel with null text fields.
                        IconModel iconModel = new IconModel(jsonObject.optJSONObject("data"));
                        if ((iconModel.start_time == 0 && iconModel.end_time == 0) || (now >= iconModel.start_time && now <= iconModel.end_time)) {
                            dantiaoModel = iconModel;
                        }
                        break;
                    case "picspecial":
                        picSpecialModel = new HengxiangListModel(jsonObject.optJSONObject("data"), now);
                        break;
                    case "goodspecial":
                        // goodspecial and today_rec both write mTODAYRECList, so whichever appears
                        // later in the array wins.
                        mTODAYRECList = new TODAYRECList(jsonObject.optJSONObject("data"));
                        break;
                    case "newsspecial":
                        // The newsspecial module is read as a CookBookList.
                        mCookBookList = new CookBookList(jsonObject.optJSONObject("data"));
                        break;
                    case "qianggou":
                        // The whole module is filtered as one unit by its own start_time and
                        // end_time; a module outside its window leaves any earlier value
                        // unchanged.
                        QiangGouModel qianggouModel = new QiangGouModel(jsonObject.optJSONObject("data"), now);
                        if ((qianggouModel.start_time == 0 && qianggouModel.end_time == 0) || (now >= qianggouModel.start_time && now <= qianggouModel.end_time)) {
                            this.qianggouModel = qianggouModel;
                        }
                        break;
                    case "pinpaiqiang":
                        // PinpaiModel filters its own list items by now.
                        pinpaiModel = new PinpaiModel(jsonObject.optJSONObject("data"), now);

                        break;
                    case "sigead":
                        sigeModel = new SigeModel(jsonObject.optJSONObject("data"), now);
                        break;
                    case "today_rec":
                        LogUtil.e("Alan", "---today_rec:" + jsonObject.optJSONObject("data"));
                        mTODAYRECList = new TODAYRECList(jsonObject.optJSONObject("data"));
                        break;
                    case "timelimit_act":
                        LogUtil.e("Alan", "---TIMELIMIT_ACT:" + jsonObject.optJSONObject("data"));
                        // TimelimitAct needs a non-null data object.
                        mTimelimitAct = new TimelimitAct(jsonObject.optJSONObject("data"));
                        break;
                    case "commune":
                        LogUtil.e("Alan", "---COMMUNE:" + jsonObject.optJSONObject("data"));
                        mCommuneData = new CommuneData(jsonObject.optJSONObject("data"));
                        break;
                    case "timelimit":
                        // Only this case checks data before use; when data is present,
                        // timeLimitInfo is replaced and the plists items are appended to
                        // timeLimitGoodList.
                        if (jsonObject.optJSONObject("data") != null) {
                            timeLimitInfo = new TimeLimitInfo(jsonObject.optJSONObject("data"));
                            JSONArray array2 = jsonObject.optJSONObject("data").optJSONArray("plists");
                            if (array2 != null && array2.length() > 0) {
                                for (int j = 0; j < array2.length(); j++) {
                                    timeLimitGoodList.add(new TimeLimitGood(array2.optJSONObject(j)));
                                }
                            }
                        }
                        break;
                    case "rec_crowd":
                        // Reads the info object nested under data; CrowdGood needs it non-null.
                        JSONObject certify = jsonObject.optJSONObject("data").optJSONObject("info");
                        mCrowdGood = new CrowdGood(certify);
                        break;
                    case "rec_group":
                        JSONObject info = jsonObject.optJSONObject("data").optJSONObject("info");
                        groupGood = new GroupGood(info);
                        // Overrides the name GroupGood read from info with the one at the data
                        // level.
                        groupGood.name = jsonObject.optJSONObject("data").optString("name");
                        break;
                    case "online_category":
                        // online_category items are appended to inlineList before any enterprise
                        // items added by the three-argument constructor.
                        JSONArray array3 = jsonObject.optJSONObject("data").optJSONArray("list");
                        if (array3 != null && array3.length() > 0) {
                            for (int j = 0; j < array3.length(); j++) {
                                inlineList.add(new InLine(array3.optJSONObject(j)));
                            }
                        }
                        break;
                    case "brand":
                        // brand reuses CommuneData, so it also needs an info object inside data.
                        mBrandData = new CommuneData(jsonObject.optJSONObject("data"));
                        break;
                    case "vip_commune":

                        // This and the four following Ssystory cases each need a non-null data
                        // object.
                        mVipCommune = new Ssystory(jsonObject.optJSONObject("data"));
                        break;
                    case "no_vip_commune":

                        mNoVip = new Ssystory(jsonObject.optJSONObject("data"));
                        break;
                    case "garden":

                        mGardenCommune = new Ssystory(jsonObject.optJSONObject("data"));
                        break;
                    case "after_sale":
                        LogUtil.e("Alan", "---after_sale:" + jsonObject.optJSONObject("data"));
                        mServiceSsystory = new Ssystory(jsonObject.optJSONObject("data"));
                        break;

                    case "ssy_story":
                        mSsystory = new Ssystory(jsonObject.optJSONObject("data"));
                        break;
                    case "mill_master":
                        // Each mill_master list element becomes a Video; null elements give Videos
                        // with null fields rather than errors.
                        JSONArray masterArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        if (masterArray != null && masterArray.length() > 0) {
                            for (int j = 0; j < masterArray.length(); j++) {
                                videos.add(new Video(masterArray.optJSONObject(j)));
                            }
                        }
                        break;
                }


            }
        }
    }


}
