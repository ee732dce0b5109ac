package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import shopserver.Catalog;
import shopserver.ShopServer;
import shopserver.Orders;

import static org.robolectric.Shadows.shadowOf;

/** For the order tests: orders the stand-in holds, and what is shown and started on the screens. */
final class TestOrders {

    private TestOrders() {
    }

    /**
     * An order of the user in the state given, placed as StoreOrder/create_order leaves it (one of
     * each goods, delivered to the user's address, to be paid by WeChat).
     */
    static JsonObject place(JsonObject user, String status, String... goodsIds) {
        ShopServer server = TestShop.server();
        JsonArray pinfo = new JsonArray();
        long amount = 0;
        for (String id : goodsIds) {
            JsonObject goods = Catalog.byId(server.data, "goods", id);
            JsonObject item = new JsonObject();
            item.addProperty("fproduct_id", id);
            item.addProperty("name", Catalog.text(goods, "name"));
            item.addProperty("images", Catalog.text(goods, "image"));
            item.addProperty("model", Catalog.text(goods, "model"));
            item.addProperty("price", Catalog.text(goods, "price"));
            item.addProperty("fqty", "1");
            item.addProperty("is_evaluate", "0");
            pinfo.add(item);
            amount += Long.parseLong(Catalog.text(goods, "price"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", user.get("uid").getAsString());
        order.addProperty("type_name", "农场集市商品");
        order.add("pinfo", pinfo);
        order.addProperty("fstatus", status);
        order.addProperty("is_zendevo_pay", "0");
        order.addProperty("pay_type", "1");
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        order.addProperty("is_create", "1");
        order.addProperty("pickday", "05-07(周二)");
        order.addProperty("delivery_type", "1");
        order.addProperty("deliverType", "送货上门");
        order.addProperty("fcontacts", "王小明");
        order.addProperty("ftelephone", user.get("telphone").getAsString());
        order.addProperty("fdelivery_address", "北京市朝阳区酒仙桥路6号院2号楼");
        order.addProperty("fremark", "");
        for (String field : new String[]{"fproduct_amount", "fgeneral_amount", "alipaywechat_payed_amount"}) {
            order.addProperty(field, String.valueOf(amount));
        }
        for (String field : new String[]{"fpostfee", "coupon_price", "giftcard_price"}) {
            order.addProperty(field, "0");
        }
        order.add("card_consume_record", new JsonArray());
        synchronized (server) {
            return server.part(Orders.class).add(order);
        }
    }

    /** The shown text view under root whose text is text; fails when there is none. */
    static TextView shown(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("\"" + text + "\" not shown in " + TestShop.texts(root));
        }
        return found;
    }

    /** The row (child) of the list that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("\"" + text + "\" not shown in " + TestShop.texts(list));
    }

    /** Taps the text where the screen listens: the text itself or the row around it. */
    static void tap(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds (created, started, resumed, visible) the screen that the activity started last. */
    static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, was " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
