package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The comments users write on dishes, productions, videos and articles, shared by the routes that
 * add, list and like them. Each is kept in the shape the app reads (CookHouseComment), with its
 * "type": 1 dish, 2 production, 3 video, 4 article.
 */
public class Comments {

    public static final int DISH = 1;
    public static final int PRODUCTION = 2;
    public static final int VIDEO = 3;
    public static final int ARTICLE = 4;

    public final List<JsonObject> all = new ArrayList<>();
    /** The uids that liked each comment, by comment id. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private int next = 1;

    public Comments(ShopServer server) {
    }

    /**
     * Keeps the user's comment on the target; ancestorId is the comment it answers ("" or "0" for
     * none), whose reply count goes up by one.
     */
    public JsonObject add(int type, String target, JsonObject user, String content, String ancestorId, String pid)
            throws ShopServer.Refusal {
        if (content.trim().isEmpty()) {
            throw new ShopServer.Refusal(1, "请输入内容");
        }
        JsonObject ancestor = null;
        if (!ancestorId.isEmpty() && !"0".equals(ancestorId)) {
            ancestor = byId(ancestorId);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(next++));
        comment.addProperty("type", type);
        comment.addProperty("target", target);
        comment.addProperty("uid", Catalog.text(user, "uid"));
        comment.addProperty("nickname", Catalog.text(user, "nickname"));
        comment.addProperty("avatar", Catalog.text(user, "avatar"));
        comment.addProperty("content", content);
        comment.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("comment_like_count", 0);
        comment.addProperty("child_comment_count", 0);
        comment.addProperty("ancestor_id", ancestor == null ? "0" : ancestorId);
        comment.addProperty("pid", pid.isEmpty() ? "0" : pid);
        if (ancestor != null) {
            ancestor.addProperty("child_comment_count", ancestor.get("child_comment_count").getAsInt() + 1);
        }
        all.add(comment);
        return comment;
    }

    /** The comments on the target that answer no other comment, newest first. */
    public List<JsonObject> of(int type, String target) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : all) {
            if (comment.get("type").getAsInt() == type && Catalog.text(comment, "target").equals(target)
                    && "0".equals(Catalog.text(comment, "ancestor_id"))) {
                list.add(0, comment);
            }
        }
        return list;
    }

    /** How many comments the target has, replies included. */
    public int count(int type, String target) {
        int count = 0;
        for (JsonObject comment : all) {
            if (comment.get("type").getAsInt() == type && Catalog.text(comment, "target").equals(target)) {
                count++;
            }
        }
        return count;
    }

    /** A like of the user on a comment of that type; each user likes a comment once. */
    public JsonObject like(int type, String id, String uid) throws ShopServer.Refusal {
        JsonObject comment = byId(id);
        if (comment.get("type").getAsInt() != type) {
            throw new ShopServer.Refusal(1, "评论不存在");
        }
        Set<String> uids = likes.get(id);
        if (uids == null) {
            uids = new HashSet<>();
            likes.put(id, uids);
        }
        if (!uids.add(uid)) {
            throw new ShopServer.Refusal(1, "已经点过赞了");
        }
        comment.addProperty("comment_like_count", comment.get("comment_like_count").getAsInt() + 1);
        return comment;
    }

    private JsonObject byId(String id) throws ShopServer.Refusal {
        for (JsonObject comment : all) {
            if (Catalog.text(comment, "id").equals(id)) {
                return comment;
            }
        }
        throw new ShopServer.Refusal(1, "评论不存在");
    }
}
