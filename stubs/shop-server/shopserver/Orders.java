package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The orders users have placed, shared by the routes that create, list and change them. */
public class Orders {

    public final List<JsonObject> all = new ArrayList<>();
    private int next = 10001;

    public Orders(ShopServer server) {
    }

    /** Keeps a new order under the next id (also its order number) and answers it. */
    public JsonObject add(JsonObject order) {
        String id = String.valueOf(next++);
        order.addProperty("id", id);
        order.addProperty("order_sn", "SN" + id);
        all.add(order);
        return order;
    }

    /** The order of that id, if it belongs to the user. */
    public JsonObject of(String uid, String id) throws ShopServer.Refusal {
        for (JsonObject order : all) {
            if (order.get("id").getAsString().equals(id) && order.get("uid").getAsString().equals(uid)) {
                return order;
            }
        }
        throw new ShopServer.Refusal(1, "订单不存在");
    }

    /** The user's orders, newest first. */
    public List<JsonObject> of(String uid) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : all) {
            if (order.get("uid").getAsString().equals(uid)) {
                orders.add(0, order);
            }
        }
        return orders;
    }

    /** The order, while it is not placed yet: a placed order can't be changed. */
    static JsonObject notCreated(JsonObject order) throws ShopServer.Refusal {
        if ("1".equals(Catalog.text(order, "is_create"))) {
            throw new ShopServer.Refusal(1, "订单已提交，不能修改");
        }
        return order;
    }

    /** The address in one line, as an order keeps where it goes (fdelivery_address). */
    static String deliveryAddress(JsonObject address) {
        return Catalog.text(address, "province_str") + Catalog.text(address, "city_str")
                + Catalog.text(address, "district_str") + Catalog.text(address, "address") + Catalog.text(address, "mph");
    }
}
