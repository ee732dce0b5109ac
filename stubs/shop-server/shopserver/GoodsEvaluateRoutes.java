package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluations of one goods (Evaluate/get_by_good, the goods detail's comment tab): the
 * catalog's "evaluations" and those users write (EvaluateRoutes), both in the shape EvaluateModel
 * reads with the goods' id as object_id. The goods lists show the praise rate and score they give.
 */
public class GoodsEvaluateRoutes {

    static final int PAGE_SIZE = 10;

    private final ShopServer server;

    public GoodsEvaluateRoutes(ShopServer server) {
        this.server = server;
        server.route("Evaluate/get_by_good", request -> page(request.get("object_id"), request.getInt("page", 1)));
    }

    /** The goods' evaluations, newest first. */
    public List<JsonObject> of(String goodsId) {
        List<JsonObject> all = Catalog.all(server.data, "evaluations");
        all.addAll(server.part(EvaluateRoutes.class).evaluations);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject evaluation : all) {
            if (Catalog.text(evaluation, "object_id").equals(goodsId)) {
                list.add(0, evaluation);
            }
        }
        return list;
    }

    /** 好评率: the share of scores of 4 and 5 in percent, "0" when there are none. */
    public String praise(String goodsId) {
        List<JsonObject> list = of(goodsId);
        int good = 0;
        for (JsonObject evaluation : list) {
            if (evaluation.get("score").getAsFloat() >= 4) {
                good++;
            }
        }
        return list.isEmpty() ? "0" : String.valueOf(Math.round(good * 100f / list.size()));
    }

    /** The average score with one decimal, "0" when there are none. */
    public String score(String goodsId) {
        List<JsonObject> list = of(goodsId);
        float sum = 0;
        for (JsonObject evaluation : list) {
            sum += evaluation.get("score").getAsFloat();
        }
        return list.isEmpty() ? "0" : String.format("%.1f", sum / list.size());
    }

    /** One page ("page" from 1) of the goods' evaluations: {all_page, data: [...]}. */
    private JsonObject page(String goodsId, int page) {
        List<JsonObject> list = of(goodsId);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < list.size() && i < page * PAGE_SIZE; i++) {
            items.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_page", Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("data", items);
        return data;
    }
}
