package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders from the cart up to paying (StoreOrder/...): the order prepared from cart or basket
 * lines, what the confirm screen changes on it (delivery or pick-up, address, shop, remark,
 * coupon, cards), placing it and the way it is to be paid. A prepared order gets its id from
 * Orders at once but joins Orders (the orders users have placed) only when it is created.
 *
 * Besides the keys OrderListRoutes lists, an order holds what the confirm screen reads (OrderModel):
 * product_amount, deliver_price, alipaywechat_amount (still to pay), addressInfo, coupon, and
 * cart_ids and basket_ids (the cart and basket lines it came from), coupon_id (the user's
 * coupon), cardnum (member cards), card_payed_amount, giftcard_id, is_create.
 */
public class StoreOrderRoutes {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final ShopServer server;
    /** Orders prepared and not created yet, by id. */
    private final Map<String, JsonObject> prepared = new HashMap<>();
    /** Each user's choice of delivery, shop, address and day (setStoreOrderInfo, setOrderInfo), by uid. */
    public final Map<String, JsonObject> choices = new HashMap<>();

    public StoreOrderRoutes(ShopServer server) {
        this.server = server;
        server.route("StoreOrder/prepare_order_by_cart_or_basket", request -> prepare(uid(request), request.get("cart[]"), request.get("basket[]")));
        server.route("StoreOrder/prepare_info", request -> prepareInfo(order(request), request));
        server.route("StoreOrder/checkDeliveryType", request -> deliveryType(order(request), request.get("deliverType")));
        server.route("StoreOrder/storeLists", request -> shops(order(request)));
        server.route("StoreOrder/updateStore", request -> shop(order(request), request.get("store_id")));
        server.route("StoreOrder/update_ship_address", request -> address(order(request), request.get("ship_address_id")));
        server.route("StoreOrder/update_remark", request -> remark(order(request), request.get("remark")));
        server.route("StoreOrder/set_coupon", request -> coupon(order(request), request.get("coupon_id")));
        server.route("StoreOrder/getCard", request -> cards(uid(request), request.get("id")));
        server.route("StoreOrder/setCard", request -> request.form.containsKey("cardnum[]")
                ? memberCards(order(request), request.get("cardnum[]")) : giftCard(order(request), request.get("gift_id")));
        server.route("StoreOrder/create_order", request -> create(order(request)));
        server.route("StoreOrder/update_pay_method", request -> payMethod(order(request), request.get("type")));
        server.route("StoreOrder/setStoreOrderInfo", request -> {
            JsonObject choice = choice(uid(request));
            for (String field : new String[]{"deliverType", "store_id", "addressId", "pickday", "picktime"}) {
                choice.addProperty(field, request.get(field));
            }
            return "1";
        });
        server.route("StoreOrder/setOrderInfo", request -> {
            JsonObject choice = choice(uid(request));
            if (request.form.containsKey("addressId")) {
                server.part(AddressRoutes.class).address(uid(request), request.get("addressId"));
                choice.addProperty("addressId", request.get("addressId"));
            } else {
                choice.addProperty("addressId", "");
                for (String field : new String[]{"temp_province", "temp_city", "temp_district"}) {
                    choice.addProperty(field, request.get(field));
                }
            }
            return "1";
        });
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    public JsonObject choice(String uid) {
        JsonObject choice = choices.get(uid);
        if (choice == null) {
            choice = new JsonObject();
            choices.put(uid, choice);
        }
        return choice;
    }

    /** The user's order of the request's id, prepared or placed. */
    private JsonObject order(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = uid(request);
        JsonObject order = prepared.get(request.get("id"));
        if (order != null && Catalog.text(order, "uid").equals(uid)) {
            return order;
        }
        return server.part(Orders.class).of(uid, request.get("id"));
    }

    /**
     * An order of the cart lines and the basket lines (ids joined by commas); the basket's lines
     * are those of one shop (the first line's), which the order is picked up at (or delivered
     * from, as the lines were put in for). Answers the order's id.
     */
    private String prepare(String uid, String cartIds, String basketIds) throws ShopServer.Refusal {
        JsonArray goods = new JsonArray();
        JsonArray lineIds = new JsonArray();
        for (JsonElement element : server.part(CartRoutes.class).cart(uid)) {
            JsonObject line = element.getAsJsonObject();
            if (("," + cartIds + ",").contains("," + Catalog.text(line, "id") + ",")) {
                goods.add(item(line));
                lineIds.add(Catalog.text(line, "id"));
            }
        }
        JsonArray basketLineIds = new JsonArray();
        JsonObject basketLine = null;
        for (JsonElement element : server.part(BasketRoutes.class).lines(uid)) {
            JsonObject line = element.getAsJsonObject();
            if (("," + basketIds + ",").contains("," + Catalog.text(line, "id") + ",")
                    && (basketLine == null || Catalog.text(line, "store_id").equals(Catalog.text(basketLine, "store_id")))) {
                if (basketLine == null) {
                    basketLine = line;
                }
                goods.add(item(line));
                basketLineIds.add(Catalog.text(line, "id"));
            }
        }
        if (goods.size() == 0) {
            throw new ShopServer.Refusal(1, "请选择要结算的商品");
        }
        JsonObject choice = choice(uid);
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("type_name", "农场集市商品");
        order.add("pinfo", goods);
        order.add("cart_ids", lineIds);
        order.add("basket_ids", basketLineIds);
        order.addProperty("is_create", "0");
        order.addProperty("fremark", "");
        order.addProperty("delivery_type", "2".equals(Catalog.text(choice, "deliverType")) ? "2" : "1");
        order.addProperty("pickday", day(1));
        // 默认地址：用户选过的，否则默认的，否则第一个
        List<JsonObject> addresses = addresses(uid);
        JsonObject address = null;
        for (JsonObject each : addresses) {
            if (Catalog.text(each, "id").equals(Catalog.text(choice, "addressId"))
                    || address == null && "1".equals(Catalog.text(each, "is_default"))) {
                address = each;
            }
        }
        if (address == null && !addresses.isEmpty()) {
            address = addresses.get(0);
        }
        if (address != null) {
            setAddress(order, address);
        }
        JsonObject shop = Catalog.byId(server.data, "shops", Catalog.text(choice, "store_id"));
        if (basketLine != null) {
            shop = Catalog.byId(server.data, "shops", Catalog.text(basketLine, "store_id"));
            order.addProperty("type_name", Catalog.text(shop, "fname"));
            order.addProperty("delivery_type", "2".equals(Catalog.text(basketLine, "deliverType")) ? "2" : "1");
        }
        if (shop == null && "2".equals(Catalog.text(order, "delivery_type")) && !nearest(order).isEmpty()) {
            shop = nearest(order).get(0);
        }
        if (shop != null) {
            setShop(order, shop);
        }
        Orders orders = server.part(Orders.class);
        orders.add(order);
        orders.all.remove(order);
        prepared.put(Catalog.text(order, "id"), order);
        settle(order);
        return Catalog.text(order, "id");
    }

    /** One goods of the order from a cart or basket line. */
    private static JsonObject item(JsonObject line) {
        JsonObject item = new JsonObject();
        item.addProperty("fproduct_id", Catalog.text(line, "goods_id"));
        item.addProperty("name", Catalog.text(line, "name"));
        item.addProperty("images", Catalog.text(line, "image"));
        item.addProperty("model", Catalog.text(line, "model"));
        item.addProperty("price", line.getAsJsonObject("price_system").get("price").getAsString());
        item.addProperty("fqty", Catalog.text(line, "count"));
        item.addProperty("is_evaluate", "0");
        return item;
    }

    /** The order as the confirm screen reads it; a location sent is kept for the shops' distances. */
    private JsonObject prepareInfo(JsonObject order, ShopServer.Request request) {
        double lat = number(request.get("latitude"));
        double lng = number(request.get("longitude"));
        if (lat != 0 || lng != 0) {
            order.addProperty("latitude", String.valueOf(lat));
            order.addProperty("longitude", String.valueOf(lng));
        }
        settle(order);
        return order;
    }

    /** "1" delivery to the address, "2" pick-up at the shop (the nearest one when none is chosen). */
    private String deliveryType(JsonObject order, String type) throws ShopServer.Refusal {
        Orders.notCreated(order);
        if (!type.equals("1") && !type.equals("2")) {
            throw new ShopServer.Refusal(1, "配送方式不正确");
        }
        if (type.equals("2") && !order.has("store_info")) {
            List<JsonObject> shops = nearest(order);
            if (shops.isEmpty()) {
                throw new ShopServer.Refusal(1, "附近没有可自提的门店");
            }
            setShop(order, shops.get(0));
        }
        order.addProperty("delivery_type", type);
        settle(order);
        return "1";
    }

    /** The shops to pick up from, nearest to the order's address (or the user's location) first. */
    private JsonArray shops(JsonObject order) {
        JsonArray list = new JsonArray();
        for (JsonObject shop : nearest(order)) {
            JsonObject item = shopInfo(shop);
            double[] from = from(order);
            if (from != null) {
                item.addProperty("distance", String.format(Locale.US, "%.1f", km(from, shop)));
            }
            list.add(item);
        }
        return list;
    }

    private String shop(JsonObject order, String shopId) throws ShopServer.Refusal {
        Orders.notCreated(order);
        JsonObject shop = Catalog.byId(server.data, "shops", shopId);
        if (shop == null) {
            throw new ShopServer.Refusal(1, "门店不存在");
        }
        setShop(order, shop);
        settle(order);
        return "1";
    }

    private String address(JsonObject order, String addressId) throws ShopServer.Refusal {
        Orders.notCreated(order);
        setAddress(order, server.part(AddressRoutes.class).address(Catalog.text(order, "uid"), addressId));
        settle(order);
        return "1";
    }

    private String remark(JsonObject order, String remark) throws ShopServer.Refusal {
        Orders.notCreated(order);
        order.addProperty("fremark", remark.trim());
        return "1";
    }

    /**
     * Puts one of the user's coupons on the order, if it may be used for the order's amount
     * (goods and delivery, the amount the app asks the coupon list for).
     */
    private String coupon(JsonObject order, String couponId) throws ShopServer.Refusal {
        Orders.notCreated(order);
        JsonObject coupon = server.part(CouponRoutes.class).usable(Catalog.text(order, "uid"), couponId,
                Long.parseLong(Catalog.text(order, "fproduct_amount")) + Long.parseLong(Catalog.text(order, "fpostfee")));
        order.addProperty("coupon_id", Catalog.text(coupon, "id"));
        settle(order);
        return "1";
    }

    /** The user's cards for the order (or for none when id is ""), those the order uses checked. */
    private JsonObject cards(String uid, String orderId) {
        JsonObject order = prepared.get(orderId);
        JsonArray gifts = new JsonArray();
        for (JsonObject card : server.part(CardRoutes.class).giftCards(uid)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "cardtype", "price", "surplus", "card_img", "date"}) {
                item.addProperty(field, Catalog.text(card, field));
            }
            item.addProperty("giftcard_id", Catalog.text(card, "id"));
            item.addProperty("checked", order != null && Catalog.text(card, "id").equals(Catalog.text(order, "giftcard_id")));
            gifts.add(item);
        }
        JsonArray members = new JsonArray();
        for (JsonObject card : server.part(CardRoutes.class).memberCards(uid)) {
            JsonObject item = CardRoutes.memberCard(card);
            item.addProperty("is_checked", order != null && ("," + Catalog.text(order, "cardnum") + ",")
                    .contains("," + Catalog.text(card, "card_number") + ",") ? "1" : "0");
            members.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("member_card_list", members);
        data.add("giftCardLists", gifts);
        return data;
    }

    /** Pays what they can of the order from the user's stored-value member cards (numbers joined by commas). */
    private String memberCards(JsonObject order, String numbers) throws ShopServer.Refusal {
        Orders.notCreated(order);
        for (String number : numbers.split(",")) {
            JsonObject card = server.part(CardRoutes.class).memberCard(Catalog.text(order, "uid"), number);
            if (!"0".equals(Catalog.text(card, "protypeid"))) {
                throw new ShopServer.Refusal(1, Catalog.text(card, "fname") + "不能用于支付");
            }
        }
        order.addProperty("cardnum", numbers);
        settle(order);
        return "1";
    }

    /** Pays what it can of the order from one of the user's gift cards (by its id or its name). */
    private String giftCard(JsonObject order, String gift) throws ShopServer.Refusal {
        Orders.notCreated(order);
        for (JsonObject card : server.part(CardRoutes.class).giftCards(Catalog.text(order, "uid"))) {
            if ((Catalog.text(card, "id").equals(gift) || Catalog.text(card, "cardtype").equals(gift))
                    && Long.parseLong(Catalog.text(card, "surplus")) > 0) {
                order.addProperty("giftcard_id", Catalog.text(card, "id"));
                settle(order);
                return "1";
            }
        }
        throw new ShopServer.Refusal(1, "礼品卡不存在或余额不足");
    }

    /**
     * Places the order: the goods leave the cart and their stock, the coupon is used, the member
     * cards and the gift card pay their parts. When that leaves nothing to pay the order is paid
     * (not_to_pay "1").
     */
    private ShopServer.Reply create(JsonObject order) throws ShopServer.Refusal {
        Orders.notCreated(order);
        if ("1".equals(Catalog.text(order, "delivery_type")) && !order.has("addressInfo")) {
            throw new ShopServer.Refusal(1, "请选择收货地址");
        }
        if ("2".equals(Catalog.text(order, "delivery_type")) && !order.has("store_info")) {
            throw new ShopServer.Refusal(1, "请选择自提门店");
        }
        String uid = Catalog.text(order, "uid");
        settle(order);
        for (JsonElement goods : order.getAsJsonArray("pinfo")) {
            JsonObject item = goods.getAsJsonObject();
            JsonObject entry = Catalog.byId(server.data, "goods", Catalog.text(item, "fproduct_id"));
            if (entry == null || entry.get("stock").getAsInt() < item.get("fqty").getAsInt()) {
                throw new ShopServer.Refusal(1, Catalog.text(item, "name") + "库存不足");
            }
        }
        for (JsonElement goods : order.getAsJsonArray("pinfo")) {
            JsonObject item = goods.getAsJsonObject();
            JsonObject entry = Catalog.byId(server.data, "goods", Catalog.text(item, "fproduct_id"));
            entry.addProperty("stock", String.valueOf(entry.get("stock").getAsInt() - item.get("fqty").getAsInt()));
        }
        JsonArray cart = server.part(CartRoutes.class).cart(uid);
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (order.getAsJsonArray("cart_ids").contains(cart.get(i).getAsJsonObject().get("id"))) {
                cart.remove(i);
            }
        }
        JsonArray basket = server.part(BasketRoutes.class).lines(uid);
        for (int i = basket.size() - 1; i >= 0; i--) {
            if (order.getAsJsonArray("basket_ids").contains(basket.get(i).getAsJsonObject().get("id"))) {
                basket.remove(i);
            }
        }
        if (order.has("coupon_id")) {
            server.part(CouponRoutes.class).use(uid, Catalog.text(order, "coupon_id"), Catalog.text(order, "id"));
        }
        for (JsonElement element : order.getAsJsonArray("card_consume_record")) {
            JsonObject record = element.getAsJsonObject();
            server.part(CardRoutes.class).spend(uid, Catalog.text(record, "card_number"),
                    Long.parseLong(Catalog.text(record, "offsetamount")), Catalog.text(order, "order_sn"));
        }
        if (order.has("giftcard_id")) {
            JsonObject card = giftCardOf(order);
            card.addProperty("surplus", String.valueOf(Long.parseLong(Catalog.text(card, "surplus"))
                    - Long.parseLong(Catalog.text(order, "giftcard_price"))));
        }
        long now = System.currentTimeMillis() / 1000;
        order.addProperty("create_time", now);
        order.addProperty("is_create", "1");
        boolean paid = "0".equals(Catalog.text(order, "alipaywechat_amount"));
        order.addProperty("fstatus", paid ? OrderListRoutes.PAID : OrderListRoutes.UNPAID);
        order.addProperty("is_zendevo_pay", paid ? "1" : "0");
        prepared.remove(Catalog.text(order, "id"));
        server.part(Orders.class).all.add(order);
        return new ShopServer.Reply(Catalog.text(order, "id")).with("not_to_pay", paid ? "1" : "0");
    }

    /** The way the rest is to be paid: "1" WeChat, "2" Alipay; only while the order is unpaid. */
    private String payMethod(JsonObject order, String type) throws ShopServer.Refusal {
        if (!OrderListRoutes.UNPAID.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "订单不是待付款状态");
        }
        if (!type.equals("1") && !type.equals("2")) {
            throw new ShopServer.Refusal(1, "请选择支付方式");
        }
        order.addProperty("pay_type", type);
        return "1";
    }

    /** Works out the order's amounts (in fen) from its goods, delivery, coupon and gift card. */
    void settle(JsonObject order) {
        if ("1".equals(Catalog.text(order, "is_create"))) {
            return;
        }
        long goods = 0;
        for (JsonElement element : order.getAsJsonArray("pinfo")) {
            JsonObject item = element.getAsJsonObject();
            goods += Long.parseLong(Catalog.text(item, "price")) * Long.parseLong(Catalog.text(item, "fqty"));
        }
        JsonObject delivery = server.data.getAsJsonObject("delivery");
        long post = "1".equals(Catalog.text(order, "delivery_type")) && goods < delivery.get("free_over").getAsLong()
                ? delivery.get("fee").getAsLong() : 0;
        long couponPrice = 0;
        order.remove("coupon");
        if (order.has("coupon_id")) {
            JsonObject coupon = server.part(CouponRoutes.class).byId(Catalog.text(order, "uid"), Catalog.text(order, "coupon_id"));
            if (coupon != null && goods + post >= Long.parseLong(Catalog.text(coupon, "conditions"))) {
                couponPrice = Math.min(Long.parseLong(Catalog.text(coupon, "price")), goods);
                order.add("coupon", coupon.deepCopy());
            } else {
                order.remove("coupon_id");
            }
        }
        long total = goods + post - couponPrice;
        // 先用会员卡，再用礼品卡，余下的由微信或支付宝付
        long cardPrice = 0;
        JsonArray records = new JsonArray();
        if (order.has("cardnum")) {
            for (JsonObject card : server.part(CardRoutes.class).memberCards(Catalog.text(order, "uid"))) {
                long take = Math.min(Long.parseLong(Catalog.text(card, "balance")), total - cardPrice);
                if (("," + Catalog.text(order, "cardnum") + ",").contains("," + Catalog.text(card, "card_number") + ",") && take > 0) {
                    JsonObject record = CardRoutes.memberCard(card);
                    record.addProperty("offsetamount", String.valueOf(take));
                    records.add(record);
                    cardPrice += take;
                }
            }
        }
        order.addProperty("card_payed_amount", String.valueOf(cardPrice));
        order.addProperty("discount_amount", "0");
        order.add("card_consume_record", records);
        order.add("card_consume_lists", records);
        long giftPrice = 0;
        if (order.has("giftcard_id")) {
            giftPrice = Math.min(Long.parseLong(Catalog.text(giftCardOf(order), "surplus")), total - cardPrice);
        }
        order.addProperty("product_amount", String.valueOf(goods));
        order.addProperty("fproduct_amount", String.valueOf(goods));
        order.addProperty("deliver_price", String.valueOf(post));
        order.addProperty("fpostfee", String.valueOf(post));
        order.addProperty("coupon_price", String.valueOf(couponPrice));
        order.addProperty("giftcard_price", String.valueOf(giftPrice));
        order.addProperty("fgeneral_amount", String.valueOf(total));
        order.addProperty("alipaywechat_amount", String.valueOf(total - cardPrice - giftPrice));
        order.addProperty("alipaywechat_payed_amount", String.valueOf(total - cardPrice - giftPrice));
        order.addProperty("deliverType", "1".equals(Catalog.text(order, "delivery_type")) ? "送货上门" : "门店自提");
    }

    private JsonObject giftCardOf(JsonObject order) {
        for (JsonObject card : server.part(CardRoutes.class).giftCards(Catalog.text(order, "uid"))) {
            if (Catalog.text(card, "id").equals(Catalog.text(order, "giftcard_id"))) {
                return card;
            }
        }
        return null;
    }

    private List<JsonObject> addresses(String uid) {
        List<JsonObject> list = server.part(AddressRoutes.class).addresses.get(uid);
        return list == null ? new ArrayList<>() : list;
    }

    private static void setAddress(JsonObject order, JsonObject address) {
        order.add("addressInfo", address.deepCopy());
        order.addProperty("ship_address_id", Catalog.text(address, "id"));
        order.addProperty("fcontacts", Catalog.text(address, "consignee"));
        order.addProperty("ftelephone", Catalog.text(address, "telphone"));
        order.addProperty("fdelivery_address", Orders.deliveryAddress(address));
    }

    private static void setShop(JsonObject order, JsonObject shop) {
        order.add("store_info", shopInfo(shop));
        order.addProperty("fpick_store", Catalog.text(shop, "fname"));
    }

    /** A shop as the app reads it (ShopModel). */
    static JsonObject shopInfo(JsonObject shop) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "fname", "faddress", "stime", "etime"}) {
            item.addProperty(field, Catalog.text(shop, field));
        }
        return item;
    }

    /** Where the order goes: its address when that has a location, else where the user was. */
    private static double[] from(JsonObject order) {
        JsonObject address = order.getAsJsonObject("addressInfo");
        if (address != null && number(Catalog.text(address, "latitude")) != 0) {
            return new double[]{number(Catalog.text(address, "latitude")), number(Catalog.text(address, "longitude"))};
        }
        if (order.has("latitude")) {
            return new double[]{number(Catalog.text(order, "latitude")), number(Catalog.text(order, "longitude"))};
        }
        return null;
    }

    /** The shops of the address's city (all shops without an address), the nearest first when the order has a location. */
    private List<JsonObject> nearest(JsonObject order) {
        List<JsonObject> shops = Catalog.all(server.data, "shops");
        JsonObject address = order.getAsJsonObject("addressInfo");
        if (address != null) {
            shops.removeIf(shop -> !Catalog.text(shop, "city_id").equals(Catalog.text(address, "city")));
        }
        double[] from = from(order);
        if (from != null) {
            shops.sort((a, b) -> Double.compare(km(from, a), km(from, b)));
        }
        return shops;
    }

    static double km(double[] from, JsonObject shop) {
        return AddressRoutes.distanceKm(from[0], from[1], number(Catalog.text(shop, "lat")), number(Catalog.text(shop, "lng")));
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The day that many days from today, as the app shows it: "05-07(周二)". */
    static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return String.format(Locale.US, "%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                + "(" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ")";
    }
}
