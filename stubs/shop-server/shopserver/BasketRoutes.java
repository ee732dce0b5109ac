package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The shops' baskets (Basket/...): what a user puts in to pick up at (or have delivered from) a
 * shop, kept by uid apart from the online cart. Each line is a cart line (CartChangeRoutes.newLine,
 * numbered with the cart's lines) that also holds the shop (store_id), the pick day (pickday) and
 * the way (deliverType) it was put in for; a basket is the user's lines of one shop and pick day.
 */
public class BasketRoutes {

    private final ShopServer server;
    /** The basket lines of each user, by uid. */
    public final Map<String, JsonArray> baskets = new HashMap<>();

    public BasketRoutes(ShopServer server) {
        this.server = server;
        server.route("Basket/basket_info", request -> basket(uid(request), request.get("store_id"), request.get("pickday")));
        server.route("Basket/add_basket", request -> add(uid(request), request.get("id"), request.get("store_id"),
                request.get("pickday"), request.get("deliverType"), request.getInt("count", 0)));
        server.route("Basket/edit_basket", request -> edit(uid(request), request.get("id"), request.getInt("count", -1)));
        server.route("Basket/flushAll", request -> {
            baskets.put(uid(request), new JsonArray());
            return 1;
        });
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    /** All the user's basket lines, of every shop. */
    public JsonArray lines(String uid) {
        JsonArray lines = baskets.get(uid);
        if (lines == null) {
            lines = new JsonArray();
            baskets.put(uid, lines);
        }
        return lines;
    }

    /** The user's lines of the shop and pick day. */
    public JsonArray basket(String uid, String shopId, String pickday) {
        JsonArray basket = new JsonArray();
        for (JsonElement element : lines(uid)) {
            JsonObject line = element.getAsJsonObject();
            if (Catalog.text(line, "store_id").equals(shopId) && Catalog.text(line, "pickday").equals(pickday)) {
                basket.add(line);
            }
        }
        return basket;
    }

    /** Puts count more of the goods in the shop's basket of the pick day; answers that basket. */
    private JsonArray add(String uid, String goodsId, String shopId, String pickday, String deliverType, int count)
            throws ShopServer.Refusal {
        if (Catalog.byId(server.data, "shops", shopId) == null) {
            throw new ShopServer.Refusal(1, "请先选择门店");
        }
        JsonObject goods = Catalog.byId(server.data, "goods", goodsId);
        if (goods == null) {
            throw new ShopServer.Refusal(1, "商品不存在");
        }
        if (count < 1) {
            throw new ShopServer.Refusal(1, "数量不正确");
        }
        JsonObject line = null;
        for (JsonElement element : basket(uid, shopId, pickday)) {
            if (Catalog.text(element.getAsJsonObject(), "goods_id").equals(goodsId)) {
                line = element.getAsJsonObject();
            }
        }
        int total = count + (line == null ? 0 : line.get("count").getAsInt());
        CartChangeRoutes.checkCount(goods, total);
        if (line == null) {
            line = server.part(CartChangeRoutes.class).newLine(goods);
            line.addProperty("store_id", shopId);
            line.addProperty("pickday", pickday);
            lines(uid).add(line);
        }
        line.addProperty("deliverType", deliverType);
        line.addProperty("count", String.valueOf(total));
        return basket(uid, shopId, pickday);
    }

    /** Sets a line's count; 0 takes the line out of the basket. */
    private String edit(String uid, String lineId, int count) throws ShopServer.Refusal {
        JsonArray lines = lines(uid);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (Catalog.text(line, "id").equals(lineId)) {
                if (count < 0) {
                    throw new ShopServer.Refusal(1, "数量不正确");
                }
                if (count == 0) {
                    lines.remove(i);
                } else {
                    CartChangeRoutes.checkCount(Catalog.byId(server.data, "goods", Catalog.text(line, "goods_id")), count);
                    line.addProperty("count", String.valueOf(count));
                }
                return "1";
            }
        }
        throw new ShopServer.Refusal(1, "菜篮子里没有这件商品");
    }
}
