/*
 * Robolectric tests that drive the order confirmation screen against the in-process test shop.
 * Each test logs a user in, exchanges a coupon code, and prepares a cart order through the app's
 * own HTTP client, then opens the confirm screen with that order's id. The tests wait on the
 * amount due as pick-up and coupons change it, answer the coupon picker by feeding a result back
 * to the screen, and submit. They finish by reading the shop's stored order, coupons and cart
 * under the server's lock. cartOrder, confirmScreen and started are package-visible helpers.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.acitity.DiscountActivity;
import com.zallevan.zendevo.acitity.SelectPayWayActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import shopserver.CartRoutes;
import shopserver.CouponRoutes;
import shopserver.Orders;
import shopserver.ShopServer;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.netlib.interfaces.IHttpService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirm screen of a cart's order: pick-up, a coupon, and submitting places the order on the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ConfirmOrderTest {

    /**
     * Starts the shared test shop once before any test in the class runs; each test logs in its
     * own phone number, so orders and coupons are looked up per uid without mixing.
     */
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void pickUpWithACouponPlacesTheOrder() throws Exception {
        JsonObject user = TestUser.login("13800000701");
        String uid = user.get("uid").getAsString();
        // Exchanges the code synchronously before the screen opens, so the coupon is already among
        // the user's coupons when the confirm screen loads its prices.
        HttpRequest.getRetrofit().exchangeDiscount(uid, user.get("token").getAsString(), "LIJIAN5").execute();
        Activity activity = confirmScreen(cartOrder(user, "101"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TextView due = (TextView) activity.findViewById(R.id.tv_to_pay);
        // 菠菜两份 17.80，不满 99 元运费 8 元
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥25.80元".equals(due.getText().toString())
                && TestShop.textsWhileScrolling(list).containsAll(Arrays.asList("有机菠菜", "张三"))));

        // Switching to pick-up drops the 8 yuan delivery fee, so 25.80 − 8 = 17.80, and the list
        // then names the pick-up store.
        TestOrders.tap(list, "门店自提");
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥17.80元".equals(due.getText().toString())
                && TestShop.textsWhileScrolling(list).contains("上膳坊王府井店")));

        TestOrders.tap(list, "优惠券");
        // The coupon row starts the picker for a result; instead of running the picker, the test
        // answers with result code 667 and the id of the user's first coupon, the same code and
        // extra the picker itself returns in CouponTest.
        ShadowActivity.IntentForResult coupons = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DiscountActivity.class.getName(), coupons.intent.getComponent().getClassName());
        String couponId = TestShop.server().part(CouponRoutes.class).coupons.get(uid).get(0).get("id").getAsString();
        // Drains the main looper's queue first, so tasks queued by the tap run before the screen
        // receives the result.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(coupons.intent, 667, new Intent().putExtra("coupon_id", couponId));
        // The 5 yuan coupon brings 17.80 down to 12.80.
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥12.80元".equals(due.getText().toString())));

        activity.findViewById(R.id.tv_buy).performClick();
        // the coupon screen is still among the started ones: wait for the pay screen itself
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found, since a lambda may
        // only read effectively final locals.
        assertTrue(TestShop.idleUntil(10000, () -> (pay[0] = started(activity, SelectPayWayActivity.class)) != null));
        // The pay screen gets the amount in yuan as text, while the shop stores it in hundredths:
        // 12.80 here, 1280 below.
        assertEquals("12.80", pay[0].getStringExtra("amount"));
        ShopServer server = TestShop.server();
        // Holds the server's monitor while reading its order, coupon and cart state, so these
        // reads don't interleave with any server code that locks the same object.
        synchronized (server) {
            List<JsonObject> orders = server.part(Orders.class).of(uid);
            assertEquals(1, orders.size());
            assertEquals("0", orders.get(0).get("fstatus").getAsString());
            assertEquals("1280", orders.get(0).get("alipaywechat_payed_amount").getAsString());
            // The coupon is marked used and the two goods have left the cart.
            assertEquals("1", server.part(CouponRoutes.class).coupons.get(uid).get(0).get("is_use").getAsString());
            assertEquals(0, server.part(CartRoutes.class).cart(uid).size());
        }
    }

    @Test
    public void deliveryTakesACouponItIsOfferedAndTheRemark() throws Exception {
        JsonObject user = TestUser.login("13800000702");
        String uid = user.get("uid").getAsString();
        HttpRequest.getRetrofit().exchangeDiscount(uid, user.get("token").getAsString(), "XINREN20").execute();
        Activity activity = confirmScreen(cartOrder(user, "203"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TextView due = (TextView) activity.findViewById(R.id.tv_to_pay);
        // 平谷大桃两份 91.80，运费 8 元
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥99.80元".equals(due.getText().toString())));

        // 满 99 减 20 按这张订单的金额列出，也就用得上
        TestOrders.tap(list, "优惠券");
        ShadowActivity.IntentForResult coupons = shadowOf(activity).getNextStartedActivityForResult();
        // Here the real picker runs with the intent the confirm screen sent, so it lists coupons
        // against this order's price; its result code and intent are passed back to the confirm
        // screen unchanged.
        Activity picker = Robolectric.buildActivity(DiscountActivity.class, coupons.intent).setup().get();
        View available = CouponTest.page(picker, 0);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(available).contains("新人专享...•满99元减20元")));
        available.findViewById(R.id.cb_check).performClick();
        shadowOf(activity).receiveResult(coupons.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The 20 yuan coupon takes 99.80 down to 79.80.
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥79.80元".equals(due.getText().toString())));

        // Scrolls to the last row so the remark field is bound and can be found by its hint.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LoginTest.type(activity, "选填，给商家留言", "放门卫室，谢谢");
        activity.findViewById(R.id.tv_buy).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> started(activity, SelectPayWayActivity.class) != null));
        synchronized (TestShop.server()) {
            JsonObject order = TestShop.server().part(Orders.class).of(uid).get(0);
            assertEquals("放门卫室，谢谢", order.get("fremark").getAsString());
            // coupon_price is kept in hundredths: 20 yuan is stored as 2000.
            assertEquals("2000", order.get("coupon_price").getAsString());
        }
    }

    /** The user's order of two of the goods, delivered to a new address of the user: the cart's 去结算. */
    static String cartOrder(JsonObject user, String goodsId) throws Exception {
        String token = user.get("token").getAsString();
        String uid = user.get("uid").getAsString();
        // Adds a delivery address first so the prepared order has one; then adds two of the goods
        // to the cart, takes the cart line's id from the reply's data field, and prepares an order
        // from that single line, returning the order id the shop puts in data.
        IHttpService api = HttpRequest.getRetrofit();
        api.addAddress(uid, token, "110000", "110100", "110101", "王府井大街1号", user.get("telphone").getAsString(), "张三", "1",
                "116.4110", "39.9140", "2单元").execute();
        String line = new JSONObject(api.getAddCart(goodsId, "2", token, uid).execute().body().string()).getString("data");
        return new JSONObject(api.prepareOnlineOrder("android", token, uid, new String[]{line})
                .execute().body().string()).getString("data");
    }

    /** The confirm screen of the prepared order, as the cart opens it. */
    static Activity confirmScreen(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivityV2.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", "1");
        intent.putExtra("pre_order", true);
        // Builds the intent as the cart does and runs the activity through create, start and
        // resume before returning it.
        return Robolectric.buildActivity(ConfirmOrderActivityV2.class, intent).setup().get();
    }

    /** The latest screen the activity started of that class (null if none); forgets the screens it started. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent found = null;
        // Pops every pending started intent and keeps the first one whose component matches;
        // emptying the queue means a later call only sees screens started after this one. A null
        // result lets idleUntil keep polling.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (found == null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }
}
