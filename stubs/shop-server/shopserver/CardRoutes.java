package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Member cards and gift cards (User/... card routes, Ssy/exchange): the cards the shop issued
 * (catalog vip_cards and gift_cards), who bound them, what is left on them and their records.
 * A card's balance is in fen on a stored-value card (protypeid "0"), in times on the others.
 */
public class CardRoutes {

    private static final int PAGE_SIZE = 10;

    private final ShopServer server;

    public CardRoutes(ShopServer server) {
        this.server = server;
        server.route("User/get_vip_card_list", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject card : memberCards(uid(request))) {
                list.add(memberCard(card));
            }
            return list;
        });
        server.route("User/bind_vip_card", request -> bind(uid(request), request.get("card_number").trim(), request.get("telphone").trim()));
        server.route("User/card_consume_lists", request -> records(uid(request), request.get("card_number"), request.getInt("page", 1)));
        server.route("User/cardSurplus", request -> surplus(uid(request), request.get("card_number")));
        server.route("Ssy/exchange", request -> exchange(uid(request), request.get("giftcard_code").trim()));
    }

    private String uid(ShopServer.Request request) throws ShopServer.Refusal {
        return server.user(request).get("uid").getAsString();
    }

    /** The member cards bound to the user, in the order the shop issued them. */
    public List<JsonObject> memberCards(String uid) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : Catalog.all(server.data, "vip_cards")) {
            if (uid.equals(Catalog.text(card, "uid"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** A member card in the shape the card list reads (VipCard). */
    public static JsonObject memberCard(JsonObject card) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "card_number", "fname", "protype_name", "protypeid", "cardimage", "date"}) {
            item.addProperty(field, Catalog.text(card, field));
        }
        item.addProperty("cardtypeid", card.get("cardtypeid").getAsInt());
        item.addProperty("offsetamount", Catalog.text(card, "balance"));
        item.addProperty("surplus", Catalog.text(card, "balance"));
        return item;
    }

    /** The user's card with this number. */
    public JsonObject memberCard(String uid, String number) throws ShopServer.Refusal {
        for (JsonObject card : memberCards(uid)) {
            if (Catalog.text(card, "card_number").equals(number)) {
                return card;
            }
        }
        throw new ShopServer.Refusal(1, "会员卡不存在");
    }

    /** Binds an issued card to the user when the phone is the one left when the card was made. */
    private String bind(String uid, String number, String phone) throws ShopServer.Refusal {
        for (JsonObject card : Catalog.all(server.data, "vip_cards")) {
            if (Catalog.text(card, "card_number").equals(number)) {
                if (!Catalog.text(card, "uid").isEmpty()) {
                    throw new ShopServer.Refusal(1, "该会员卡已被绑定");
                }
                if (!Catalog.text(card, "telphone").equals(phone)) {
                    throw new ShopServer.Refusal(1, "手机号与办卡时预留的不一致");
                }
                card.addProperty("uid", uid);
                return "1";
            }
        }
        throw new ShopServer.Refusal(1, "会员卡号不存在");
    }

    /**
     * Takes amount off the user's card (fen on a stored-value card, times on the others) for the
     * bill and records it; refused when the card holds less.
     */
    public JsonObject spend(String uid, String number, long amount, String billno) throws ShopServer.Refusal {
        JsonObject card = memberCard(uid, number);
        long left = card.get("balance").getAsLong() - amount;
        if (amount <= 0 || left < 0) {
            throw new ShopServer.Refusal(1, "会员卡余额不足");
        }
        card.addProperty("balance", String.valueOf(left));
        JsonObject record = new JsonObject();
        record.addProperty("fdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.addProperty("consumed", String.valueOf(amount));
        record.addProperty("fbillno", billno);
        record.addProperty("left", String.valueOf(left));
        card.getAsJsonArray("records").add(record);
        return card;
    }

    /** The card's records, newest first, a page at a time: {"data": [...]}. */
    private JsonObject records(String uid, String number, int page) throws ShopServer.Refusal {
        JsonObject card = memberCard(uid, number);
        JsonArray records = card.getAsJsonArray("records");
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && list.size() < PAGE_SIZE; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("fdate", Catalog.text(record, "fdate"));
            item.addProperty("consumed_count", shown(card, Catalog.text(record, "consumed")));
            item.addProperty("fcard_number", number);
            item.addProperty("fbillno", Catalog.text(record, "fbillno"));
            item.addProperty("protypename", Catalog.text(card, "protype_name"));
            item.addProperty("protypeid", Catalog.text(card, "protypeid"));
            item.addProperty("left_count", shown(card, Catalog.text(record, "left")));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    /** What the card still covers (CardSurplus). */
    private JsonArray surplus(String uid, String number) throws ShopServer.Refusal {
        JsonObject card = memberCard(uid, number);
        JsonObject item = new JsonObject();
        item.addProperty("hyid", Catalog.text(card, "id"));
        item.addProperty("protypeid", Catalog.text(card, "protypeid"));
        item.addProperty("fusable_amount", shown(card, Catalog.text(card, "balance")));
        item.addProperty("proname", Catalog.text(card, "proname"));
        item.addProperty("hykno", number);
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    /** An amount as the records show it: yuan on a stored-value card, "N次" on the others. */
    private static String shown(JsonObject card, String amount) {
        if ("0".equals(Catalog.text(card, "protypeid"))) {
            return String.format("%.2f", Long.parseLong(amount) / 100.0);
        }
        return amount + "次";
    }

    /** The gift cards the user exchanged. */
    public List<JsonObject> giftCards(String uid) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : Catalog.all(server.data, "gift_cards")) {
            if (uid.equals(Catalog.text(card, "uid"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Gives the user the gift card of an exchange code that nobody used yet. */
    private JsonObject exchange(String uid, String code) throws ShopServer.Refusal {
        for (JsonObject card : Catalog.all(server.data, "gift_cards")) {
            if (Catalog.text(card, "code").equalsIgnoreCase(code)) {
                if (!Catalog.text(card, "uid").isEmpty()) {
                    throw new ShopServer.Refusal(1, "该兑换码已被使用");
                }
                card.addProperty("uid", uid);
                return card;
            }
        }
        throw new ShopServer.Refusal(1, "兑换码不存在");
    }
}
