package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百人拼团 (GroupBuy/...): a group buy (catalog group_buys: min to max people, "joined" so far, in
 * rounds) and the orders that join it. Joining takes a place ("joined" goes up) when the order is
 * created.
 *
 * A group-buy order is kept while it is prepared and goes into the store (Orders) when created,
 * with order_kind "group", group_id and process_status beside the keys OrderListRoutes lists, so
 * the order list shows it like any other; price and deliver_price are in cents.
 */
public class GroupBuyRoutes {

    private final ShopServer server;
    /** Orders prepared and not created yet, by id. */
    private final Map<String, JsonObject> prepared = new HashMap<>();
    /** The avatars of the people in each group, by group id. */
    public final Map<String, List<String>> members = new HashMap<>();

    public GroupBuyRoutes(ShopServer server) {
        this.server = server;
        server.route("GroupBuy/info", request -> new ShopServer.Reply(info(request))
                .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        server.route("GroupBuy/perpare_order", request -> prepare(uid(request), request.get("id")));
        server.route("GroupBuy/order_info", request -> orderInfo(order(request)));
        server.route("GroupBuy/update_remark", request -> {
            Orders.notCreated(order(request)).addProperty("fremark", request.get("remark").trim());
            return "1";
        });
        server.route("GroupBuy/update_ship_address", request -> {
            JsonObject order = Orders.notCreated(order(request));
            setAddress(order, server.part(AddressRoutes.class).address(Catalog.text(order, "uid"), request.get("ship_address_id")));
            return "1";
        });
        server.route("GroupBuy/update_pay_method", request -> {
            String type = request.get("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ShopServer.Refusal(1, "请选择支付方式");
            }
            Orders.notCreated(order(request)).addProperty("pay_type", type);
            return "1";
        });
        server.route("GroupBuy/create_order", request -> create(order(request)));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    private JsonObject group(String id) throws ShopServer.Refusal {
        JsonObject group = Catalog.byId(server.data, "group_buys", id);
        if (group == null) {
            throw new ShopServer.Refusal(1, "拼团不存在");
        }
        return group;
    }

    /** "2" while places are left, "3" when the group is full. */
    private static String processStatus(JsonObject group) {
        return group.get("joined").getAsInt() < group.get("max").getAsInt() ? "2" : "3";
    }

    /** The group buy as the detail screen reads it (GroupBuyDetailModel); prices in cents. */
    private JsonObject info(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject group = group(request.get("id"));
        JsonObject goods = Catalog.byId(server.data, "goods", Catalog.text(group, "goods_id"));
        String goodsId = Catalog.text(goods, "id");
        long[] round = Catalog.round(group, System.currentTimeMillis());
        String uid = server.tokens.get(request.get("token"));
        GoodsEvaluateRoutes evaluations = server.part(GoodsEvaluateRoutes.class);

        JsonObject goodInfo = new JsonObject();
        goodInfo.addProperty("id", goodsId);
        goodInfo.addProperty("name", Catalog.text(goods, "name"));
        goodInfo.addProperty("img_list", Catalog.text(goods, "image"));
        goodInfo.addProperty("sec_name", Catalog.text(goods, "sec_name"));
        goodInfo.addProperty("price", Catalog.text(goods, "price"));
        goodInfo.addProperty("avg_score", evaluations.score(goodsId));
        goodInfo.addProperty("praise", evaluations.praise(goodsId));
        goodInfo.addProperty("evaluate_number", String.valueOf(evaluations.of(goodsId).size()));
        goodInfo.addProperty("is_collection", uid != null && server.part(CollectionRoutes.class).has(uid, goodsId) ? "1" : "0");
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("id", "1");
        image.addProperty("good_id", goodsId);
        image.addProperty("resource_name", Catalog.text(goods, "image"));
        images.add(image);
        goodInfo.add("images", images);

        JsonObject info = new JsonObject();
        info.addProperty("id", Catalog.text(group, "id"));
        info.addProperty("good_id", goodsId);
        info.addProperty("min", Catalog.text(group, "min"));
        info.addProperty("max", Catalog.text(group, "max"));
        info.addProperty("price", Catalog.text(group, "price"));
        info.addProperty("user_count", Catalog.text(group, "joined"));
        info.addProperty("start_time", String.valueOf(round[0]));
        info.addProperty("end_time", String.valueOf(round[1]));
        info.addProperty("process_status", processStatus(group));
        info.addProperty("status", "1");
        info.add("good_info", goodInfo);
        JsonArray avatars = new JsonArray();
        for (String avatar : membersOf(Catalog.text(group, "id"))) {
            avatars.add(avatar);
        }
        info.add("user_info", avatars);
        return info;
    }

    private List<String> membersOf(String groupId) {
        List<String> list = members.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            members.put(groupId, list);
        }
        return list;
    }

    /** A group-buy order of one piece for the user, to the default address; answers its id. */
    private String prepare(String uid, String groupId) throws ShopServer.Refusal {
        JsonObject group = group(groupId);
        if (!"2".equals(processStatus(group))) {
            throw new ShopServer.Refusal(1, "拼团人数已满");
        }
        JsonObject goods = Catalog.byId(server.data, "goods", Catalog.text(group, "goods_id"));
        JsonObject line = new JsonObject();
        line.addProperty("fproduct_id", Catalog.text(goods, "id"));
        line.addProperty("name", Catalog.text(goods, "name"));
        line.addProperty("images", Catalog.text(goods, "image"));
        line.addProperty("model", Catalog.text(goods, "model"));
        line.addProperty("price", Catalog.text(group, "price"));
        line.addProperty("fqty", "1");
        line.addProperty("is_evaluate", "0");
        JsonArray pinfo = new JsonArray();
        pinfo.add(line);

        String price = Catalog.text(group, "price");
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("order_kind", "group");
        order.addProperty("group_id", groupId);
        order.addProperty("type_name", "百人拼团");
        order.add("pinfo", pinfo);
        order.addProperty("price", price);
        order.addProperty("is_free_shipping", "1");
        order.addProperty("deliver_price", "0");
        order.addProperty("fproduct_amount", price);
        order.addProperty("fpostfee", "0");
        order.addProperty("coupon_price", "0");
        order.addProperty("giftcard_price", "0");
        order.addProperty("fgeneral_amount", price);
        order.addProperty("alipaywechat_amount", price);
        order.addProperty("alipaywechat_payed_amount", price);
        order.addProperty("delivery_type", "1");
        order.addProperty("deliverType", "送货上门");
        order.addProperty("pickday", "");
        order.addProperty("fremark", "");
        order.addProperty("pay_type", "1");
        order.add("card_consume_record", new JsonArray());
        order.addProperty("is_create", "0");
        List<JsonObject> addresses = server.part(AddressRoutes.class).addresses.get(uid);
        if (addresses != null) {
            for (JsonObject address : addresses) {
                if ("1".equals(Catalog.text(address, "is_default"))) {
                    setAddress(order, address);
                }
            }
        }
        Orders orders = server.part(Orders.class);
        orders.add(order);
        orders.all.remove(order);
        prepared.put(Catalog.text(order, "id"), order);
        return Catalog.text(order, "id");
    }

    /** The user's group-buy order of the request's id, prepared or created. */
    private JsonObject order(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = uid(request);
        JsonObject order = prepared.get(request.get("id"));
        if (order == null) {
            order = server.part(Orders.class).of(uid, request.get("id"));
        }
        if (!Catalog.text(order, "uid").equals(uid) || !"group".equals(Catalog.text(order, "order_kind"))) {
            throw new ShopServer.Refusal(1, "订单不存在");
        }
        return order;
    }

    private static void setAddress(JsonObject order, JsonObject address) {
        order.add("ship_address", address.deepCopy());
        order.addProperty("ship_address_id", Catalog.text(address, "id"));
        order.addProperty("fcontacts", Catalog.text(address, "consignee"));
        order.addProperty("ftelephone", Catalog.text(address, "telphone"));
        order.addProperty("fdelivery_address", Orders.deliveryAddress(address));
    }

    /** The order as the confirm screen reads it (GroupBuyOrderInfoModel), with its group's state now. */
    private JsonObject orderInfo(JsonObject order) throws ShopServer.Refusal {
        JsonObject info = order.deepCopy();
        JsonObject line = order.getAsJsonArray("pinfo").get(0).getAsJsonObject();
        JsonObject goods = Catalog.byId(server.data, "goods", Catalog.text(line, "fproduct_id"));
        JsonObject goodInfo = new JsonObject();
        goodInfo.addProperty("id", Catalog.text(goods, "id"));
        goodInfo.addProperty("name", Catalog.text(goods, "name"));
        goodInfo.addProperty("img_list", Catalog.text(goods, "image"));
        goodInfo.addProperty("sec_name", Catalog.text(goods, "sec_name"));
        goodInfo.addProperty("price", Catalog.text(line, "price"));
        JsonArray attrs = new JsonArray();
        attrs.add(Catalog.text(goods, "model"));
        goodInfo.add("is_relation_attr", attrs);
        info.add("good_info", goodInfo);
        info.addProperty("remark", Catalog.text(order, "fremark"));
        info.addProperty("is_pay", OrderListRoutes.PAID.equals(Catalog.text(order, "fstatus")) ? "1" : "0");
        info.addProperty("process_status", processStatus(group(Catalog.text(order, "group_id"))));
        return info;
    }

    /**
     * Places the order: it needs an address and a place left in the group, which it then takes;
     * the order waits to be paid.
     */
    private String create(JsonObject order) throws ShopServer.Refusal {
        Orders.notCreated(order);
        if (!order.has("ship_address")) {
            throw new ShopServer.Refusal(1, "请选择收货地址");
        }
        JsonObject group = group(Catalog.text(order, "group_id"));
        if (!"2".equals(processStatus(group))) {
            throw new ShopServer.Refusal(1, "拼团人数已满");
        }
        group.addProperty("joined", String.valueOf(group.get("joined").getAsInt() + 1));
        JsonObject user = server.users.get(Catalog.text(order, "uid"));
        membersOf(Catalog.text(group, "id")).add(Catalog.text(user, "avatar"));
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        order.addProperty("is_create", "1");
        order.addProperty("fstatus", OrderListRoutes.UNPAID);
        order.addProperty("is_zendevo_pay", "0");
        prepared.remove(Catalog.text(order, "id"));
        server.part(Orders.class).all.add(order);
        return Catalog.text(order, "id");
    }
}
