package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Express companies (Func/express) and the tracking of a shipped order (Order/express), from the
 * catalog's express_companies: each company's track is the steps a parcel goes through, one every
 * STEP_HOURS hours after the order's express.ship_time.
 */
public class ExpressRoutes {

    static final int STEP_HOURS = 6;

    private final ShopServer server;

    public ExpressRoutes(ShopServer server) {
        this.server = server;
        server.route("Func/express", request -> companies());
        server.route("Order/express", request -> tracking(server.part(OrderListRoutes.class)
                .order(server.user(request).get("uid").getAsString(), request.get("id")), System.currentTimeMillis() / 1000));
    }

    private JsonArray companies() {
        JsonArray list = new JsonArray();
        for (JsonObject company : Catalog.all(server.data, "express_companies")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Catalog.text(company, "id"));
            item.addProperty("com", Catalog.text(company, "com"));
            item.addProperty("no", Catalog.text(company, "no"));
            list.add(item);
        }
        return list;
    }

    /** The express company of that id; refused when there is none. */
    JsonObject company(String id) throws ShopServer.Refusal {
        JsonObject company = Catalog.byId(server.data, "express_companies", id);
        if (company == null) {
            throw new ShopServer.Refusal(1, "请选择物流公司");
        }
        return company;
    }

    /** Where the order's parcel has been by now (unix seconds), the newest step first. */
    private JsonObject tracking(JsonObject order, long now) throws ShopServer.Refusal {
        JsonObject express = order.getAsJsonObject("express");
        if (express == null) {
            throw new ShopServer.Refusal(1, "暂无物流信息");
        }
        JsonObject company = company(Catalog.text(express, "express_id"));
        JsonArray track = company.getAsJsonArray("track");
        long shipped = express.get("ship_time").getAsLong();
        JsonArray list = new JsonArray();
        for (int i = track.size() - 1; i >= 0; i--) {
            if (shipped + i * STEP_HOURS * 3600L > now) {
                continue;
            }
            JsonObject step = new JsonObject();
            step.addProperty("datetime", OrderListRoutes.time(shipped + i * STEP_HOURS * 3600L));
            step.addProperty("remark", track.get(i).getAsString());
            step.addProperty("zone", "");
            list.add(step);
        }
        JsonObject data = new JsonObject();
        data.addProperty("company", Catalog.text(company, "com"));
        data.addProperty("com", Catalog.text(company, "no"));
        data.addProperty("no", Catalog.text(express, "express_code"));
        data.addProperty("status", list.size() == track.size() ? "3" : "1");
        data.add("list", list);
        return data;
    }
}
