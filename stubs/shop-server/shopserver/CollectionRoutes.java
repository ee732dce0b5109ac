package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Favourites (Collection/...): the goods each user collected, by uid, newest first. */
public class CollectionRoutes {

    public final Map<String, List<String>> collected = new HashMap<>();

    private final ShopServer server;

    public CollectionRoutes(ShopServer server) {
        this.server = server;
        server.route("Collection/add", request -> add(uid(request), request.get("id")));
        server.route("Collection/lists", request -> list(uid(request)));
        server.route("Collection/delete", request -> delete(uid(request), request.get("id")));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    /** The goods ids the user collected. */
    public List<String> of(String uid) {
        List<String> ids = collected.get(uid);
        if (ids == null) {
            ids = new ArrayList<>();
            collected.put(uid, ids);
        }
        return ids;
    }

    public boolean has(String uid, String goodsId) {
        return collected.containsKey(uid) && collected.get(uid).contains(goodsId);
    }

    /** Collects the goods; collecting it again keeps the one entry. Answers the goods id. */
    private String add(String uid, String goodsId) throws ShopServer.Refusal {
        if (Catalog.byId(server.data, "goods", goodsId) == null) {
            throw new ShopServer.Refusal(1, "商品不存在");
        }
        if (!of(uid).contains(goodsId)) {
            of(uid).add(0, goodsId);
        }
        return goodsId;
    }

    private String delete(String uid, String goodsId) throws ShopServer.Refusal {
        if (!of(uid).remove(goodsId)) {
            throw new ShopServer.Refusal(1, "没有收藏该商品");
        }
        return goodsId;
    }

    /** {data: [...]} in the shape CollectModel reads; id is the goods id. */
    private JsonObject list(String uid) {
        JsonArray items = new JsonArray();
        for (String id : of(uid)) {
            JsonObject goods = Catalog.byId(server.data, "goods", id);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("type", "1");
            item.addProperty("name", Catalog.text(goods, "name"));
            item.addProperty("images", Catalog.text(goods, "image"));
            item.addProperty("price", Catalog.text(goods, "price"));
            item.addProperty("activity_id", "");
            item.addProperty("activity_price", Catalog.text(goods, "price"));
            item.addProperty("activity_name", "");
            item.addProperty("has_activity", "0");
            item.addProperty("is_sold", "1");
            item.add("price_system", GoodsRoutes.priceSystem(goods));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        return data;
    }
}
