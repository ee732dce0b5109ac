/*
 * Robolectric tests of paying an order against the test shop. prepareOrder must run first: it
 * signs the user in, keeps uid and token in fields, and returns the order id. order() and the
 * direct Retrofit calls then read those fields. The tests drive the pay-way screen, the WeChat
 * answer screen and the gift-card path of the confirm screen. They check the toasts, the intents
 * started and the server's order record, which is read under the server's lock.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.PaySuccessActivity;
import com.zallevan.zendevo.acitity.SelectPayWayActivity;
import com.zallevan.zendevo.acitity.VipCardListActivity;
import com.zendevo.ssy.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import shopserver.Catalog;
import shopserver.OrderListRoutes;
import shopserver.ShopServer;
import zendevo.zallevan.com.netlib.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order. WeChat and Alipay are not here, so the order stays unpaid; a gift card's
 * balance, which the shop itself settles, pays for real.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PayTest {

    /**
     * Set by prepareOrder and used by order() and by the direct Retrofit calls of the same test.
     */
    private String uid;
    private String token;

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        // The order's amount is 17.80 for the goods plus 8.00 delivery, which gives 25.80.
        String orderId = prepareOrder("13800000801");
        // createOrder takes (token, uid, …) while exchangeCard takes (uid, token, …): the argument
        // order differs between the two.
        HttpRequest.getRetrofit().createOrder(token, uid, orderId).execute();
        JsonObject order = order(orderId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayWayActivity.class);
        // The order id travels under the "cateId" extra, and the amount as a string.
        intent.putExtra("cateId", orderId);
        intent.putExtra("amount", "25.80");
        SelectPayWayActivity activity = Robolectric.buildActivity(SelectPayWayActivity.class, intent).setup().get();
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(activity.getWindow().getDecorView()).contains("¥25.80")));

        View screen = activity.getWindow().getDecorView();
        TestOrders.tap(screen, "微信支付");
        TestOrders.tap(screen, "确认支付");
        // Choosing WeChat and confirming records pay_type "1" on the order, even though no payment
        // happens.
        assertTrue(TestShop.idleUntil(5000, () -> "1".equals(Catalog.text(order, "pay_type"))));

        TestOrders.tap(screen, "支付宝支付");
        TestOrders.tap(screen, "确认支付");
        // With Alipay the screen finishes and toasts 支付失败.
        assertTrue(TestShop.idleUntil(5000, activity::isFinishing));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // a payment that failed opens the orders, and no success page
        List<String> opened = new ArrayList<>();
        // Drains every intent the activity started, so the check sees all of them and not only the
        // last.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(MainActivity.class.getName()) && !opened.contains(PaySuccessActivity.class.getName()));
        // pay_type now holds the later choice, "2", while the state stays unpaid.
        assertEquals("2", Catalog.text(order, "pay_type"));
        assertEquals(OrderListRoutes.UNPAID, Catalog.text(order, "fstatus"));
    }

    @Test
    public void theCountdownStopsWithItsScreen() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayWayActivity.class);
        intent.putExtra("cateId", "1");
        intent.putExtra("amount", "25.80");
        // The screen is opened and destroyed at once, before its countdown's first tick.
        SelectPayWayActivity activity = Robolectric.buildActivity(SelectPayWayActivity.class, intent).setup().pause().stop().destroy().get();
        String left = activity.countDownStr.get();
        // the first tick would come a second after the screen opened
        Thread.sleep(1500);
        // 1500 ms is past the first one-second tick, so an unchanged string shows the countdown
        // stopped with the screen.
        assertEquals(left, activity.countDownStr.get());
    }

    @Test
    public void aPaidWeChatAnswerOpensTheOrders() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        // errCode 0 is the success code of the WeChat answer.
        paid.errCode = 0;
        activity.onResp(paid);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The orders open through MainActivity with selectTabOrder set.
        assertTrue(ConfirmOrderTest.started(activity, MainActivity.class).getBooleanExtra("selectTabOrder", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGiftCardThatCoversTheOrderPaysIt() throws Exception {
        String orderId = prepareOrder("13800000802");
        // Binds gift card LP2024C0003 to this user before check-out.
        HttpRequest.getRetrofit().exchangeCard(uid, token, "LP2024C0003").execute();

        Activity activity = ConfirmOrderTest.confirmScreen(orderId);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TextView due = (TextView) activity.findViewById(R.id.tv_to_pay);
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥25.80元".equals(due.getText().toString())));

        TestOrders.tap(list, "礼品卡");
        ShadowActivity.IntentForResult cards = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipCardListActivity.class.getName(), cards.intent.getComponent().getClassName());
        // Runs the pending main-thread work before the result is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen card comes back by name under "cateId".
        shadowOf(activity).receiveResult(cards.intent, Activity.RESULT_OK, new Intent().putExtra("cateId", "上膳50元礼品卡"));
        // The card covers the whole 25.80, so nothing is left to pay.
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥0.00元".equals(due.getText().toString())));

        activity.findViewById(R.id.tv_buy).performClick();
        // the card screen is still among the started ones: wait for the success screen itself
        Intent[] paid = new Intent[1];
        assertTrue(TestShop.idleUntil(10000, () -> (paid[0] = ConfirmOrderTest.started(activity, PaySuccessActivity.class)) != null));
        assertEquals("会员卡", paid[0].getStringExtra("way"));
        JsonObject order = order(orderId);
        assertEquals(OrderListRoutes.PAID, Catalog.text(order, "fstatus"));
        // Amounts are in cents: 25.80 is 2580, all of it taken from the card.
        assertEquals("2580", Catalog.text(order, "giftcard_price"));
        // The card is named as 50元; 5000 − 2580 cents leaves the 2420 asserted as its balance.
        assertEquals("2420", Catalog.text(Catalog.byId(TestShop.server().data, "gift_cards", "3"), "surplus"));
    }

    /** A signed-in user with an address whose cart's 2 spinach went to check-out: 17.80 and 8.00 delivery. */
    private String prepareOrder(String phone) throws Exception {
        JsonObject user = TestUser.login(phone);
        token = user.get("token").getAsString();
        uid = user.get("uid").getAsString();
        return ConfirmOrderTest.cartOrder(user, "101");
    }

    private JsonObject order(String orderId) throws ShopServer.Refusal {
        ShopServer server = TestShop.server();
        synchronized (server) {
            return server.part(OrderListRoutes.class).order(uid, orderId);
        }
    }
}
