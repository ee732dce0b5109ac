package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The shops to pick up from or deliver from (Store/storelists), the day their goods are ready
 * (Store/storePickday) and a shop's goods of a category (Store/category_goods), from the catalog's
 * shops and goods.
 */
public class StoreRoutes {

    private final ShopServer server;

    public StoreRoutes(ShopServer server) {
        this.server = server;
        server.route("Store/storelists", request -> shops(request.get("city_id"),
                StoreOrderRoutes.number(request.get("latitude")), StoreOrderRoutes.number(request.get("longitude"))));
        // 当天 18 点前下单次日可取，之后隔日
        server.route("Store/storePickday", request -> StoreOrderRoutes.day(
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 18 ? 1 : 2) + " 全天");
        server.route("Store/category_goods", request -> goods(request.get("store_id"), request.get("type_id")));
    }

    /**
     * The city's shops (all shops when the city is not one the shop is open in); with a location
     * the nearest first, each with its distance (km) and is_out "1" when the location lies beyond
     * what the shop delivers to.
     */
    private JsonArray shops(String cityId, double lat, double lng) {
        boolean known = Catalog.byId(server.data, "cities", cityId) != null;
        List<JsonObject> shops = Catalog.all(server.data, "shops");
        shops.removeIf(shop -> known && !Catalog.text(shop, "city_id").equals(cityId));
        double[] from = lat != 0 || lng != 0 ? new double[]{lat, lng} : null;
        if (from != null) {
            shops.sort((a, b) -> Double.compare(StoreOrderRoutes.km(from, a), StoreOrderRoutes.km(from, b)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops) {
            JsonObject item = StoreOrderRoutes.shopInfo(shop);
            if (from != null) {
                double km = StoreOrderRoutes.km(from, shop);
                item.addProperty("distance", String.format(Locale.US, "%.1f", km));
                item.addProperty("is_out", km > StoreOrderRoutes.number(Catalog.text(shop, "delivery_km")) ? "1" : "0");
            }
            list.add(item);
        }
        return list;
    }

    /** The shop's goods of the category that it has in stock; prices in fen. */
    private JsonArray goods(String shopId, String categoryId) throws ShopServer.Refusal {
        if (Catalog.byId(server.data, "shops", shopId) == null) {
            throw new ShopServer.Refusal(1, "门店不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : Catalog.all(server.data, "goods")) {
            if (Catalog.text(goods, "category_id").equals(categoryId) && goods.get("stock").getAsInt() > 0) {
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
}
