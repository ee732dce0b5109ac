package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Changes to the online cart (Cart/add_basket, Cart/edit_basket): lines kept in
 * CartRoutes.cart(uid), one line a goods, in the shape the cart screen reads.
 */
public class CartChangeRoutes {

    private final ShopServer server;
    private int nextLine = 1;

    public CartChangeRoutes(ShopServer server) {
        this.server = server;
        server.route("Cart/add_basket", request -> add(uid(request), request.get("id"), request.getInt("count", 0)));
        server.route("Cart/edit_basket", request -> edit(uid(request), request.get("id"), request.getInt("count", -1)));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    private JsonArray cart(String uid) {
        return server.part(CartRoutes.class).cart(uid);
    }

    /** Puts count more of the goods in the cart; answers the cart line's id. */
    private String add(String uid, String goodsId, int count) throws ShopServer.Refusal {
        JsonObject goods = Catalog.byId(server.data, "goods", goodsId);
        if (goods == null) {
            throw new ShopServer.Refusal(1, "商品不存在");
        }
        if (count < 1) {
            throw new ShopServer.Refusal(1, "数量不正确");
        }
        JsonObject line = lineOfGoods(uid, goodsId);
        int total = count + (line == null ? 0 : line.get("count").getAsInt());
        checkCount(goods, total);
        if (line == null) {
            line = newLine(goods);
            cart(uid).add(line);
        }
        line.addProperty("count", String.valueOf(total));
        return line.get("id").getAsString();
    }

    /** Sets a line's count; 0 takes the line out of the cart. */
    private String edit(String uid, String lineId, int count) throws ShopServer.Refusal {
        JsonArray lines = cart(uid);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (line.get("id").getAsString().equals(lineId)) {
                if (count < 0) {
                    throw new ShopServer.Refusal(1, "数量不正确");
                }
                if (count == 0) {
                    lines.remove(i);
                } else {
                    checkCount(Catalog.byId(server.data, "goods", line.get("goods_id").getAsString()), count);
                    line.addProperty("count", String.valueOf(count));
                }
                return "1";
            }
        }
        throw new ShopServer.Refusal(1, "菜篮子里没有这件商品");
    }

    static void checkCount(JsonObject goods, int count) throws ShopServer.Refusal {
        if (count > goods.get("stock").getAsInt()) {
            throw new ShopServer.Refusal(1, "库存不足");
        }
        String limit = Catalog.text(goods, "limit_count");
        if (!limit.isEmpty() && count > Integer.parseInt(limit)) {
            throw new ShopServer.Refusal(1, "每人限购" + limit + "件");
        }
    }

    private JsonObject lineOfGoods(String uid, String goodsId) {
        for (JsonElement element : cart(uid)) {
            if (element.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new line of one of the goods; the basket's lines (BasketRoutes) are numbered with the cart's. */
    JsonObject newLine(JsonObject goods) {
        JsonObject line = new JsonObject();
        line.addProperty("id", String.valueOf(nextLine++));
        line.addProperty("goods_id", Catalog.text(goods, "id"));
        line.addProperty("name", Catalog.text(goods, "name"));
        line.addProperty("image", Catalog.text(goods, "image"));
        line.addProperty("model", Catalog.text(goods, "model"));
        String limit = Catalog.text(goods, "limit_count");
        line.addProperty("is_limit_buy", limit.isEmpty() ? "0" : "1");
        line.addProperty("limit_count", limit.isEmpty() ? "0" : limit);
        line.addProperty("can_buy", "1");
        line.addProperty("has_activity", "0");
        line.addProperty("activity_name", "");
        line.add("price_system", GoodsRoutes.priceSystem(goods));
        line.add("is_relation_attr", new JsonArray());
        return line;
    }
}
