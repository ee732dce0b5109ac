package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** 品牌热点 (Commune/brandHotList): the brand articles of the catalog, newest first. */
public class BrandRoutes {

    private final ShopServer server;

    public BrandRoutes(ShopServer server) {
        this.server = server;
        server.route("Commune/brandHotList", request -> brandArticles());
    }

    private JsonObject brandArticles() {
        List<JsonObject> articles = Catalog.all(server.data, "articles");
        articles.sort((a, b) -> Catalog.text(b, "add_time").compareTo(Catalog.text(a, "add_time")));
        JsonArray list = new JsonArray();
        for (JsonObject article : articles) {
            if ("2".equals(Catalog.text(article, "type"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "title_img", "type", "video_url",
                        "click_count", "collect_count", "comment_count", "add_time"}) {
                    item.addProperty(field, Catalog.text(article, field));
                }
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data_list", list);
        return data;
    }
}
