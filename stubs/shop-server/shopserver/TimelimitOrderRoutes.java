/*
 * Runs the flash-sale order routes on in-memory JSON. Prepare checks the user's limits and the
 * stock of the city's sale entry, builds a one-line order priced at the entry's price, passes it
 * through Orders.add, takes it back out of Orders.all and holds it in prepared by id. The
 * pick-day, address and remark routes edit it until create checks the stock again, raises the
 * entry's buyed_stock and puts the order into Orders.all as unpaid. Cancel gives that stock back
 * for an unpaid order, is_get marks a shipped one received, and the list and detail routes sort
 * created seckill orders into tabs by fstatus.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flash-sale (秒杀) orders (TimelimitOrder/...): one goods of the city's flash sale (catalog
 * flash_sales) bought at the sale price, within the entry's per_min_num..per_max_num for each
 * user and the stock left; its stock (buyed_stock) is taken when the order is created and given
 * back when it is cancelled.
 *
 * An order is kept while it is prepared and goes into the store (Orders) when created, with
 * order_kind "seckill" and the keys of a store order (OrderListRoutes: fstatus, pinfo, amounts in
 * cents...), plus sale_id and entry_id; delivery_type "1" goes to addressInfo, "2" is picked up
 * at store_info on pickday.
 */
public class TimelimitOrderRoutes {

    private static final int PAGE_SIZE = 10;

    private final ShopServer server;
    /** Orders prepared and not created yet, by id. */
    private final Map<String, JsonObject> prepared = new HashMap<>();

    public TimelimitOrderRoutes(ShopServer server) {
        this.server = server;
        server.route("TimelimitOrder/prepareOrder", request -> prepare(request));
        server.route("TimelimitOrder/prepareInfo", request -> order(request));
        server.route("TimelimitOrder/pickday_lists", request -> {
            order(request);
            return pickDays();
        });
        server.route("TimelimitOrder/update_pickday", request -> {
            JsonObject order = Orders.notCreated(order(request));
            if (!pickDays().contains(new JsonPrimitive(request.get("pickday")))) {
                throw new ShopServer.Refusal(1, "请选择取货日期");
            }
            order.addProperty("pickday", request.get("pickday"));
            return "1";
        });
        server.route("TimelimitOrder/update_ship_address", request -> {
            JsonObject order = Orders.notCreated(order(request));
            setAddress(order, server.part(AddressRoutes.class).address(Catalog.text(order, "uid"), request.get("ship_address_id")));
            return "1";
        });
        server.route("TimelimitOrder/update_remark", request -> {
            Orders.notCreated(order(request)).addProperty("fremark", request.get("remark").trim());
            return "1";
        });
        server.route("TimelimitOrder/create_order", request -> create(order(request)));
        server.route("TimelimitOrder/update_pay_method", request -> {
            JsonObject order = order(request);
            if (!OrderListRoutes.UNPAID.equals(Catalog.text(order, "fstatus"))) {
                throw new ShopServer.Refusal(1, "订单不是待付款状态");
            }
            if (!request.get("type").equals("1") && !request.get("type").equals("2")) {
                throw new ShopServer.Refusal(1, "请选择支付方式");
            }
            order.addProperty("pay_type", request.get("type"));
            return "1";
        });
        server.route("TimelimitOrder/lists", request -> list(uid(request), request.getInt("type", 1), request.getInt("page", 1)));
        server.route("TimelimitOrder/detail", request -> detail(placed(uid(request), request.get("billno"))));
        server.route("TimelimitOrder/cancel_order", request -> cancel(placed(uid(request), request.get("billno"))));
        server.route("TimelimitOrder/is_get", request -> received(request.get("billno")));
        server.route("User/get_act_orders_num", request -> {
            int count = 0;
            for (JsonObject order : seckillOrders(uid(request))) {
                if (OrderListRoutes.UNPAID.equals(Catalog.text(order, "fstatus"))) {
                    count++;
                }
            }
            return String.valueOf(count);
        });
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    /** The user's created flash-sale orders, newest first. */
    private List<JsonObject> seckillOrders(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : server.part(Orders.class).of(uid)) {
            if ("seckill".equals(Catalog.text(order, "order_kind"))) {
                list.add(order);
            }
        }
        return list;
    }

    /** The user's flash-sale order of the request's id, prepared or created. */
    private JsonObject order(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = uid(request);
        JsonObject order = prepared.get(request.get("id"));
        if (order == null) {
            order = server.part(Orders.class).of(uid, request.get("id"));
        }
        if (!Catalog.text(order, "uid").equals(uid) || !"seckill".equals(Catalog.text(order, "order_kind"))) {
            throw new ShopServer.Refusal(1, "订单不存在");
        }
        return order;
    }

    /** The user's created flash-sale order by its id or its number. */
    private JsonObject placed(String uid, String key) throws ShopServer.Refusal {
        for (JsonObject order : seckillOrders(uid)) {
            if (Catalog.text(order, "id").equals(key) || Catalog.text(order, "order_sn").equals(key)) {
                return order;
            }
        }
        throw new ShopServer.Refusal(1, "订单不存在");
    }

    /** The flash sale of the city holding the goods, and the goods' entry in it: {sale, entry}. */
    private JsonObject[] entry(String cityId, String goodsId) throws ShopServer.Refusal {
        for (JsonObject sale : Catalog.all(server.data, "flash_sales")) {
            if (Catalog.inCity(sale, cityId)) {
                for (JsonObject entry : Catalog.all(sale, "goods")) {
                    if (Catalog.text(entry, "goods_id").equals(goodsId)) {
                        return new JsonObject[]{sale, entry};
                    }
                }
            }
        }
        throw new ShopServer.Refusal(1, "该商品不在限时秒杀中");
    }

    private static JsonObject entryOf(JsonObject sale, String entryId) {
        return Catalog.byId(sale, "goods", entryId);
    }

    /** How many of the entry the user bought in orders not cancelled. */
    private int bought(String uid, String entryId) {
        int count = 0;
        for (JsonObject order : seckillOrders(uid)) {
            if (Catalog.text(order, "entry_id").equals(entryId)
                    && !OrderListRoutes.CANCELLED.equals(Catalog.text(order, "fstatus"))) {
                count += quantity(order);
            }
        }
        return count;
    }

    private static int quantity(JsonObject order) {
        return order.getAsJsonArray("pinfo").get(0).getAsJsonObject().get("fqty").getAsInt();
    }

    /** Checks that num more of the entry may be bought by the user now. */
    private void checkStock(String uid, JsonObject entry, int num) throws ShopServer.Refusal {
        if (num < entry.get("per_min_num").getAsInt()) {
            throw new ShopServer.Refusal(1, "至少购买" + Catalog.text(entry, "per_min_num") + "件");
        }
        if (bought(uid, Catalog.text(entry, "id")) + num > entry.get("per_max_num").getAsInt()) {
            throw new ShopServer.Refusal(1, "每人限购" + Catalog.text(entry, "per_max_num") + "件");
        }
        if (entry.get("total_stock").getAsInt() - entry.get("buyed_stock").getAsInt() < num) {
            throw new ShopServer.Refusal(1, "已抢光");
        }
    }

    /**
     * An order of num pieces of the goods in the city's flash sale: delivered to the default
     * address, or picked up at the shop chosen (third_store_id) on the first day offered.
     */
    private String prepare(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = uid(request);
        JsonObject[] found = entry(request.get("city_id"), request.get("third_goods_id"));
        JsonObject sale = found[0];
        JsonObject entry = found[1];
        int num = request.getInt("num", 0);
        checkStock(uid, entry, num);
        JsonObject goods = Catalog.byId(server.data, "goods", Catalog.text(entry, "goods_id"));
        JsonObject line = new JsonObject();
        line.addProperty("fproduct_id", Catalog.text(goods, "id"));
        line.addProperty("name", Catalog.text(goods, "name"));
        line.addProperty("images", Catalog.text(goods, "image"));
        line.addProperty("model", Catalog.text(goods, "model"));
        line.addProperty("price", Catalog.text(entry, "price"));
        line.addProperty("fqty", String.valueOf(num));
        line.addProperty("is_evaluate", "0");
        JsonArray pinfo = new JsonArray();
        pinfo.add(line);
        String amount = String.valueOf(entry.get("price").getAsLong() * num);

        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("order_kind", "seckill");
        order.addProperty("sale_id", Catalog.text(sale, "id"));
        order.addProperty("entry_id", Catalog.text(entry, "id"));
        order.addProperty("type_name", Catalog.text(sale, "name"));
        order.add("pinfo", pinfo);
        for (String field : new String[]{"product_amount", "fproduct_amount", "fgeneral_amount", "alipaywechat_amount", "alipaywechat_payed_amount"}) {
            order.addProperty(field, amount);
        }
        order.addProperty("deliver_price", "0");
        order.addProperty("fpostfee", "0");
        order.addProperty("coupon_price", "0");
        order.addProperty("giftcard_price", "0");
        order.addProperty("fremark", "");
        order.addProperty("pay_type", "1");
        order.add("card_consume_record", new JsonArray());
        order.addProperty("is_create", "0");
        String type = Catalog.text(entry, "delivery_type");
        order.addProperty("delivery_type", type);
        order.addProperty("deliverType", "1".equals(type) ? "送货上门" : "门店自提");
        if ("1".equals(type)) {
            order.addProperty("pickday", "");
            List<JsonObject> addresses = server.part(AddressRoutes.class).addresses.get(uid);
            if (addresses != null) {
                for (JsonObject address : addresses) {
                    if ("1".equals(Catalog.text(address, "is_default"))) {
                        setAddress(order, address);
                    }
                }
            }
        } else {
            JsonObject shop = Catalog.byId(server.data, "shops", request.get("third_store_id"));
            if (shop == null || !Catalog.text(shop, "city_id").equals(request.get("city_id"))) {
                throw new ShopServer.Refusal(1, "请选择自提门店");
            }
            order.add("store_info", StoreOrderRoutes.shopInfo(shop));
            order.addProperty("fpick_store", Catalog.text(shop, "fname"));
            order.addProperty("pickday", pickDays().get(0).getAsString());
        }
        Orders orders = server.part(Orders.class);
        orders.add(order);
        orders.all.remove(order);
        prepared.put(Catalog.text(order, "id"), order);
        return Catalog.text(order, "id");
    }

    /** The days a flash-sale order can be picked up: the next three. */
    private static JsonArray pickDays() {
        JsonArray days = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            days.add(StoreOrderRoutes.day(i));
        }
        return days;
    }

    private static void setAddress(JsonObject order, JsonObject address) {
        order.add("addressInfo", address.deepCopy());
        order.addProperty("ship_address_id", Catalog.text(address, "id"));
        order.addProperty("fdelivery_address", Orders.deliveryAddress(address));
    }

    /** Places the order: the address it goes to must be set, and it takes the stock. */
    private String create(JsonObject order) throws ShopServer.Refusal {
        Orders.notCreated(order);
        if ("1".equals(Catalog.text(order, "delivery_type")) && !order.has("addressInfo")) {
            throw new ShopServer.Refusal(1, "请选择收货地址");
        }
        JsonObject entry = entryOf(Catalog.byId(server.data, "flash_sales", Catalog.text(order, "sale_id")), Catalog.text(order, "entry_id"));
        int num = quantity(order);
        checkStock(Catalog.text(order, "uid"), entry, num);
        entry.addProperty("buyed_stock", String.valueOf(entry.get("buyed_stock").getAsInt() + num));
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        order.addProperty("is_create", "1");
        order.addProperty("fstatus", OrderListRoutes.UNPAID);
        order.addProperty("is_zendevo_pay", "0");
        prepared.remove(Catalog.text(order, "id"));
        server.part(Orders.class).all.add(order);
        return Catalog.text(order, "id");
    }

    /** The flash-sale tab an order is under: 1 to pay, 2 to ship, 3 to receive, 4 received, 5 others. */
    private static int tab(JsonObject order) {
        switch (Catalog.text(order, "fstatus")) {
            case OrderListRoutes.UNPAID:
                return 1;
            case OrderListRoutes.PAID:
                return 2;
            case OrderListRoutes.SHIPPED:
                return 3;
            case OrderListRoutes.RECEIVED:
                return 4;
            default:
                return 5;
        }
    }

    private static String statusText(JsonObject order) {
        switch (tab(order)) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "1".equals(Catalog.text(order, "delivery_type")) ? "待收货" : "待提货";
            case 4:
                return "已收货";
            default:
                return "已取消";
        }
    }

    /** A page (from 1) of the user's flash-sale orders under the tab, newest first. */
    private JsonObject list(String uid, int type, int page) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : seckillOrders(uid)) {
            if (tab(order) == type) {
                orders.add(order);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(orders.size(), page * PAGE_SIZE); i++) {
            JsonObject order = orders.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", Catalog.text(order, "id"));
            row.addProperty("third_billno", Catalog.text(order, "order_sn"));
            row.addProperty("amount", Catalog.text(order, "fgeneral_amount"));
            row.addProperty("type_name", Catalog.text(order, "type_name"));
            row.addProperty("pro_status", Catalog.text(order, "fstatus"));
            row.addProperty("pro_str", statusText(order));
            row.addProperty("pay_type", Catalog.text(order, "pay_type"));
            buttons(order, row);
            row.addProperty("pickOrDeliveryTime", "1".equals(Catalog.text(order, "delivery_type"))
                    ? "配送方式：送货上门" : "取货时间：" + Catalog.text(order, "pickday"));
            row.add("pinfo", order.get("pinfo"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_page", (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add("order", rows);
        return data;
    }

    /** Pay and cancel while unpaid, confirm receipt once shipped. */
    private static void buttons(JsonObject order, JsonObject into) {
        int tab = tab(order);
        into.addProperty("go_pay_btn", tab == 1 ? 1 : 0);
        into.addProperty("cancel_btn", tab == 1 ? 1 : 0);
        into.addProperty("is_get_btn", tab == 3 ? 1 : 0);
    }

    /** The order as the flash-sale order screen reads it (SeckillOrderDescModel). */
    private JsonObject detail(JsonObject order) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", Catalog.text(order, "id"));
        detail.addProperty("third_billno", Catalog.text(order, "order_sn"));
        detail.addProperty("pro_str", statusText(order));
        detail.addProperty("delivery_type", Catalog.text(order, "delivery_type"));
        detail.addProperty("amount", Catalog.text(order, "fproduct_amount"));
        detail.addProperty("delivery_amount", Catalog.text(order, "fpostfee"));
        detail.addProperty("alipaywechat_amount", Catalog.text(order, "alipaywechat_payed_amount"));
        detail.addProperty("create_time", Catalog.text(order, "create_time"));
        detail.addProperty("pay_type", Catalog.text(order, "pay_type"));
        detail.addProperty("is_get", tab(order) == 4 ? "1" : "0");
        // 自提订单付款后有提货码
        boolean pickUp = !"1".equals(Catalog.text(order, "delivery_type"));
        detail.addProperty("finish_img", pickUp && tab(order) >= 2 && tab(order) <= 4
                ? server.baseUrl() + "img/pickup_" + Catalog.text(order, "order_sn") + ".png?c=212121" : "");
        buttons(order, detail);
        if (order.has("addressInfo")) {
            detail.add("addressInfo", order.get("addressInfo"));
        }
        if (order.has("store_info")) {
            detail.add("storeInfo", order.get("store_info"));
        }
        JsonArray goods = new JsonArray();
        JsonObject line = order.getAsJsonArray("pinfo").get(0).getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("name", Catalog.text(line, "name"));
        item.addProperty("model", Catalog.text(line, "model"));
        item.addProperty("main_image", Catalog.text(line, "images"));
        item.addProperty("price", Catalog.text(line, "price"));
        item.addProperty("qty", Catalog.text(line, "fqty"));
        goods.add(item);
        detail.add("goods_info", goods);
        return detail;
    }

    /** Only an unpaid order can be cancelled; its stock goes back to the sale. */
    private String cancel(JsonObject order) throws ShopServer.Refusal {
        if (!OrderListRoutes.UNPAID.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "订单已支付，不能取消");
        }
        order.addProperty("fstatus", OrderListRoutes.CANCELLED);
        JsonObject entry = entryOf(Catalog.byId(server.data, "flash_sales", Catalog.text(order, "sale_id")), Catalog.text(order, "entry_id"));
        entry.addProperty("buyed_stock", String.valueOf(entry.get("buyed_stock").getAsInt() - quantity(order)));
        return "1";
    }

    /** Confirms receipt (or pick-up) of a shipped flash-sale order, found by its number or id. */
    private String received(String billno) throws ShopServer.Refusal {
        for (JsonObject order : server.part(Orders.class).all) {
            if ("seckill".equals(Catalog.text(order, "order_kind"))
                    && (Catalog.text(order, "order_sn").equals(billno) || Catalog.text(order, "id").equals(billno))) {
                if (!OrderListRoutes.SHIPPED.equals(Catalog.text(order, "fstatus"))) {
                    throw new ShopServer.Refusal(1, "订单不是待收货状态");
                }
                order.addProperty("fstatus", OrderListRoutes.RECEIVED);
                return "1";
            }
        }
        throw new ShopServer.Refusal(1, "订单不存在");
    }
}
