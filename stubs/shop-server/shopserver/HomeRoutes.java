package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * What the app asks at start and on the home page: the splash ad, the default location, the
 * home banners and the home page's floors (Home/app_index), all from the catalog and the clock.
 */
public class HomeRoutes {

    private final ShopServer server;

    public HomeRoutes(ShopServer server) {
        this.server = server;
        server.route("Home/get_index_img", request -> splashAd());
        server.route("Address/get_map", request -> defaultLocation());
        server.route("Home/get_banner", request -> banners(request.get("city_id")));
        server.route("Home/app_index", request -> appIndex(request));
    }

    /** The newest splash ad that is not deleted. */
    private JsonObject splashAd() throws ShopServer.Refusal {
        JsonObject newest = null;
        for (JsonObject ad : Catalog.all(server.data, "splash_ads")) {
            if (!"1".equals(Catalog.text(ad, "is_del"))
                    && (newest == null || ad.get("addtime").getAsLong() > newest.get("addtime").getAsLong())) {
                newest = ad;
            }
        }
        if (newest == null) {
            throw new ShopServer.Refusal(1, "暂无广告");
        }
        return newest;
    }

    /** The default city's location, which the app keeps as the delivery address until one is chosen. */
    private JsonObject defaultLocation() {
        JsonObject city = null;
        for (JsonObject entry : Catalog.all(server.data, "cities")) {
            if (city == null || "1".equals(Catalog.text(entry, "is_default"))) {
                city = entry;
            }
        }
        JsonObject location = new JsonObject();
        location.addProperty("city_id", Catalog.text(city, "id"));
        location.addProperty("city", Catalog.text(city, "name"));
        location.addProperty("address", Catalog.text(city, "address"));
        location.addProperty("lng", Catalog.text(city, "lng"));
        location.addProperty("lat", Catalog.text(city, "lat"));
        return location;
    }

    private JsonArray banners(String cityId) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : Catalog.all(server.data, "banners")) {
            if ("index".equals(Catalog.text(banner, "place")) && Catalog.inCity(banner, cityId)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Catalog.text(banner, "id"));
                item.addProperty("platform", "android");
                item.addProperty("img", Catalog.text(banner, "img"));
                item.addProperty("link", Catalog.text(banner, "link"));
                item.addProperty("place", Catalog.text(banner, "place"));
                item.addProperty("status", "1");
                item.addProperty("headerTitle", Catalog.text(banner, "title"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The home floors, each {"name": floor, "data": {...}}, for the city and the user asking; with
     * the server's time (unix seconds) as "timestamp" beside them.
     */
    private ShopServer.Reply appIndex(ShopServer.Request request) {
        String cityId = request.get("city_id");
        long now = System.currentTimeMillis();
        JsonObject user = server.users.get(server.tokens.get(request.get("token")));
        boolean member = user != null && "1".equals(Catalog.text(user, "is_member"));

        JsonArray floors = new JsonArray();
        JsonObject crowd = crowdFunding(cityId);
        if (crowd != null) {
            floors.add(floor("rec_crowd", crowd));
        }
        JsonObject group = groupBuy(cityId, now);
        if (group != null) {
            floors.add(floor("rec_group", group));
        }
        JsonObject flashSale = flashSale(cityId, now);
        if (flashSale != null) {
            floors.add(floor("timelimit_act", flashSale));
        }
        floors.add(floor("today_rec", todayRecommend()));
        floors.add(floor(member ? "vip_commune" : "no_vip_commune", promo(member ? "vip_commune" : "no_vip_commune")));
        floors.add(floor("garden", promo("garden")));
        JsonObject video = newestArticle("3");
        if (video != null) {
            floors.add(floor("commune", articleFloor("有机公社", video)));
        }
        floors.add(floor("ssy_story", promo("ssy_story")));
        JsonObject brandArticle = newestArticle("2");
        if (brandArticle != null) {
            floors.add(floor("brand", articleFloor("品牌热点", brandArticle)));
        }
        floors.add(floor("after_sale", promo("after_sale")));
        return new ShopServer.Reply(floors).with("timestamp", String.valueOf(now / 1000));
    }

    private static JsonObject floor(String name, JsonObject data) {
        JsonObject floor = new JsonObject();
        floor.addProperty("name", name);
        floor.add("data", data);
        return floor;
    }

    private JsonObject promo(String place) {
        JsonObject promo = new JsonObject();
        for (JsonObject entry : Catalog.all(server.data, "promos")) {
            if (place.equals(Catalog.text(entry, "place"))) {
                promo.addProperty("name", Catalog.text(entry, "name"));
                promo.addProperty("img", Catalog.text(entry, "img"));
            }
        }
        return promo;
    }

    /** 今日推荐: the goods marked recommend; prices in fen. */
    private JsonObject todayRecommend() {
        JsonArray goods = new JsonArray();
        for (JsonObject item : Catalog.all(server.data, "goods")) {
            if ("1".equals(Catalog.text(item, "recommend"))) {
                JsonObject good = new JsonObject();
                good.addProperty("id", Catalog.text(item, "id"));
                good.addProperty("third_goods_id", Catalog.text(item, "id"));
                good.addProperty("name", Catalog.text(item, "name"));
                good.addProperty("model", Catalog.text(item, "model"));
                good.addProperty("main_image", Catalog.text(item, "image"));
                good.addProperty("img_list", Catalog.text(item, "image"));
                good.addProperty("sale_price", Catalog.text(item, "price"));
                good.addProperty("price", Catalog.text(item, "price"));
                goods.add(good);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", "今日推荐");
        data.addProperty("img", server.baseUrl() + "img/today_rec.png?c=8BC34A");
        data.add("goods", goods);
        return data;
    }

    /** 限时秒杀: the city's first flash sale, in its current round; stock left from what was bought. */
    JsonObject flashSale(String cityId, long now) {
        for (JsonObject sale : Catalog.all(server.data, "flash_sales")) {
            if (!Catalog.inCity(sale, cityId)) {
                continue;
            }
            long[] round = Catalog.round(sale, now);
            JsonArray goods = new JsonArray();
            for (JsonObject entry : Catalog.all(sale, "goods")) {
                JsonObject item = Catalog.byId(server.data, "goods", Catalog.text(entry, "goods_id"));
                int total = entry.get("total_stock").getAsInt();
                int bought = entry.get("buyed_stock").getAsInt();
                JsonObject good = new JsonObject();
                good.addProperty("id", Catalog.text(entry, "id"));
                good.addProperty("act_id", Catalog.text(sale, "id"));
                good.addProperty("goods_id", Catalog.text(item, "id"));
                good.addProperty("third_goods_id", Catalog.text(item, "id"));
                good.addProperty("name", Catalog.text(item, "name"));
                good.addProperty("subtitle", Catalog.text(entry, "subtitle"));
                good.addProperty("model", Catalog.text(item, "model"));
                good.addProperty("main_image", Catalog.text(item, "image"));
                good.addProperty("origin_price", Catalog.text(item, "price"));
                good.addProperty("price", Catalog.text(entry, "price"));
                good.addProperty("delivery_type", Catalog.text(entry, "delivery_type"));
                good.addProperty("delivery_type_str", "1".equals(Catalog.text(entry, "delivery_type")) ? "送货上门" : "门店自提");
                good.addProperty("total_stock", String.valueOf(total));
                good.addProperty("buyed_stock", String.valueOf(bought));
                good.addProperty("left_count", String.valueOf(Math.max(0, total - bought)));
                good.addProperty("left_count_show_btn", total > bought ? "1" : "0");
                good.addProperty("per_min_num", Catalog.text(entry, "per_min_num"));
                good.addProperty("per_max_num", Catalog.text(entry, "per_max_num"));
                good.addProperty("tips", Catalog.text(entry, "tips"));
                good.addProperty("status", "1");
                goods.add(good);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", Catalog.text(sale, "id"));
            data.addProperty("name", Catalog.text(sale, "name"));
            data.addProperty("city_ids", Catalog.text(sale, "city_ids"));
            data.addProperty("starttime", String.valueOf(round[0]));
            data.addProperty("endtime", String.valueOf(round[1]));
            data.addProperty("status", "1");
            data.addProperty("process_status", "2");
            data.addProperty("process_status_str", "抢购进行中");
            data.add("act_goods_lists", goods);
            return data;
        }
        return null;
    }

    /** 百人拼团: the city's first group buy, in its current round. */
    private JsonObject groupBuy(String cityId, long now) {
        for (JsonObject group : Catalog.all(server.data, "group_buys")) {
            if (!Catalog.inCity(group, cityId)) {
                continue;
            }
            long[] round = Catalog.round(group, now);
            JsonObject item = Catalog.byId(server.data, "goods", Catalog.text(group, "goods_id"));
            int max = group.get("max").getAsInt();
            int joined = group.get("joined").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("id", Catalog.text(group, "id"));
            info.addProperty("title", Catalog.text(group, "title"));
            info.addProperty("title_img", Catalog.text(group, "title_img"));
            info.addProperty("min", Catalog.text(group, "min"));
            info.addProperty("max", String.valueOf(max));
            info.addProperty("left_count", String.valueOf(Math.max(0, max - joined)));
            info.addProperty("price", Catalog.text(group, "price"));
            info.addProperty("origin_price", Catalog.text(item, "price"));
            info.addProperty("delivery_type", Catalog.text(group, "delivery_type"));
            info.addProperty("can_buy_user", Catalog.text(group, "can_buy_user"));
            info.addProperty("startTime", String.valueOf(round[0]));
            info.addProperty("end_time", String.valueOf(round[1]));
            info.addProperty("process_status", joined < max ? "2" : "3");
            JsonObject data = new JsonObject();
            data.addProperty("name", "百人拼团");
            data.add("info", info);
            return data;
        }
        return null;
    }

    /** 上膳众筹: the city's first crowd funding. */
    private JsonObject crowdFunding(String cityId) {
        for (JsonObject crowd : Catalog.all(server.data, "crowd_fundings")) {
            if (!Catalog.inCity(crowd, cityId)) {
                continue;
            }
            JsonObject item = Catalog.byId(server.data, "goods", Catalog.text(crowd, "goods_id"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"id", "title", "sec_title", "title_img", "price", "all_price",
                    "delivery_type", "can_buy_user", "city_ids", "start_time", "end_time"}) {
                info.addProperty(field, Catalog.text(crowd, field));
            }
            info.addProperty("min_goods_price", Catalog.text(item, "price"));
            info.addProperty("status", "1");
            info.addProperty("crowd_status", "1");
            info.addProperty("crowd_status_str", "众筹中");
            JsonObject data = new JsonObject();
            data.add("info", info);
            return data;
        }
        return null;
    }

    /** The newest article of a type ("2" brand, "3" video), by add_time. */
    private JsonObject newestArticle(String type) {
        JsonObject newest = null;
        for (JsonObject article : Catalog.all(server.data, "articles")) {
            if (type.equals(Catalog.text(article, "type"))
                    && (newest == null || Catalog.text(article, "add_time").compareTo(Catalog.text(newest, "add_time")) > 0)) {
                newest = article;
            }
        }
        return newest;
    }

    private static JsonObject articleFloor(String name, JsonObject article) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "title", "title_img", "video_url", "type",
                "click_count", "collect_count", "comment_count", "add_time"}) {
            info.addProperty(field, Catalog.text(article, field));
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.add("info", info);
        return data;
    }
}
