package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The community pages (Commune/...): the articles and banners of each channel (type 1 群众养生,
 * 2 育儿频道), the stories, and the canteen's dish categories and dishes, from the catalog.
 */
public class CommuneRoutes {

    private final ShopServer server;

    public CommuneRoutes(ShopServer server) {
        this.server = server;
        server.route("Commune/articleList", request -> articles(request.get("type")));
        server.route("Commune/banner", request -> banners(request.get("type"), "header"));
        server.route("Commune/selectBanner", request -> banners(request.get("type"), "select"));
        server.route("Commune/storyList", request -> stories(request.get("type")));
        server.route("Commune/dishesCategory", request -> dishCategories());
        server.route("Commune/dishesList", request -> dishes());
    }

    /** The channel's articles, newest first, as {"data_list": [...]}. */
    private JsonObject articles(String type) {
        JsonArray list = new JsonArray();
        for (JsonObject article : MillRoutes.newest(Catalog.all(server.data, "commune_articles"))) {
            if (type.equals(Catalog.text(article, "type"))) {
                list.add(MillRoutes.pick(article, "id", "title", "title_img", "click_count",
                        "collect_count", "comment_count", "has_video", "add_time"));
            }
        }
        return dataList(list);
    }

    /** The channel's banners at the place (header or select). */
    private JsonArray banners(String type, String place) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : Catalog.all(server.data, "commune_banners")) {
            if (type.equals(Catalog.text(banner, "type")) && place.equals(Catalog.text(banner, "place"))) {
                list.add(MillRoutes.pick(banner, "id", "title", "img_url", "link_url"));
            }
        }
        return list;
    }

    private JsonObject stories(String type) {
        JsonArray list = new JsonArray();
        for (JsonObject story : MillRoutes.newest(Catalog.all(server.data, "stories"))) {
            if (type.equals(Catalog.text(story, "type"))) {
                list.add(MillRoutes.pick(story, "id", "title", "title_img", "type", "desc",
                        "click_count", "collect_count", "comment_count", "add_time"));
            }
        }
        return dataList(list);
    }

    /** The canteen's top bar: the first-level menu categories. */
    private JsonArray dishCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject category : Catalog.all(server.data, "menu_categories")) {
            if ("0".equals(Catalog.text(category, "pid"))) {
                JsonObject item = MillRoutes.pick(category, "id", "name", "img_url");
                item.addProperty("level", "1");
                list.add(item);
            }
        }
        return list;
    }

    /** The canteen's dishes, newest first, each with its category's name. */
    private JsonObject dishes() {
        JsonArray list = new JsonArray();
        for (JsonObject dish : MillRoutes.newest(Catalog.all(server.data, "dishes"))) {
            JsonObject item = MillRoutes.pick(dish, "id", "category_id", "name", "img", "click_count",
                    "comment_count", "collect_count", "has_video");
            JsonObject category = Catalog.byId(server.data, "menu_categories", Catalog.text(dish, "category_id"));
            item.addProperty("category_name", Catalog.text(category, "name"));
            list.add(item);
        }
        return dataList(list);
    }

    private static JsonObject dataList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("data_list", list);
        return data;
    }
}
