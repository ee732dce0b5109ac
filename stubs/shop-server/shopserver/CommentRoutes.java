package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * The comment lists and replies of dishes, productions, videos and articles (MillDishes/...,
 * MillMasterVideo/get_video_comment, Commune/...), kept in Comments; one comment with its replies
 * (Commune/getSpecificArticleComment, for every kind); and the productions users post on a dish
 * (MillDishes/add_production), kept in the dish's productions. These routes name the user by the
 * uid field alone.
 */
public class CommentRoutes {

    private final ShopServer server;

    public CommentRoutes(ShopServer server) {
        this.server = server;
        server.route("MillDishes/get_dishes_comment", request -> list(Comments.DISH, dish(request.get("dishes_id"))));
        server.route("MillDishes/get_production_comment", request ->
                list(Comments.PRODUCTION, production(request.get("production_id"))));
        server.route("MillMasterVideo/get_video_comment", request -> list(Comments.VIDEO, video(request.get("video_id"))));
        server.route("Commune/getArticleComment", request -> list(Comments.ARTICLE, article(request.get("id"))));
        server.route("MillDishes/add_dishes_comment", request -> add(Comments.DISH, dish(request.get("dishes_id")), request));
        server.route("MillDishes/add_production_comment", request ->
                add(Comments.PRODUCTION, production(request.get("production_id")), request));
        server.route("Commune/addArticleComment", request -> add(Comments.ARTICLE, article(request.get("id")), request));
        server.route("MillDishes/dishes_comment_like", request ->
                comments().like(Comments.DISH, request.get("dishes_comment_id"), uid(request)));
        server.route("MillDishes/production_comment_like", request ->
                comments().like(Comments.PRODUCTION, request.get("dishes_production_comment_id"), uid(request)));
        server.route("Commune/getSpecificArticleComment", request -> replies(request.get("comment_id")));
        server.route("MillDishes/add_production", this::addProduction);
    }

    private Comments comments() {
        return server.part(Comments.class);
    }

    /** The user the uid field names; a guest or an unknown uid must log in first. */
    private JsonObject user(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject user = server.users.get(request.get("uid"));
        if (user == null || "1".equals(Catalog.text(user, "is_guest"))) {
            throw new ShopServer.Refusal(401, "请先登录");
        }
        return user;
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return user(request).get("uid").getAsString();
    }

    private JsonObject dishEntry(String id) throws ShopServer.Refusal {
        JsonObject dish = Catalog.byId(server.data, "dishes", id);
        if (dish == null) {
            throw new ShopServer.Refusal(1, "菜谱不存在");
        }
        return dish;
    }

    private String dish(String id) throws ShopServer.Refusal {
        return dishEntry(id).get("id").getAsString();
    }

    private String production(String id) throws ShopServer.Refusal {
        for (JsonObject dish : Catalog.all(server.data, "dishes")) {
            for (JsonElement production : dish.getAsJsonArray("productions")) {
                if (Catalog.text(production.getAsJsonObject(), "id").equals(id)) {
                    return id;
                }
            }
        }
        throw new ShopServer.Refusal(1, "作品不存在");
    }

    private String video(String id) throws ShopServer.Refusal {
        if (Catalog.byId(server.data, "master_videos", id) == null) {
            throw new ShopServer.Refusal(1, "视频不存在");
        }
        return id;
    }

    /** An article of the shop, the kitchen's masters or the commune. */
    private String article(String id) throws ShopServer.Refusal {
        for (String entity : new String[]{"articles", "master_articles", "commune_articles"}) {
            if (Catalog.byId(server.data, entity, id) != null) {
                return id;
            }
        }
        throw new ShopServer.Refusal(1, "文章不存在");
    }

    /** The target's comments (replies left out), newest first, as {"data_list": [...]}. */
    private JsonObject list(int type, String target) {
        JsonObject data = new JsonObject();
        data.add("data_list", ShopServer.GSON.toJsonTree(comments().of(type, target)));
        return data;
    }

    /** A comment on the target, or with ancestor_id a reply to one of its comments. */
    private JsonObject add(int type, String target, ShopServer.Request request) throws ShopServer.Refusal {
        return comments().add(type, target, user(request), request.get("content"), request.get("ancestor_id"),
                request.get("pid"));
    }

    /** The replies to a comment of any kind, oldest first. */
    private JsonObject replies(String commentId) throws ShopServer.Refusal {
        JsonArray replies = new JsonArray();
        boolean found = false;
        for (JsonObject comment : comments().all) {
            found |= Catalog.text(comment, "id").equals(commentId);
            if (Catalog.text(comment, "ancestor_id").equals(commentId)) {
                replies.add(comment);
            }
        }
        if (!found) {
            throw new ShopServer.Refusal(1, "评论不存在");
        }
        JsonObject data = new JsonObject();
        data.add("child_comment_list", replies);
        return data;
    }

    /** A production with a description and pictures, on a dish; answers its id. */
    private String addProduction(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject user = user(request);
        JsonObject dish = dishEntry(request.get("dishes_id"));
        if (request.get("content").trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "您还没有输入描述哟");
        }
        if (request.files.isEmpty()) {
            throw new ShopServer.Refusal(1, "请上传图片");
        }
        int next = 1;
        for (JsonObject entry : Catalog.all(server.data, "dishes")) {
            for (JsonElement production : entry.getAsJsonArray("productions")) {
                next = Math.max(next, production.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        String id = String.valueOf(next);
        // the pictures are kept as placeholders of the stand-in, one for each picture received
        JsonArray images = new JsonArray();
        for (int i = 0; i < request.files.size(); i++) {
            images.add(server.baseUrl() + "img/production_" + id + "_" + i + ".png");
        }
        JsonObject production = new JsonObject();
        production.addProperty("id", id);
        production.addProperty("uid", user.get("uid").getAsString());
        production.addProperty("user_name", Catalog.text(user, "nickname"));
        production.addProperty("user_avatar", Catalog.text(user, "avatar"));
        production.addProperty("img", images.get(0).getAsString());
        production.add("img_list", images);
        production.addProperty("content", request.get("content"));
        production.addProperty("dishes_id", dish.get("id").getAsString());
        production.addProperty("add_time", OrderListRoutes.time(System.currentTimeMillis() / 1000));
        dish.getAsJsonArray("productions").add(production);
        return id;
    }
}
