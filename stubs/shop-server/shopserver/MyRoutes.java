package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The me page's entries that the shop configures (My/front), after the app's own ones. */
public class MyRoutes {

    public MyRoutes(ShopServer server) {
        server.route("My/front", request -> {
            List<JsonObject> fronts = new ArrayList<>(Catalog.all(server.data, "my_fronts"));
            fronts.sort(Comparator.comparingInt(front -> front.get("place").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject front : fronts) {
                list.add(front);
            }
            return list;
        });
    }
}
