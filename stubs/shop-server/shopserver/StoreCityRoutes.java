package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The cities the shop is open in (Store/storeCity), for the city list. */
public class StoreCityRoutes {

    public StoreCityRoutes(ShopServer server) {
        server.route("Store/storeCity", request -> cities(server, request));
    }

    /** The open cities; with the user's latitude and longitude, the nearest first. */
    private static JsonArray cities(ShopServer server, ShopServer.Request request) {
        List<JsonObject> cities = new ArrayList<>(Catalog.all(server.data, "cities"));
        try {
            double lat = Double.parseDouble(request.get("latitude"));
            double lng = Double.parseDouble(request.get("longitude"));
            cities.sort(Comparator.comparingDouble(city -> AddressRoutes.distanceKm(lat, lng,
                    Double.parseDouble(Catalog.text(city, "lat")), Double.parseDouble(Catalog.text(city, "lng")))));
        } catch (NumberFormatException e) {
            // 没有定位时按目录的顺序
        }
        JsonArray list = new JsonArray();
        for (JsonObject city : cities) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Catalog.text(city, "id"));
            item.addProperty("name", Catalog.text(city, "name"));
            list.add(item);
        }
        return list;
    }
}
