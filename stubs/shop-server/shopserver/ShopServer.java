// The shop server's stand-in. The real shop server can't be had here, so this answers the app's
// server API (IHttpService's "Controller/action" form posts) on the JDK's HTTP server, on
// 127.0.0.1 only. Answers are {"errno":0,"errdesc":"","data":...}, computed from the catalog in
// shop-data.json beside this file and from the state that requests build up (users, carts,
// orders...). Each part of the API is a class that registers its routes in PARTS.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {

    /** The parts of the API, each a class with a constructor taking the server. */
    static final Class<?>[] PARTS = {
            HomeRoutes.class,
            CartRoutes.class,
            Orders.class,
            CartChangeRoutes.class,
            StoreOrderRoutes.class,
            CouponRoutes.class,
            PayRoutes.class,
            StoreRoutes.class,
            Comments.class, MillRoutes.class, CommuneRoutes.class,
            UserRoutes.class, AddressRoutes.class, StoreCityRoutes.class, MessageRoutes.class, MyRoutes.class,
            OrderListRoutes.class, ExpressRoutes.class, RefundRoutes.class, EvaluateRoutes.class, CommentRoutes.class,
            GoodsRoutes.class, StoreGoodsRoutes.class, CollectionRoutes.class, GoodsEvaluateRoutes.class, BrandRoutes.class, TimelimitRoutes.class, BuyNowRoutes.class,
            CardRoutes.class, MemberRoutes.class, GroupBuyRoutes.class, TimelimitOrderRoutes.class,
            BasketRoutes.class,
    };

    public interface Route {
        Object answer(Request request) throws Refusal;
    }

    /** A request the server turns down: errno other than 0, with its description. */
    public static class Refusal extends Exception {
        final int errno;

        public Refusal(int errno, String errdesc) {
            super(errdesc);
            this.errno = errno;
        }
    }

    /** An answer that puts keys beside "data" at the top of the reply, e.g. "timestamp". */
    public static final class Reply {
        final Object data;
        final JsonObject top = new JsonObject();

        public Reply(Object data) {
            this.data = data;
        }

        public Reply with(String key, String value) {
            top.addProperty(key, value);
            return this;
        }
    }

    public static final class Request {
        public final String route;
        public final Map<String, String> form = new LinkedHashMap<>();
        /** Uploaded files of a multipart request, by part name ("name#2"... for more of one name). */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String route) {
            this.route = route;
        }

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    public final JsonObject data;

    /** Users by uid, each the JSON the app reads of a user; tokens lead to uids. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    private int nextUid = 1000;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        route("User/guest_login", new Route() {
            @Override
            public Object answer(Request request) {
                return session(newUser(null));
            }
        });
        for (Class<?> part : PARTS) {
            try {
                parts.put(part, part.getConstructor(ShopServer.class).newInstance(this));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    /** A new user; phone null for a guest. */
    public synchronized JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(nextUid++));
        user.addProperty("telphone", phone == null ? "" : phone);
        user.addProperty("nickname", phone == null ? "游客" : phone);
        user.addProperty("is_guest", phone == null ? 1 : 0);
        users.put(user.get("uid").getAsString(), user);
        return user;
    }

    /** Gives the user a new token and answers the user with it. */
    public synchronized JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("uid").getAsString());
        user.addProperty("token", token);
        return user;
    }

    /** The user a request's token stands for; refused when the token is unknown. */
    public synchronized JsonObject user(Request request) throws Refusal {
        String uid = tokens.get(request.get("token"));
        if (uid == null) {
            throw new Refusal(401, "请先登录");
        }
        return users.get(uid);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("img/")) {
            out = placeholderPng(exchange.getRequestURI().getQuery());
            type = "image/png";
        } else {
            Request request = new Request(path);
            parseQuery(exchange.getRequestURI().getRawQuery(), request.form);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), request.form);
            }
            out = answer(request).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON answer to one request; an unknown route is refused like any other request. */
    String answer(Request request) {
        JsonObject reply = new JsonObject();
        Route route = routes.get(request.route);
        try {
            if (route == null) {
                throw new Refusal(404, "no route " + request.route);
            }
            Object result;
            synchronized (this) {
                result = route.answer(request);
            }
            reply.addProperty("errno", 0);
            reply.addProperty("errdesc", "");
            if (result instanceof Reply) {
                for (Map.Entry<String, JsonElement> entry : ((Reply) result).top.entrySet()) {
                    reply.add(entry.getKey(), entry.getValue());
                }
                result = ((Reply) result).data;
            }
            reply.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        } catch (Refusal refusal) {
            reply.addProperty("errno", refusal.errno);
            reply.addProperty("errdesc", refusal.getMessage());
        }
        return reply.toString();
    }

    private static void parseQuery(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // a list field, sent once per element, keeps all of them, joined by commas
                into.put(name, into.containsKey(name) ? into.get(name) + "," + value : value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                String key = name;
                for (int n = 2; request.files.containsKey(key); n++) {
                    key = name + "#" + n;
                }
                request.files.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String from, String to) {
        int start = text.indexOf(from) + from.length();
        return text.substring(start, text.indexOf(to, start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A 32x32 PNG of one colour, given as c=RRGGBB in the query (grey otherwise). */
    static byte[] placeholderPng(String query) throws IOException {
        int rgb = 0x9E9E9E;
        if (query != null && query.startsWith("c=")) {
            rgb = Integer.parseInt(query.substring(2), 16);
        }
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        png.write(int32(content.length));
        png.write(name);
        png.write(content);
        png.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
