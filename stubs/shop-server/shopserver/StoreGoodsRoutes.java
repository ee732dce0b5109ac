package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The farm market's categories and goods (Store/category, Store/category_goods_online,
 * Fragment/get_view_more) and the goods detail (Store/goods_detail), from the catalog; the detail
 * asked with a city is the goods in that city's flash sale.
 */
public class StoreGoodsRoutes {

    private final ShopServer server;

    public StoreGoodsRoutes(ShopServer server) {
        this.server = server;
        server.route("Store/category", request -> categories("category_id", "category_name"));
        server.route("Fragment/get_view_more", request -> categories("id", "name"));
        server.route("Store/category_goods_online", request -> goodsIn(request.get("type_id")));
        server.route("Store/goods_detail", request -> detail(request.get("goods_id"), request.form.get("city_id")));
    }

    private JsonArray categories(String idKey, String nameKey) {
        JsonArray list = new JsonArray();
        for (JsonObject category : Catalog.all(server.data, "categories")) {
            JsonObject item = new JsonObject();
            item.addProperty(idKey, Catalog.text(category, "id"));
            item.addProperty(nameKey, Catalog.text(category, "name"));
            list.add(item);
        }
        return list;
    }

    /** The category's goods; prices in fen. */
    private JsonArray goodsIn(String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonObject goods : Catalog.all(server.data, "goods")) {
            if (Catalog.text(goods, "category_id").equals(categoryId)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Catalog.text(goods, "id"));
                item.addProperty("name", Catalog.text(goods, "name"));
                item.addProperty("model", Catalog.text(goods, "model"));
                item.addProperty("sale_price", Catalog.text(goods, "price"));
                item.addProperty("vip_price", Catalog.text(goods, "price"));
                item.addProperty("main_image", Catalog.text(goods, "image"));
                list.add(item);
            }
        }
        return list;
    }

    /** The goods as the detail screen reads it; with a city (a flash-sale detail) also act_info. */
    private JsonObject detail(String goodsId, String cityId) throws ShopServer.Refusal {
        JsonObject goods = Catalog.byId(server.data, "goods", goodsId);
        if (goods == null) {
            throw new ShopServer.Refusal(1, "商品不存在");
        }
        GoodsEvaluateRoutes evaluations = server.part(GoodsEvaluateRoutes.class);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", goodsId);
        detail.addProperty("third_goods_id", goodsId);
        detail.addProperty("name", Catalog.text(goods, "name"));
        detail.addProperty("model", Catalog.text(goods, "model"));
        detail.addProperty("sale_price", Catalog.text(goods, "price"));
        detail.addProperty("sale_num", Catalog.text(goods, "sales"));
        detail.addProperty("score", evaluations.score(goodsId));
        detail.addProperty("good_rate", evaluations.praise(goodsId));
        JsonArray banner = new JsonArray();
        banner.add(Catalog.text(goods, "image"));
        detail.add("banner", banner);
        if (cityId != null) {
            detail.add("act_info", flashSaleOf(goods, cityId));
        }
        return detail;
    }

    /** The goods' entry in the city's running flash sale, in the shape act_info is read. */
    private JsonObject flashSaleOf(JsonObject goods, String cityId) throws ShopServer.Refusal {
        for (JsonObject sale : Catalog.all(server.data, "flash_sales")) {
            if (!Catalog.inCity(sale, cityId)) {
                continue;
            }
            for (JsonObject entry : Catalog.all(sale, "goods")) {
                if (!Catalog.text(entry, "goods_id").equals(Catalog.text(goods, "id"))) {
                    continue;
                }
                int total = entry.get("total_stock").getAsInt();
                int bought = entry.get("buyed_stock").getAsInt();
                String type = Catalog.text(entry, "delivery_type");
                JsonObject info = new JsonObject();
                info.addProperty("third_goods_id", Catalog.text(goods, "id"));
                info.addProperty("endtime", String.valueOf(Catalog.round(sale, System.currentTimeMillis())[1]));
                info.addProperty("origin_price", Catalog.text(goods, "price"));
                info.addProperty("price", Catalog.text(entry, "price"));
                info.addProperty("delivery_type", type);
                info.addProperty("delivery_type_str", "1".equals(type) ? "送货上门" : "门店自提");
                info.addProperty("can_buy_user", Catalog.text(entry, "tips"));
                info.addProperty("subtitle", Catalog.text(entry, "subtitle"));
                info.addProperty("per_max_num", Catalog.text(entry, "per_max_num"));
                info.addProperty("total_stock", String.valueOf(total));
                info.addProperty("buyed_stock", String.valueOf(bought));
                info.addProperty("left_count", String.valueOf(Math.max(0, total - bought)));
                JsonArray stores = new JsonArray();
                if (!"1".equals(type)) {
                    for (JsonObject shop : Catalog.all(server.data, "shops")) {
                        if (Catalog.text(shop, "city_id").equals(cityId)) {
                            JsonObject store = new JsonObject();
                            store.addProperty("third_store_id", Catalog.text(shop, "id"));
                            store.addProperty("store_name", Catalog.text(shop, "fname"));
                            store.addProperty("store_address", Catalog.text(shop, "faddress"));
                            store.addProperty("store_stime", Catalog.text(shop, "stime"));
                            store.addProperty("store_etime", Catalog.text(shop, "etime"));
                            stores.add(store);
                        }
                    }
                }
                info.add("has_stock_store", stores);
                return info;
            }
        }
        throw new ShopServer.Refusal(1, "该商品不在限时秒杀中");
    }
}
