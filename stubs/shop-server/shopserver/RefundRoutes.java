package shopserver;

import com.google.gson.JsonObject;

/**
 * After-sale requests on an order (Order/refund, Order/refund_good), the shop's address for goods
 * sent back (Order/refund_express_info, from the catalog's return_address) and the parcel the user
 * sends back once the shop has passed a return (Order/update_refund_info). Each request is kept in
 * the order's refund {type, remark, time, express_id, express_code} and moves its fstatus.
 */
public class RefundRoutes {

    private final ShopServer server;

    public RefundRoutes(ShopServer server) {
        this.server = server;
        server.route("Order/refund", request -> request(order(request), "refund", OrderListRoutes.PAID,
                OrderListRoutes.REFUNDING, request.get("remark"), "只有待发货的订单可以退款"));
        server.route("Order/refund_good", request -> request(order(request), "return", OrderListRoutes.RECEIVED,
                OrderListRoutes.RETURNING, request.get("remark"), "只有已收货的订单可以退货"));
        server.route("Order/refund_express_info", request -> {
            server.user(request);
            return server.data.getAsJsonObject("return_address");
        });
        server.route("Order/update_refund_info", request -> sendBack(order(request), request.get("express_id"),
                request.get("express_code"), request.get("remark")));
    }

    private JsonObject order(ShopServer.Request request) throws ShopServer.Refusal {
        return server.part(OrderListRoutes.class).order(server.user(request).get("uid").getAsString(), request.get("id"));
    }

    /** A refund or return of an order in state from, with its reason; the order waits for the shop in state to. */
    private JsonObject request(JsonObject order, String type, String from, String to, String reason, String refused)
            throws ShopServer.Refusal {
        if (reason.trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "请填写原因");
        }
        if (!from.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, refused);
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("type", type);
        refund.addProperty("remark", reason);
        refund.addProperty("time", System.currentTimeMillis() / 1000);
        order.add("refund", refund);
        order.addProperty("fstatus", to);
        return new JsonObject();
    }

    /** The parcel of a passed return: its express company and number, and a remark. */
    private JsonObject sendBack(JsonObject order, String expressId, String code, String remark) throws ShopServer.Refusal {
        if (!OrderListRoutes.RETURN_PASSED.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "退货申请还未通过");
        }
        server.part(ExpressRoutes.class).company(expressId);
        if (code.trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "您还未填写快递单号");
        }
        JsonObject refund = order.getAsJsonObject("refund");
        refund.addProperty("express_id", expressId);
        refund.addProperty("express_code", code);
        refund.addProperty("express_remark", remark);
        order.addProperty("fstatus", OrderListRoutes.RETURN_SENT);
        return new JsonObject();
    }
}
