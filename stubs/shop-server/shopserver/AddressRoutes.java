package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery addresses (Address/...): each user's list, add, modify, delete and the default one.
 * Regions are sent as ids (province, city, area) and answered with their names from the catalog's
 * regions.
 */
public class AddressRoutes {

    /** Each user's addresses by uid, in the shape the app reads (AddressModel). */
    public final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private int next = 1;

    private final ShopServer server;

    public AddressRoutes(ShopServer server) {
        this.server = server;
        server.route("Address/lists", request -> list(request));
        server.route("Address/add", request -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", String.valueOf(next++));
            address.addProperty("uid", uid(request));
            address.addProperty("status", "1");
            address.addProperty("is_default", "0");
            address.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            fill(address, request);
            of(uid(request)).add(address);
            setDefault(request, address);
            return address.get("id").getAsString();
        });
        server.route("Address/modify", request -> {
            JsonObject address = find(request);
            fill(address, request);
            setDefault(request, address);
            return "";
        });
        server.route("Address/del", request -> {
            of(uid(request)).remove(find(request));
            return "";
        });
        server.route("Address/set_default", request -> {
            JsonObject address = find(request);
            for (JsonObject other : of(uid(request))) {
                other.addProperty("is_default", other == address ? "1" : "0");
            }
            return "";
        });
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    private List<JsonObject> of(String uid) {
        List<JsonObject> list = addresses.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(uid, list);
        }
        return list;
    }

    private JsonObject find(ShopServer.Request request) throws ShopServer.Refusal {
        return address(uid(request), request.get("id"));
    }

    /** The user's address of that id. */
    public JsonObject address(String uid, String id) throws ShopServer.Refusal {
        for (JsonObject address : of(uid)) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new ShopServer.Refusal(1, "地址不存在");
    }

    /** Takes the form's fields; the region must be a district of that city of that province. */
    private void fill(JsonObject address, ShopServer.Request request) throws ShopServer.Refusal {
        if (request.get("user").trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "请输入收件人");
        }
        if (!request.get("telphone").matches("1\\d{10}")) {
            throw new ShopServer.Refusal(1, "请输入正确的手机号");
        }
        if (request.get("street").trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "请输入详细地址");
        }
        JsonObject province = Catalog.byId(server.data, "regions", request.get("province"));
        JsonObject city = province == null ? null : Catalog.byId(province, "cities", request.get("city"));
        JsonObject district = city == null ? null : Catalog.byId(city, "districts", request.get("area"));
        if (district == null) {
            throw new ShopServer.Refusal(1, "请选择所在地区");
        }
        address.addProperty("consignee", request.get("user").trim());
        address.addProperty("telphone", request.get("telphone"));
        address.addProperty("province", request.get("province"));
        address.addProperty("city", request.get("city"));
        address.addProperty("district", request.get("area"));
        address.addProperty("province_str", Catalog.text(province, "name"));
        // 直辖市的市名与省名相同，不重复
        String cityName = Catalog.text(city, "name");
        address.addProperty("city_str", cityName.equals(Catalog.text(province, "name")) ? "" : cityName);
        address.addProperty("district_str", Catalog.text(district, "name"));
        address.addProperty("address", request.get("street").trim());
        address.addProperty("mph", request.get("mph").trim());
        address.addProperty("latitude", request.get("latitude"));
        address.addProperty("longitude", request.get("longitude"));
        address.addProperty("update_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** is_default "1" makes this the only default; a form without is_default leaves it as it is. */
    private void setDefault(ShopServer.Request request, JsonObject address) throws ShopServer.Refusal {
        if ("1".equals(request.get("is_default"))) {
            for (JsonObject other : of(uid(request))) {
                other.addProperty("is_default", other == address ? "1" : "0");
            }
        } else if ("0".equals(request.get("is_default"))) {
            address.addProperty("is_default", "0");
        }
    }

    /**
     * The user's addresses, the default first, then the newest. With store_id each also carries its
     * distance (km) from that shop and is_out when it lies beyond the shop's delivery_km.
     */
    private JsonArray list(ShopServer.Request request) throws ShopServer.Refusal {
        List<JsonObject> sorted = new ArrayList<>(of(uid(request)));
        sorted.sort((a, b) -> {
            int byDefault = Catalog.text(b, "is_default").compareTo(Catalog.text(a, "is_default"));
            return byDefault != 0 ? byDefault
                    : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        JsonObject shop = request.get("store_id").isEmpty() ? null
                : Catalog.byId(server.data, "shops", request.get("store_id"));
        JsonArray list = new JsonArray();
        for (JsonObject address : sorted) {
            JsonObject item = address.deepCopy();
            if (shop != null) {
                double km = distanceKm(number(address, "latitude"), number(address, "longitude"),
                        number(shop, "lat"), number(shop, "lng"));
                item.addProperty("distance", Math.round(km * 100) / 100.0);
                item.addProperty("is_out", km > number(shop, "delivery_km") ? 1 : 0);
            }
            list.add(item);
        }
        return list;
    }

    private static double number(JsonObject entry, String field) {
        try {
            return Double.parseDouble(Catalog.text(entry, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance between two points in degrees. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
