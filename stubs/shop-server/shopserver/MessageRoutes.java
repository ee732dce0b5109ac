package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message centre (Message/...): each user's inbox, which starts with the catalog's notices to
 * everyone; deliver() puts a new message in one user's inbox, as the push service would announce.
 */
public class MessageRoutes {

    /** Each user's inbox by uid, oldest first, in the shape the app reads (MessageModel). */
    public final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    private int next = 1;

    private final ShopServer server;

    public MessageRoutes(ShopServer server) {
        this.server = server;
        server.route("Message/lists", request -> {
            JsonArray lists = new JsonArray();
            List<JsonObject> inbox = inbox(uid(request));
            for (int i = inbox.size() - 1; i >= 0; i--) {
                lists.add(inbox.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("lists", lists);
            return data;
        });
        server.route("Message/not_read_count", request -> {
            int count = 0;
            for (JsonObject message : inbox(uid(request))) {
                if ("0".equals(Catalog.text(message, "is_read"))) {
                    count++;
                }
            }
            return String.valueOf(count);
        });
        server.route("Message/set_read", request -> {
            find(request, request.get("id")).addProperty("is_read", "1");
            return "";
        });
        server.route("Message/set_reads", request -> {
            for (String id : ids(request)) {
                find(request, id).addProperty("is_read", "1");
            }
            return "";
        });
        server.route("Message/deletes", request -> {
            for (String id : ids(request)) {
                inbox(uid(request)).remove(find(request, id));
            }
            return "";
        });
    }

    /**
     * A new message in the user's inbox, unread; info holds title, content and optionally url
     * (then can_see "1": the message opens it) and image.
     */
    public JsonObject deliver(String uid, JsonObject info) {
        JsonObject message = new JsonObject();
        String id = String.valueOf(next++);
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject messageInfo = info.deepCopy();
        messageInfo.addProperty("id", id);
        if (!messageInfo.has("create_time")) {
            messageInfo.addProperty("create_time", now);
        }
        message.addProperty("id", id);
        message.addProperty("message_id", id);
        message.addProperty("uid", uid);
        message.addProperty("from_uid", "0");
        message.addProperty("is_read", "0");
        message.addProperty("can_see", Catalog.text(info, "url").isEmpty() ? "0" : "1");
        message.addProperty("status", "1");
        message.addProperty("create_time", Catalog.text(messageInfo, "create_time"));
        message.add("message_info", messageInfo);
        inbox(uid).add(message);
        return message;
    }

    /** The user's inbox; a user seen for the first time gets the catalog's notices. */
    private List<JsonObject> inbox(String uid) {
        List<JsonObject> inbox = inboxes.get(uid);
        if (inbox == null) {
            inbox = new ArrayList<>();
            inboxes.put(uid, inbox);
            for (JsonObject notice : Catalog.all(server.data, "messages")) {
                deliver(uid, notice);
            }
        }
        return inbox;
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    private JsonObject find(ShopServer.Request request, String id) throws ShopServer.Refusal {
        for (JsonObject message : inbox(uid(request))) {
            if (message.get("id").getAsString().equals(id)) {
                return message;
            }
        }
        throw new ShopServer.Refusal(1, "消息不存在");
    }

    /** The ids[] of a batch; the form holds a repeated name's values joined by ",". */
    private static List<String> ids(ShopServer.Request request) throws ShopServer.Refusal {
        if (request.get("ids[]").isEmpty()) {
            throw new ShopServer.Refusal(1, "请选择消息");
        }
        return Arrays.asList(request.get("ids[]").split(","));
    }
}
