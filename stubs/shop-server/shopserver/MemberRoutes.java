package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member community (Commune/memberBanner, oneGroup, oneCrowd), its offline activities and
 * their sign-ups (MemberAct/...), and the family farm's pictures (Farm/...).
 *
 * A sign-up is an order in the store (Orders) with order_kind "act": uid, member_act_id, price
 * (cents, all the people) and alipaywechat_payed_amount (the same, to pay), total_sign_count,
 * sign_info [{uname, utel}], fstatus (OrderListRoutes: "0" to pay, "1" paid) and create_time.
 * The places it takes are counted in the activity's "signed" from the moment it is made.
 */
public class MemberRoutes {

    private final ShopServer server;
    /** Each user's farm record {id, my_img, my_family_img}, by uid. */
    public final Map<String, JsonObject> farms = new HashMap<>();
    /** The pictures uploaded to the farms, by their address. */
    public final Map<String, byte[]> farmImages = new HashMap<>();

    public MemberRoutes(ShopServer server) {
        this.server = server;
        server.route("Commune/memberBanner", request -> memberBanners());
        server.route("MemberAct/lists", request -> acts());
        server.route("Commune/oneGroup", request -> oneGroup(request.get("city_id")));
        server.route("Commune/oneCrowd", request -> oneCrowd(request.get("city_id")));
        server.route("MemberAct/gosign", request -> {
            server.user(request);
            JsonObject act = act(request.get("id"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"id", "title", "price", "price_info", "place"}) {
                info.addProperty(field, Catalog.text(act, field));
            }
            return info;
        });
        server.route("MemberAct/mkorder", request -> signUp(request));
        server.route("MemberAct/prepare_info", request -> signUpOf(uid(request), request.get("id")));
        server.route("MemberAct/mysign_order_lists", request -> paidSignUps(uid(request)));
        server.route("Farm/index", request -> farm(uid(request)).toString());
        server.route("Farm/family_img", request -> farmImage(request));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    /** The banners of the member page. */
    private JsonArray memberBanners() {
        JsonArray list = new JsonArray();
        for (JsonObject banner : Catalog.all(server.data, "banners")) {
            if ("member".equals(Catalog.text(banner, "place"))) {
                JsonObject item = new JsonObject();
                item.addProperty("img_url", Catalog.text(banner, "img"));
                item.addProperty("link_url", Catalog.text(banner, "link"));
                item.addProperty("title", Catalog.text(banner, "title"));
                list.add(item);
            }
        }
        return list;
    }

    /** The activities on offer (not deleted), newest first. */
    private JsonArray acts() {
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : Catalog.all(server.data, "member_acts")) {
            if (!"1".equals(Catalog.text(act, "is_del")) && "1".equals(Catalog.text(act, "status"))) {
                acts.add(act);
            }
        }
        acts.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject act : acts) {
            JsonObject item = act.deepCopy();
            item.remove("signed");
            list.add(item);
        }
        return list;
    }

    private JsonObject act(String id) throws ShopServer.Refusal {
        JsonObject act = Catalog.byId(server.data, "member_acts", id);
        if (act == null || "1".equals(Catalog.text(act, "is_del"))) {
            throw new ShopServer.Refusal(1, "活动不存在");
        }
        return act;
    }

    /** The city's first group buy as the member page shows it, or null when it has none. */
    private Object oneGroup(String cityId) {
        long now = System.currentTimeMillis();
        for (JsonObject group : Catalog.all(server.data, "group_buys")) {
            if (Catalog.inCity(group, cityId)) {
                long[] round = Catalog.round(group, now);
                JsonObject goods = Catalog.byId(server.data, "goods", Catalog.text(group, "goods_id"));
                int max = group.get("max").getAsInt();
                int joined = group.get("joined").getAsInt();
                JsonObject info = new JsonObject();
                for (String field : new String[]{"id", "title", "title_img", "min", "price", "delivery_type", "can_buy_user"}) {
                    info.addProperty(field, Catalog.text(group, field));
                }
                info.addProperty("max", String.valueOf(max));
                info.addProperty("left_count", String.valueOf(Math.max(0, max - joined)));
                info.addProperty("origin_price", Catalog.text(goods, "price"));
                info.addProperty("start_time", String.valueOf(round[0]));
                info.addProperty("end_time", String.valueOf(round[1]));
                info.addProperty("process_status", joined < max ? "2" : "3");
                return info;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The city's first crowd funding as the member page shows it, or null. */
    private Object oneCrowd(String cityId) {
        for (JsonObject crowd : Catalog.all(server.data, "crowd_fundings")) {
            if (Catalog.inCity(crowd, cityId)) {
                JsonObject goods = Catalog.byId(server.data, "goods", Catalog.text(crowd, "goods_id"));
                JsonObject info = new JsonObject();
                for (String field : new String[]{"id", "title", "sec_title", "title_img", "price", "all_price",
                        "delivery_type", "can_buy_user", "city_ids", "start_time", "end_time"}) {
                    info.addProperty(field, Catalog.text(crowd, field));
                }
                info.addProperty("min_goods_price", Catalog.text(goods, "price"));
                info.addProperty("status", "1");
                return info;
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * Signs the user and the companions up for an activity: each needs a name and a phone, the
     * activity allows attach_pnum companions and pnum places. Answers the sign-up's order id.
     */
    private String signUp(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = uid(request);
        JsonObject act = act(request.get("id"));
        JsonArray signInfo = new JsonArray();
        signInfo.add(person(request.get("member_uname"), request.get("member_utel")));
        String names = request.get("attach_unames");
        String phones = request.get("attach_utels");
        if (!names.isEmpty() || !phones.isEmpty()) {
            String[] nameList = names.split(",", -1);
            String[] phoneList = phones.split(",", -1);
            if (nameList.length != phoneList.length) {
                throw new ShopServer.Refusal(1, "同行者信息不完整");
            }
            for (int i = 0; i < nameList.length; i++) {
                signInfo.add(person(nameList[i], phoneList[i]));
            }
        }
        if (signInfo.size() - 1 > act.get("attach_pnum").getAsInt()) {
            throw new ShopServer.Refusal(1, "每人最多携带" + Catalog.text(act, "attach_pnum") + "位同行者");
        }
        int signed = act.get("signed").getAsInt();
        if (signed + signInfo.size() > act.get("pnum").getAsInt()) {
            throw new ShopServer.Refusal(1, "报名人数已满");
        }
        act.addProperty("signed", String.valueOf(signed + signInfo.size()));
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("order_kind", "act");
        order.addProperty("member_act_id", Catalog.text(act, "id"));
        String price = String.valueOf(act.get("price").getAsLong() * signInfo.size());
        order.addProperty("price", price);
        order.addProperty("alipaywechat_payed_amount", price);
        order.addProperty("total_sign_count", String.valueOf(signInfo.size()));
        order.add("sign_info", signInfo);
        order.addProperty("fstatus", OrderListRoutes.UNPAID);
        order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        return server.part(Orders.class).add(order).get("id").getAsString();
    }

    private static JsonObject person(String name, String phone) throws ShopServer.Refusal {
        if (name.trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "请输入报名者姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.Refusal(1, "请输入正确的手机号");
        }
        JsonObject person = new JsonObject();
        person.addProperty("uname", name.trim());
        person.addProperty("utel", phone);
        return person;
    }

    /** The user's sign-up with this order id. */
    public JsonObject signUpOf(String uid, String id) throws ShopServer.Refusal {
        JsonObject order = server.part(Orders.class).of(uid, id);
        if (!"act".equals(Catalog.text(order, "order_kind"))) {
            throw new ShopServer.Refusal(1, "订单不存在");
        }
        return order;
    }

    /** The user's paid sign-ups, newest first, each with its activity: {"order": [...]}. */
    private JsonObject paidSignUps(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject order : server.part(Orders.class).of(uid)) {
            if ("act".equals(Catalog.text(order, "order_kind")) && OrderListRoutes.PAID.equals(Catalog.text(order, "fstatus"))) {
                JsonObject act = Catalog.byId(server.data, "member_acts", Catalog.text(order, "member_act_id"));
                JsonObject goodsInfo = new JsonObject();
                for (String field : new String[]{"title", "title_img", "price"}) {
                    goodsInfo.addProperty(field, Catalog.text(act, field));
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", Catalog.text(order, "id"));
                item.addProperty("member_act_id", Catalog.text(order, "member_act_id"));
                item.addProperty("price", Catalog.text(order, "price"));
                item.addProperty("total_sign_count", Catalog.text(order, "total_sign_count"));
                item.add("goods_info", goodsInfo);
                item.add("sign_info", order.get("sign_info"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("order", list);
        return data;
    }

    /** The user's farm record, made on the first visit. */
    private JsonObject farm(String uid) {
        JsonObject farm = farms.get(uid);
        if (farm == null) {
            farm = new JsonObject();
            farm.addProperty("id", String.valueOf(farms.size() + 1));
            farm.addProperty("my_img", "");
            farm.addProperty("my_family_img", "");
            farms.put(uid, farm);
        }
        return farm;
    }

    /** Keeps a picture of the user's farm: type "1" my picture, "2" my family's. Answers its address. */
    private String farmImage(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject farm = farm(uid(request));
        if (!Catalog.text(farm, "id").equals(request.get("id"))) {
            throw new ShopServer.Refusal(1, "农场不存在");
        }
        String field = "1".equals(request.get("type")) ? "my_img" : "2".equals(request.get("type")) ? "my_family_img" : null;
        byte[] image = request.files.get("images");
        if (field == null || image == null || image.length == 0) {
            throw new ShopServer.Refusal(1, "请选择图片");
        }
        // 每次上传换一个地址，图片缓存不会拿旧图
        String url = server.baseUrl() + "img/farm_" + Catalog.text(farm, "id") + "_" + field + "_" + System.currentTimeMillis() + ".png";
        farmImages.put(url, image);
        farm.addProperty(field, url);
        return url;
    }
}
