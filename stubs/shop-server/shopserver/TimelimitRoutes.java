package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 限时秒杀 (Timelimit/limit_field): the city's flash sale in its current round with its goods
 * and the stock left, in the shape ActGoodsModel reads; prices in fen.
 */
public class TimelimitRoutes {

    private final ShopServer server;

    public TimelimitRoutes(ShopServer server) {
        this.server = server;
        server.route("Timelimit/limit_field", request -> flashSale(request.get("city_id"), System.currentTimeMillis()));
    }

    private JsonObject flashSale(String cityId, long now) throws ShopServer.Refusal {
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
                String type = Catalog.text(entry, "delivery_type");
                JsonObject good = new JsonObject();
                good.addProperty("id", Catalog.text(entry, "id"));
                good.addProperty("act_id", Catalog.text(sale, "id"));
                good.addProperty("goods_id", Catalog.text(item, "id"));
                good.addProperty("third_goods_id", Catalog.text(item, "id"));
                good.addProperty("name", Catalog.text(item, "name"));
                good.addProperty("model", Catalog.text(item, "model"));
                good.addProperty("main_image", Catalog.text(item, "image"));
                good.addProperty("subtitle", Catalog.text(entry, "subtitle"));
                good.addProperty("origin_price", Catalog.text(item, "price"));
                good.addProperty("price", Catalog.text(entry, "price"));
                good.addProperty("delivery_type", type);
                good.addProperty("delivery_type_str", "1".equals(type) ? "送货上门" : "门店自提");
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
        throw new ShopServer.Refusal(1, "本城市暂无限时秒杀");
    }
}
