package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 立即购买 (Order/prepare_order): an order of count of one goods, prepared as the cart's orders
 * are (StoreOrder/prepare_order_by_cart_or_basket) from a line that stays out of the user's cart.
 */
public class BuyNowRoutes {

    private final ShopServer server;
    private int next = 1;

    public BuyNowRoutes(ShopServer server) {
        this.server = server;
        server.route("Order/prepare_order", request -> prepare(request));
    }

    /** Answers the prepared order's id, which the confirm screen asks for. */
    private JsonElement prepare(ShopServer.Request request) throws ShopServer.Refusal {
        String uid = server.user(request).get("uid").getAsString();
        JsonObject goods = Catalog.byId(server.data, "goods", request.get("id"));
        if (goods == null) {
            throw new ShopServer.Refusal(1, "商品不存在");
        }
        int count = request.getInt("count", 0);
        if (count < 1 || count > goods.get("stock").getAsInt()) {
            throw new ShopServer.Refusal(1, count < 1 ? "数量不正确" : "库存不足");
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", "buy" + next++);
        line.addProperty("goods_id", Catalog.text(goods, "id"));
        line.addProperty("name", Catalog.text(goods, "name"));
        line.addProperty("image", Catalog.text(goods, "image"));
        line.addProperty("model", Catalog.text(goods, "model"));
        line.addProperty("count", String.valueOf(count));
        line.add("price_system", GoodsRoutes.priceSystem(goods));
        JsonArray cart = server.part(CartRoutes.class).cart(uid);
        cart.add(line);
        ShopServer.Request prepare = new ShopServer.Request("StoreOrder/prepare_order_by_cart_or_basket");
        prepare.form.putAll(request.form);
        prepare.form.put("cart[]", line.get("id").getAsString());
        JsonObject answer;
        try {
            answer = JsonParser.parseString(server.answer(prepare)).getAsJsonObject();
        } finally {
            cart.remove(line);
        }
        if (answer.get("errno").getAsInt() != 0) {
            throw new ShopServer.Refusal(answer.get("errno").getAsInt(), answer.get("errdesc").getAsString());
        }
        return answer.get("data");
    }
}
