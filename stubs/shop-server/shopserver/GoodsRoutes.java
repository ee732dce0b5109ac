package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Goods lists of the catalog (Goods/...): the hot search words, a search by keyword and the goods
 * of one category, both sorted as the app asks and paged.
 */
public class GoodsRoutes {

    static final int PAGE_SIZE = 10;

    private final ShopServer server;

    public GoodsRoutes(ShopServer server) {
        this.server = server;
        server.route("Goods/hot_word", request -> hotWords());
        server.route("Goods/good_search", request -> page(matching(request.get("word")), request));
        server.route("Goods/get_by_classify", request -> page(inCategory(request.get("pid")), request));
    }

    private JsonArray hotWords() {
        JsonArray words = new JsonArray();
        for (JsonObject word : Catalog.all(server.data, "hot_words")) {
            words.add(word);
        }
        return words;
    }

    /** The goods whose name or description holds the word. */
    private List<JsonObject> matching(String word) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : Catalog.all(server.data, "goods")) {
            if (Catalog.text(goods, "name").contains(word) || Catalog.text(goods, "sec_name").contains(word)) {
                list.add(goods);
            }
        }
        return list;
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : Catalog.all(server.data, "goods")) {
            if (Catalog.text(goods, "category_id").equals(categoryId)) {
                list.add(goods);
            }
        }
        return list;
    }

    /**
     * One page ("page" from 1) of the goods in the order asked: 2 sales, 3 price rising, 4 price
     * falling, 5 praise; {all_page, good: [...]} in the shape GoodModel reads.
     */
    private JsonObject page(List<JsonObject> goods, ShopServer.Request request) {
        GoodsEvaluateRoutes evaluations = server.part(GoodsEvaluateRoutes.class);
        Comparator<JsonObject> price = Comparator.comparingInt(g -> g.get("price").getAsInt());
        switch (request.get("order")) {
            case "3":
                goods.sort(price);
                break;
            case "4":
                goods.sort(price.reversed());
                break;
            case "5":
                goods.sort(Comparator.comparingInt((JsonObject g) ->
                        Integer.parseInt(evaluations.praise(Catalog.text(g, "id")))).reversed());
                break;
            default:
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        }
        int page = request.getInt("page", 1);
        String uid = request.get("uid");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < goods.size() && i < page * PAGE_SIZE; i++) {
            items.add(listed(goods.get(i), uid));
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_page", String.valueOf(Math.max(1, (goods.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        data.add("good", items);
        return data;
    }

    /** A goods as a list shows it; is_collection for the user of that uid. */
    private JsonObject listed(JsonObject goods, String uid) {
        String id = Catalog.text(goods, "id");
        GoodsEvaluateRoutes evaluations = server.part(GoodsEvaluateRoutes.class);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", Catalog.text(goods, "name"));
        item.addProperty("sec_name", Catalog.text(goods, "sec_name"));
        item.addProperty("model", Catalog.text(goods, "model"));
        item.addProperty("price", Catalog.text(goods, "price"));
        item.addProperty("activity_id", "");
        item.addProperty("activity_price", Catalog.text(goods, "price"));
        item.addProperty("activity_name", "");
        item.addProperty("has_activity", "0");
        item.addProperty("images", Catalog.text(goods, "image"));
        item.addProperty("img_list", Catalog.text(goods, "image"));
        item.addProperty("is_sold", "1");
        item.addProperty("is_hot", Catalog.text(goods, "recommend"));
        item.addProperty("is_collection", server.part(CollectionRoutes.class).has(uid, id) ? "1" : "0");
        item.addProperty("evaluate_number", String.valueOf(evaluations.of(id).size()));
        item.addProperty("praise", evaluations.praise(id));
        item.addProperty("is_limit_buy", "0");
        item.addProperty("limit_count", "0");
        item.add("price_system", priceSystem(goods));
        return item;
    }

    /** {price, crossed_price, is_crossed} in fen: the origin price is crossed out when it is higher. */
    static JsonObject priceSystem(JsonObject goods) {
        JsonObject price = new JsonObject();
        price.addProperty("price", Catalog.text(goods, "price"));
        price.addProperty("crossed_price", Catalog.text(goods, "origin_price"));
        price.addProperty("is_crossed",
                goods.get("origin_price").getAsInt() > goods.get("price").getAsInt() ? "1" : "0");
        return price;
    }
}
