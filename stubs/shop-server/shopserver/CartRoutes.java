package shopserver;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

/** The online cart (Cart/...): each user's cart lines, kept by uid. */
public class CartRoutes {

    /** The cart lines of each user, by uid, in the shape the cart screen reads. */
    public final Map<String, JsonArray> carts = new HashMap<>();

    public CartRoutes(ShopServer server) {
        server.route("Cart/basket_info", request -> cart(server.user(request).get("uid").getAsString()));
    }

    /** The user's cart; a user who put nothing in it has an empty one. */
    public JsonArray cart(String uid) {
        JsonArray lines = carts.get(uid);
        if (lines == null) {
            lines = new JsonArray();
            carts.put(uid, lines);
        }
        return lines;
    }
}
