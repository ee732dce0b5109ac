package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Paying an order by WeChat or Alipay (Pay/...). Both are billing services not rebuilt here: the
 * stand-in answers what the app hands to their SDKs (a WeChat prepay, an Alipay order string) for
 * what is still to pay, and no payment ever comes back, so the order stays unpaid.
 */
public class PayRoutes {

    private final ShopServer server;

    public PayRoutes(ShopServer server) {
        this.server = server;
        // 1 微信，2 支付宝
        server.route("Pay/pay_list", request -> {
            server.user(request);
            JsonArray ways = new JsonArray();
            ways.add(1);
            ways.add(2);
            return ways;
        });
        server.route("Pay/pay_api_call", request -> weChat(unpaid(request)));
        server.route("Pay/alipay_for_app", request -> alipay(unpaid(request)));
    }

    /** The user's order of order_id (a shop order, a flash-sale order or a sign-up), when it is still to pay. */
    private JsonObject unpaid(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = server.user(request).get("uid").getAsString();
        JsonObject order = server.part(OrderListRoutes.class).order(uid, request.get("order_id"));
        if (!OrderListRoutes.UNPAID.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "订单不是待付款状态");
        }
        return order;
    }

    /** What is still to pay on the order (fen): what the cards left of a shop order, a sign-up's price. */
    private static long due(JsonObject order) {
        String amount = Catalog.text(order, "alipaywechat_payed_amount");
        return Long.parseLong(amount.isEmpty() ? Catalog.text(order, "price") : amount);
    }

    /** A WeChat prepay for the order: the unified order's result and the signed call (PayReq). */
    private JsonObject weChat(JsonObject order) {
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        JsonObject unified = new JsonObject();
        unified.addProperty("out_trade_no", Catalog.text(order, "order_sn"));
        unified.addProperty("prepay_id", prepayId);
        unified.addProperty("total_fee", String.valueOf(due(order)));
        JsonObject call = new JsonObject();
        call.addProperty("appid", "YOUR_WX_APP_ID");
        call.addProperty("partnerid", "1900000109");
        call.addProperty("prepayid", prepayId);
        call.addProperty("package", "Sign=WXPay");
        call.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        call.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        call.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        JsonObject data = new JsonObject();
        data.add("wechatOrder", unified);
        data.add("wechatJS", call);
        return data;
    }

    /** The order string Alipay's SDK is called with. */
    private String alipay(JsonObject order) {
        String yuan = String.format("%.2f", due(order) / 100.0);
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content={\"out_trade_no\":\"" + Catalog.text(order, "order_sn") + "\",\"total_amount\":\"" + yuan
                + "\",\"subject\":\"上膳坊订单\"}";
    }
}
