package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on the goods of a received order (Evaluate/create_to_order, a multipart form with the
 * pictures as images[]): one per goods of the order, with a score. Kept in the shape the goods'
 * comment list reads (EvaluateModel) with the goods' id as object_id.
 */
public class EvaluateRoutes {

    public final List<JsonObject> evaluations = new ArrayList<>();
    private final ShopServer server;
    private int next = 1;

    public EvaluateRoutes(ShopServer server) {
        this.server = server;
        server.route("Evaluate/create_to_order", this::create);
    }

    private JsonObject create(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject user = server.user(request);
        JsonObject order = server.part(OrderListRoutes.class).order(user.get("uid").getAsString(), request.get("order_id"));
        if (!OrderListRoutes.RECEIVED.equals(Catalog.text(order, "fstatus"))) {
            throw new ShopServer.Refusal(1, "确认收货后才能评价");
        }
        JsonObject goods = null;
        for (JsonElement line : order.getAsJsonArray("pinfo")) {
            if (Catalog.text(line.getAsJsonObject(), "fproduct_id").equals(request.get("object_id"))) {
                goods = line.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new ShopServer.Refusal(1, "订单中没有这件商品");
        }
        if ("1".equals(Catalog.text(goods, "is_evaluate"))) {
            throw new ShopServer.Refusal(1, "这件商品已经评价过了");
        }
        if (request.get("content").trim().isEmpty() || request.get("score").isEmpty()) {
            throw new ShopServer.Refusal(1, "请填写评论并评分");
        }
        String id = String.valueOf(next++);
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("id", id);
        evaluation.addProperty("object_id", request.get("object_id"));
        evaluation.addProperty("order_id", Catalog.text(order, "id"));
        evaluation.addProperty("uid", user.get("uid").getAsString());
        evaluation.addProperty("content", request.get("content"));
        evaluation.addProperty("score", request.get("score"));
        evaluation.addProperty("create_time", OrderListRoutes.time(System.currentTimeMillis() / 1000));
        JsonObject author = new JsonObject();
        author.addProperty("uid", user.get("uid").getAsString());
        author.addProperty("nickname", Catalog.text(user, "nickname"));
        author.addProperty("avatar", Catalog.text(user, "avatar"));
        evaluation.add("user", author);
        // the pictures are kept as placeholders of the stand-in, one for each picture received
        JsonArray images = new JsonArray();
        for (int i = 0; i < request.files.size(); i++) {
            images.add(server.baseUrl() + "img/evaluate_" + id + "_" + i + ".png");
        }
        evaluation.add("images", images);
        evaluations.add(evaluation);
        goods.addProperty("is_evaluate", "1");
        goods.addProperty("evaluate_id", id);
        return evaluation;
    }
}
