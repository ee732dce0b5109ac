package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Look-ups in the catalog (shop-data.json), which is kept by entity: goods, brands, banners... */
public final class Catalog {

    private Catalog() {
    }

    /** The entries of one entity, e.g. "goods". */
    public static List<JsonObject> all(JsonObject data, String entity) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(entity);
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The entry of an entity with this id, or null. */
    public static JsonObject byId(JsonObject data, String entity, String id) {
        for (JsonObject entry : all(data, entity)) {
            if (entry.get("id").getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** A string field of an entry; "" when it is missing. */
    public static String text(JsonObject entry, String field) {
        JsonElement value = entry.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Whether an entry with a "city_ids" list ("" for every city) is offered in the city. */
    public static boolean inCity(JsonObject entry, String cityId) {
        String cities = text(entry, "city_ids");
        if (cities.isEmpty()) {
            return true;
        }
        for (String id : cities.split(",")) {
            if (id.trim().equals(cityId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An activity runs in rounds of round_minutes, counted from midnight (UTC+8) of 2024-01-01;
     * answers {start, end} in unix seconds of the round that holds the moment now (ms).
     */
    public static long[] round(JsonObject activity, long now) {
        long length = activity.get("round_minutes").getAsLong() * 60;
        long epoch = 1704038400L;
        long seconds = now / 1000;
        long start = epoch + (seconds - epoch) / length * length;
        return new long[]{start, start + length};
    }
}
