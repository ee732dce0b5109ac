package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The kitchen (上膳坊): its index (Mill/index), the masters' articles and videos
 * (MillMasterArticle/..., MillMasterVideo/...), the menu categories (MillCategory/...), the dishes
 * and the productions users posted on them (MillDishes/...), from the catalog; the videos'
 * comments and likes, and the favourites that users add. These routes name the user by the uid
 * field alone.
 */
public class MillRoutes {

    private final ShopServer server;
    /** What each user has collected, by uid: "video:ID" and "dish:ID". */
    public final Map<String, Set<String>> collected = new HashMap<>();

    public MillRoutes(ShopServer server) {
        this.server = server;
        server.route("Mill/index", request -> index());
        server.route("MillMasterArticle/get_article_list", request -> page(articles(), request));
        server.route("MillMasterVideo/get_video_list", request -> page(videos(), request));
        server.route("MillMasterVideo/get_video_detail", request -> videoDetail(request.get("id")));
        server.route("MillMasterVideo/add_video_comment", request -> comments().add(Comments.VIDEO,
                video(request.get("master_video_id")).get("id").getAsString(), user(request),
                request.get("content"), request.get("ancestor_id"), request.get("pid")));
        server.route("MillMasterVideo/video_comment_like", request ->
                comments().like(Comments.VIDEO, request.get("video_comment_id"), uid(request)));
        server.route("MillMasterVideo/mill_master_video_collect", request ->
                collect(request, "video:" + video(request.get("master_video_id")).get("id").getAsString(), null));
        server.route("MillCategory/get_first_category", request -> categories("0"));
        server.route("MillCategory/get_child_category", request -> categories(request.get("category_id")));
        server.route("MillCategory/get_category_dishes", request -> page(dishesIn(request.get("category_id")), request));
        server.route("MillDishes/get_dishes_detail", request -> dishDetail(dish(request.get("id"))));
        server.route("MillDishes/get_dishes_production", request -> {
            JsonObject dish = dish(request.get("dishes_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement production : dish.getAsJsonArray("productions")) {
                list.add(production(dish, production.getAsJsonObject()));
            }
            return page(list, request);
        });
        server.route("MillDishes/get_production_detail", request -> productionDetail(request.get("production_id")));
        server.route("MillDishes/collect_dishes", request -> {
            JsonObject dish = dish(request.get("dishes_id"));
            return collect(request, "dish:" + dish.get("id").getAsString(), dish);
        });
    }

    private Comments comments() {
        return server.part(Comments.class);
    }

    /** The user the uid field names; a guest or an unknown uid must log in first. */
    private JsonObject user(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject user = server.users.get(request.get("uid"));
        if (user == null || "1".equals(Catalog.text(user, "is_guest"))) {
            throw new ShopServer.Refusal(401, "请先登录");
        }
        return user;
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return user(request).get("uid").getAsString();
    }

    /** 厨房首页：banner、菜谱分类、名家、名家文章、名家视频、品牌故事、新菜 */
    private JsonObject index() {
        JsonObject data = new JsonObject();
        data.add("mill_banner", banners("mill"));
        data.add("mill_category", categories("0"));
        data.add("mill_master_banner", banners("master"));
        JsonArray articles = new JsonArray();
        for (JsonObject article : articles()) {
            articles.add(pick(article, "id", "title", "title_img"));
        }
        data.add("mill_master_article", articles);
        JsonArray videos = new JsonArray();
        for (JsonObject video : videos()) {
            JsonObject item = pick(video, "id", "title");
            item.addProperty("title_img", Catalog.text(video, "title_big_img"));
            videos.add(item);
        }
        data.add("mill_master_video", videos);
        data.add("mill_story_banner", banners("story"));
        JsonArray dishes = new JsonArray();
        for (JsonObject dish : newest(Catalog.all(server.data, "dishes"))) {
            JsonObject item = pick(dish, "id", "name", "img");
            item.addProperty("desc", Catalog.text(dish, "summary"));
            dishes.add(item);
        }
        data.add("mill_dishes", dishes);
        return data;
    }

    private JsonArray banners(String place) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : Catalog.all(server.data, "mill_banners")) {
            if (place.equals(Catalog.text(banner, "place"))) {
                JsonObject item = pick(banner, "id", "title", "img", "tag1", "tag2", "tag3", "link");
                item.addProperty("headerTitle", Catalog.text(banner, "title"));
                list.add(item);
            }
        }
        return list;
    }

    /** The masters' articles, newest first, each with its master. */
    private List<JsonObject> articles() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : newest(Catalog.all(server.data, "master_articles"))) {
            JsonObject item = pick(article, "id", "title", "title_img", "top_img", "content", "master_id");
            addMaster(item, Catalog.text(article, "master_id"));
            list.add(item);
        }
        return list;
    }

    /** The masters' videos, newest first, each with its master and its number of comments. */
    private List<JsonObject> videos() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : newest(Catalog.all(server.data, "master_videos"))) {
            JsonObject item = pick(video, "id", "title", "title_big_img", "video_link", "time");
            addMaster(item, Catalog.text(video, "master_id"));
            item.addProperty("comment_count", String.valueOf(comments().count(Comments.VIDEO, Catalog.text(video, "id"))));
            item.addProperty("has_collect", "0");
            list.add(item);
        }
        return list;
    }

    private void addMaster(JsonObject item, String masterId) {
        JsonObject master = Catalog.byId(server.data, "masters", masterId);
        item.addProperty("master_name", Catalog.text(master, "name"));
        item.addProperty("master_avatar", Catalog.text(master, "avatar"));
        item.addProperty("master_position", Catalog.text(master, "position"));
    }

    private JsonObject video(String id) throws ShopServer.Refusal {
        JsonObject video = Catalog.byId(server.data, "master_videos", id);
        if (video == null) {
            throw new ShopServer.Refusal(1, "视频不存在");
        }
        return video;
    }

    private JsonObject videoDetail(String id) throws ShopServer.Refusal {
        JsonObject video = video(id);
        JsonObject data = new JsonObject();
        data.add("video_info", pick(video, "id", "title", "category_name", "video_link"));
        data.add("master_info", master(Catalog.text(video, "master_id")));
        data.add("video_comment_list", ShopServer.GSON.toJsonTree(comments().of(Comments.VIDEO, id)));
        return data;
    }

    private JsonObject master(String id) {
        return pick(Catalog.byId(server.data, "masters", id), "avatar", "name", "position");
    }

    /** The categories under pid ("0" for the first level). */
    private JsonArray categories(String pid) {
        JsonArray list = new JsonArray();
        for (JsonObject category : Catalog.all(server.data, "menu_categories")) {
            if (pid.equals(Catalog.text(category, "pid"))) {
                list.add(pick(category, "id", "name", "img_url"));
            }
        }
        return list;
    }

    /** The dishes of a category and of the categories under it, newest first. */
    private List<JsonObject> dishesIn(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject dish : newest(Catalog.all(server.data, "dishes"))) {
            JsonObject category = Catalog.byId(server.data, "menu_categories", Catalog.text(dish, "category_id"));
            if (categoryId.equals(Catalog.text(category, "id")) || categoryId.equals(Catalog.text(category, "pid"))) {
                JsonObject item = pick(dish, "id", "name", "img");
                item.addProperty("desc", Catalog.text(dish, "summary"));
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject dish(String id) throws ShopServer.Refusal {
        JsonObject dish = Catalog.byId(server.data, "dishes", id);
        if (dish == null) {
            throw new ShopServer.Refusal(1, "菜谱不存在");
        }
        return dish;
    }

    /** 菜谱详情：菜谱、厨师、交叉服用商品（价格为元）、原材料、作品 */
    private JsonObject dishDetail(JsonObject dish) {
        JsonObject data = new JsonObject();
        data.add("dishes_info", pick(dish, "id", "name", "img", "desc", "step"));
        data.add("master_info", master(Catalog.text(dish, "master_id")));
        JsonArray cross = new JsonArray();
        for (JsonElement goodsId : dish.getAsJsonArray("cross_goods")) {
            JsonObject goods = Catalog.byId(server.data, "goods", goodsId.getAsString());
            JsonObject item = pick(goods, "id", "name", "sec_name");
            item.addProperty("price", yuan(Catalog.text(goods, "price")));
            item.addProperty("market_price", yuan(Catalog.text(goods, "origin_price")));
            item.addProperty("img_list", Catalog.text(goods, "image"));
            cross.add(item);
        }
        data.add("mill_dishes_cross_list", cross);
        data.add("mill_dishes_material_list", dish.get("materials"));
        JsonArray productions = dish.getAsJsonArray("productions");
        data.addProperty("production_count", String.valueOf(productions.size()));
        data.add("production_list", productions);
        return data;
    }

    /** 作品：作者、图片、赞数和评论数 */
    private JsonObject production(JsonObject dish, JsonObject production) {
        JsonObject item = pick(production, "id", "content", "like_num", "add_time");
        JsonObject user = new JsonObject();
        user.addProperty("id", Catalog.text(production, "uid"));
        user.addProperty("nickname", Catalog.text(production, "user_name"));
        user.addProperty("avatar", Catalog.text(production, "user_avatar"));
        item.add("user_info", user);
        item.addProperty("dishes_id", Catalog.text(dish, "id"));
        item.add("img_list", production.get("img_list"));
        item.addProperty("has_like", "0");
        item.addProperty("comment_num", String.valueOf(comments().count(Comments.PRODUCTION, Catalog.text(production, "id"))));
        return item;
    }

    /** 作品详情，带它的评论 */
    private JsonObject productionDetail(String id) throws ShopServer.Refusal {
        for (JsonObject dish : Catalog.all(server.data, "dishes")) {
            for (JsonElement production : dish.getAsJsonArray("productions")) {
                if (id.equals(Catalog.text(production.getAsJsonObject(), "id"))) {
                    JsonObject item = production(dish, production.getAsJsonObject());
                    item.add("comment_list", ShopServer.GSON.toJsonTree(comments().of(Comments.PRODUCTION, id)));
                    return item;
                }
            }
        }
        throw new ShopServer.Refusal(1, "作品不存在");
    }

    /** Collects the item for the user once; a dish counts one more collection. */
    private JsonObject collect(ShopServer.Request request, String item, JsonObject dish) throws ShopServer.Refusal {
        String uid = uid(request);
        Set<String> items = collected.get(uid);
        if (items == null) {
            items = new HashSet<>();
            collected.put(uid, items);
        }
        if (!items.add(item)) {
            throw new ShopServer.Refusal(1, "已经收藏过了");
        }
        if (dish != null) {
            dish.addProperty("collect_count", String.valueOf(dish.get("collect_count").getAsInt() + 1));
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", "1");
        return data;
    }

    /** One page of a list as {"data_list": [...]}: page from 1, page_size entries (20 unless given). */
    private static JsonObject page(List<JsonObject> list, ShopServer.Request request) {
        int size = Math.max(1, request.getInt("page_size", 20));
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            page.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data_list", page);
        return data;
    }

    /** Entries sorted by add_time, newest first. */
    static List<JsonObject> newest(List<JsonObject> entries) {
        List<JsonObject> list = new ArrayList<>(entries);
        list.sort(Comparator.comparing((JsonObject entry) -> Catalog.text(entry, "add_time")).reversed());
        return list;
    }

    /** A copy of the entry's fields that are named, as text ("" when missing). */
    static JsonObject pick(JsonObject entry, String... fields) {
        JsonObject item = new JsonObject();
        for (String field : fields) {
            item.addProperty(field, Catalog.text(entry, field));
        }
        return item;
    }

    /** Fen to yuan with two decimals: "890" gives "8.90". */
    private static String yuan(String fen) {
        return String.format("%.2f", Integer.parseInt(fen) / 100.0);
    }
}
