package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The user's coupons (Coupon/...): got by exchanging a code of the catalog's coupons, listed as
 * available, used or expired, and those an order of some amount may use. A coupon of the user
 * keeps its amounts in fen: price (taken off), conditions (the order's amount, goods and
 * delivery, it needs).
 */
public class CouponRoutes {

    private final ShopServer server;
    /** Each user's coupons by uid. */
    public final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private int next = 1;

    public CouponRoutes(ShopServer server) {
        this.server = server;
        server.route("Coupon/exchange", request -> exchange(uid(request), request.get("coupon_code").trim()));
        server.route("Coupon/lists", request -> list(uid(request), request.get("type"), 0));
        server.route("Coupon/get_av_coupons", request -> list(uid(request), "av", request.getInt("price", 0)));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    private List<JsonObject> of(String uid) {
        List<JsonObject> list = coupons.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            coupons.put(uid, list);
        }
        return list;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Gives the user the coupon of the code, once per user. */
    private JsonObject exchange(String uid, String code) throws ShopServer.Refusal {
        if (code.isEmpty()) {
            throw new ShopServer.Refusal(1, "兑换码不能为空");
        }
        for (JsonObject kind : Catalog.all(server.data, "coupons")) {
            if (Catalog.text(kind, "code").equalsIgnoreCase(code)) {
                for (JsonObject mine : of(uid)) {
                    if (Catalog.text(mine, "coupon_id").equals(Catalog.text(kind, "id"))) {
                        throw new ShopServer.Refusal(1, "您已兑换过该优惠券");
                    }
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("id", String.valueOf(next++));
                coupon.addProperty("uid", uid);
                coupon.addProperty("coupon_id", Catalog.text(kind, "id"));
                coupon.addProperty("coupon_name", Catalog.text(kind, "coupon_name"));
                coupon.addProperty("type", Catalog.text(kind, "type"));
                coupon.addProperty("price", Catalog.text(kind, "price"));
                coupon.addProperty("conditions", Catalog.text(kind, "conditions"));
                long start = kind.has("start_time") ? kind.get("start_time").getAsLong() : now();
                long end = kind.has("end_time") ? kind.get("end_time").getAsLong() : start + kind.get("days").getAsLong() * 86400;
                coupon.addProperty("start_time", String.valueOf(start));
                coupon.addProperty("end_time", String.valueOf(end));
                coupon.addProperty("is_use", "0");
                coupon.addProperty("oid", "");
                of(uid).add(coupon);
                return coupon;
            }
        }
        throw new ShopServer.Refusal(1, "兑换码不存在");
    }

    /**
     * The user's coupons of a tab: "av" not used and not expired, "used", "expire" not used and past
     * its end. With a price (fen) only those an order of that amount may use now. The reply carries
     * the server's time ("timestamp"), by which the app tells whether a coupon is valid.
     */
    private ShopServer.Reply list(String uid, String type, long price) {
        long now = now();
        JsonArray list = new JsonArray();
        for (JsonObject coupon : of(uid)) {
            boolean used = "1".equals(Catalog.text(coupon, "is_use"));
            boolean expired = coupon.get("end_time").getAsLong() < now;
            boolean shown;
            if (price > 0) {
                shown = usable(coupon, price, now);
            } else if (type.equals("used")) {
                shown = used;
            } else if (type.equals("expire")) {
                shown = !used && expired;
            } else {
                shown = type.equals("av") && !used && !expired;
            }
            if (shown) {
                JsonObject item = coupon.deepCopy();
                item.addProperty("price", yuan(coupon.get("price").getAsLong(), true));
                item.addProperty("conditions", yuan(coupon.get("conditions").getAsLong(), false));
                list.add(item);
            }
        }
        return new ShopServer.Reply(list).with("timestamp", String.valueOf(now));
    }

    private static boolean usable(JsonObject coupon, long amount, long now) {
        return "0".equals(Catalog.text(coupon, "is_use"))
                && coupon.get("start_time").getAsLong() <= now && now <= coupon.get("end_time").getAsLong()
                && coupon.get("conditions").getAsLong() <= amount;
    }

    /** "20.00", or "99" for a whole amount when cents are not wanted. */
    private static String yuan(long fen, boolean cents) {
        return cents || fen % 100 != 0 ? String.format(Locale.US, "%.2f", fen / 100.0) : String.valueOf(fen / 100);
    }

    /** The user's coupon of that id, or null. */
    public JsonObject byId(String uid, String id) {
        for (JsonObject coupon : of(uid)) {
            if (Catalog.text(coupon, "id").equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    /** The user's coupon, when an order of that amount (fen, goods and delivery) may use it now. */
    public JsonObject usable(String uid, String id, long amount) throws ShopServer.Refusal {
        JsonObject coupon = byId(uid, id);
        if (coupon == null) {
            throw new ShopServer.Refusal(1, "优惠券不存在");
        }
        if (!usable(coupon, amount, now())) {
            throw new ShopServer.Refusal(1, "该优惠券不能用于本订单");
        }
        return coupon;
    }

    /** Marks the coupon used by the order. */
    public void use(String uid, String id, String orderId) throws ShopServer.Refusal {
        JsonObject coupon = usable(uid, id, Long.MAX_VALUE);
        coupon.addProperty("is_use", "1");
        coupon.addProperty("oid", orderId);
    }
}
