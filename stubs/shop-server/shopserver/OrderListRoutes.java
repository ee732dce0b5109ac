package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's orders as the order screens read them: the lists by state (StoreOrder/lists,
 * StoreOrder/order_type_count), one order (StoreOrder/detail, StoreOrderMerge/info), and what the
 * user does with it: cancel (StoreOrder/cancel_order) and confirm receipt (Order/is_get).
 *
 * An order in the store (Orders) holds: id and order_sn (given by the store), uid, fstatus (see
 * below), is_zendevo_pay ("0" paid by WeChat or Alipay), pay_type ("1" WeChat, "2" Alipay),
 * create_time (unix seconds), pickday, delivery_type ("1" delivery, else pick-up) with deliverType
 * (its text), fdelivery_address, store_info {id, fname, faddress}, amounts in cents
 * (fproduct_amount, fpostfee, fgeneral_amount, alipaywechat_payed_amount, coupon_price,
 * giftcard_price), fremark, card_consume_record [], and pinfo: the goods, each {fproduct_id, name,
 * images, model, price (cents), fqty, is_evaluate}. The shop adds express {express_id,
 * express_code, ship_time} when it ships; after-sale requests add refund {...}.
 */
public class OrderListRoutes {

    /** fstatus: the app itself knows 0 (to pay, when is_zendevo_pay is "0"), 3 (to receive), 4 (received). */
    public static final String UNPAID = "0";
    public static final String PAID = "1";
    public static final String SHIPPED = "3";
    public static final String RECEIVED = "4";
    public static final String CANCELLED = "5";
    public static final String REFUNDING = "6";
    public static final String RETURNING = "7";
    public static final String RETURN_PASSED = "9";
    public static final String RETURN_SENT = "10";

    private static final int PAGE_SIZE = 10;

    private final ShopServer server;

    public OrderListRoutes(ShopServer server) {
        this.server = server;
        server.route("StoreOrder/lists", request -> list(uid(request), request.getInt("type", 0), request.getInt("page", 1)));
        server.route("StoreOrder/order_type_count", request -> typeCount(uid(request)));
        server.route("StoreOrder/detail", request -> detail(order(uid(request), request.get("billno"))));
        server.route("StoreOrderMerge/info", request -> mergeInfo(order(uid(request), request.get("id"))));
        server.route("StoreOrder/cancel_order", request -> cancel(order(uid(request), request.get("id"))));
        server.route("Order/is_get", request -> confirm(order(uid(request), request.get("id"))));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    /** The user's order by its id or by its number (order_sn): the screens send either. */
    public JsonObject order(String uid, String key) throws ShopServer.Refusal {
        for (JsonObject order : server.part(Orders.class).of(uid)) {
            if (Catalog.text(order, "id").equals(key) || Catalog.text(order, "order_sn").equals(key)) {
                return order;
            }
        }
        throw new ShopServer.Refusal(1, "订单不存在");
    }

    /** "1" when every goods of the order has its comment. */
    static String evaluated(JsonObject order) {
        for (JsonElement goods : order.getAsJsonArray("pinfo")) {
            if (!"1".equals(Catalog.text(goods.getAsJsonObject(), "is_evaluate"))) {
                return "0";
            }
        }
        return "1";
    }

    static String statusText(JsonObject order) {
        switch (Catalog.text(order, "fstatus")) {
            case UNPAID:
                return "待付款";
            case PAID:
                return "待发货";
            case SHIPPED:
                return "待收货";
            case RECEIVED:
                return "1".equals(evaluated(order)) ? "已完成" : "待评价";
            case CANCELLED:
                return "已取消";
            case REFUNDING:
                return "退款审核中";
            case RETURNING:
                return "退货审核中";
            case RETURN_PASSED:
                return "退货申请已通过";
            case RETURN_SENT:
                return "退货已寄回";
            default:
                return "";
        }
    }

    /** Whether the order is under a tab of the order list: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 to comment, 5 after-sale. */
    static boolean ofType(JsonObject order, int type) {
        // sign-ups and flash-sale orders have lists of their own
        String kind = Catalog.text(order, "order_kind");
        if (kind.equals("act") || kind.equals("seckill")) {
            return false;
        }
        String status = Catalog.text(order, "fstatus");
        switch (type) {
            case 0:
                return true;
            case 1:
                return status.equals(UNPAID);
            case 2:
                return status.equals(PAID);
            case 3:
                return status.equals(SHIPPED);
            case 4:
                return status.equals(RECEIVED) && "0".equals(evaluated(order));
            case 5:
                return status.equals(REFUNDING) || status.equals(RETURNING)
                        || status.equals(RETURN_PASSED) || status.equals(RETURN_SENT);
            default:
                return false;
        }
    }

    /** One row of the order list (OrderItemModelWrapper). */
    private JsonObject row(JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Catalog.text(order, "id"));
        row.addProperty("fbillno", Catalog.text(order, "order_sn"));
        row.addProperty("fstatus", Catalog.text(order, "fstatus"));
        row.addProperty("third_status_str", statusText(order));
        row.addProperty("fgeneral_amount", Catalog.text(order, "fgeneral_amount"));
        row.addProperty("pay_type", Catalog.text(order, "pay_type"));
        row.addProperty("is_zendevo_pay", Catalog.text(order, "is_zendevo_pay"));
        row.addProperty("is_evaluate", evaluated(order));
        row.addProperty("cancel_btn", UNPAID.equals(Catalog.text(order, "fstatus")) ? "1" : "0");
        row.addProperty("pickOrDeliveryTime", ("1".equals(Catalog.text(order, "delivery_type")) ? "配送时间：" : "取货时间：")
                + Catalog.text(order, "pickday"));
        row.add("pinfo", order.get("pinfo"));
        return row;
    }

    /** A page (from 1) of the user's orders under the tab, newest first. */
    private JsonObject list(String uid, int type, int page) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : server.part(Orders.class).of(uid)) {
            if (ofType(order, type)) {
                orders.add(order);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(orders.size(), page * PAGE_SIZE); i++) {
            rows.add(row(orders.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_page", (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add("order", rows);
        return data;
    }

    /** How many orders each tab from 1 to 5 holds: [{"type": "1", "count": "2"}, ...]. */
    private JsonArray typeCount(String uid) {
        JsonArray counts = new JsonArray();
        for (int type = 1; type <= 5; type++) {
            int count = 0;
            for (JsonObject order : server.part(Orders.class).of(uid)) {
                if (ofType(order, type)) {
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", String.valueOf(type));
            item.addProperty("count", String.valueOf(count));
            counts.add(item);
        }
        return counts;
    }

    /** The order as the detail screen reads it (OrderDetailViewModel). */
    private JsonObject detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        detail.addProperty("fbillno", Catalog.text(order, "order_sn"));
        detail.addProperty("status_str", statusText(order));
        detail.addProperty("is_evaluate", evaluated(order));
        detail.addProperty("cancel_btn", UNPAID.equals(Catalog.text(order, "fstatus")) ? "1" : "0");
        detail.addProperty("fcreate_time", time(order.get("create_time").getAsLong()));
        return detail;
    }

    /** The order as the older detail screen reads it (OrderDetailModel, OrderModelWrapper): its goods and amounts in cents. */
    private JsonObject mergeInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        info.addProperty("id", Catalog.text(order, "id"));
        info.addProperty("fbillno", Catalog.text(order, "order_sn"));
        info.addProperty("create_time", order.get("create_time").getAsLong());
        info.addProperty("status", Catalog.text(order, "fstatus"));
        info.addProperty("remark", Catalog.text(order, "fremark"));
        JsonObject merge = new JsonObject();
        merge.addProperty("goods_price", Catalog.text(order, "fproduct_amount"));
        merge.addProperty("deliver_price", Catalog.text(order, "fpostfee"));
        merge.addProperty("coupon_price", Catalog.text(order, "coupon_price"));
        merge.addProperty("price", Catalog.text(order, "alipaywechat_payed_amount"));
        info.add("merge", merge);
        JsonArray goods = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("pinfo")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("good_id", Catalog.text(line, "fproduct_id"));
            item.addProperty("name", Catalog.text(line, "name"));
            item.addProperty("images", Catalog.text(line, "images"));
            item.addProperty("price", Catalog.text(line, "price"));
            item.addProperty("count", Catalog.text(line, "fqty"));
            item.addProperty("is_evaluate", Catalog.text(line, "is_evaluate"));
            goods.add(item);
        }
        info.add("goods", goods);
        return info;
    }

    /** Only an order not paid yet can be cancelled. */
    private JsonObject cancel(JsonObject order) throws ShopServer.Refusal {
        if (!UNPAID.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "订单已支付，不能取消");
        }
        order.addProperty("fstatus", CANCELLED);
        return new JsonObject();
    }

    /** Receipt is confirmed on a shipped order; its goods then wait for their comments. */
    private JsonObject confirm(JsonObject order) throws ShopServer.Refusal {
        if (!SHIPPED.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "订单不是待收货状态");
        }
        order.addProperty("fstatus", RECEIVED);
        return new JsonObject();
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
