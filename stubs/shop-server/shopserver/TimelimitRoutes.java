package shopserver;

import com.google.gson.JsonObject;

/**
 * 限时秒杀 (Timelimit/limit_field): the city's flash sale in its current round with its goods
 * and the stock left, in the shape ActGoodsModel reads; prices in fen.
 */
public class TimelimitRoutes {

    private final ShopServer server;

    public TimelimitRoutes(ShopServer server) {
        this.server = server;
        server.route("Timelimit/limit_field", request -> flashSale(request.get("city_id"), System.currentTimeMillis()));
    }

    private JsonObject flashSale(String cityId, long now) throws ShopServer.Refusal {
        JsonObject sale = server.part(HomeRoutes.class).flashSale(cityId, now);
        if (sale == null) {
            throw new ShopServer.Refusal(1, "本城市暂无限时秒杀");
        }
        return sale;
    }
}
