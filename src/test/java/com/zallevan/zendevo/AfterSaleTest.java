/*
 * Drives the after-sale screens against the shop server that TestShop starts, and checks both the
 * screens and the order JSON that server holds. Each test logs in its own phone number, places an
 * order at a given status through TestOrders, opens OrderListActivity on a tab through ordersTab,
 * and moves from screen to screen with TestOrders.next. Assertions read the order object itself,
 * which the server changes as the app's requests arrive. Waits go through TestShop.idleUntil,
 * which polls a condition for up to the given milliseconds.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ApplyReGoodsActivity;
import com.zallevan.zendevo.acitity.ApplyRefundActivity;
import com.zallevan.zendevo.acitity.ComListActivity;
import com.zallevan.zendevo.acitity.OrderListActivity;
import com.zallevan.zendevo.acitity.PassedRefundActivity;
import com.zallevan.zendevo.acitity.SetRecieverInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import shopserver.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refund and return requests from the order list, and the parcel sent back once a return is passed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AfterSaleTest {

    /**
     * Starts the shop server once, before any test of the class places orders on it.
     */
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void refundNeedsAReasonAndWaitsForTheShop() throws Exception {
        JsonObject user = TestUser.login("13800000911");
        // The order starts at status "1" with one line, goods 202, whose name 京白梨 is waited for in
        // the tab.
        JsonObject order = TestOrders.place(user, "1", "202");
        // Tab type "2" is opened, and the order must show there before its 申请退款 button can be
        // tapped.
        View tab = ordersTab("2");
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(tab).contains("京白梨")));

        TestOrders.shown(tab, "申请退款").performClick();
        Activity refund = TestOrders.next((Activity) tab.getContext(), ApplyRefundActivity.class);
        refund.findViewById(R.id.tv_commit).performClick();
        // With no reason typed, this fixed one-second wait has a condition that never holds. The
        // status still being "1" and the screen still open show that no refund was sent.
        TestShop.idleUntil(1000, () -> false);
        assertEquals("no reason, nothing asked", "1", Catalog.text(order, "fstatus"));
        assertFalse(refund.isFinishing());

        ((EditText) refund.findViewById(R.id.et_reason)).setText("买多了");
        refund.findViewById(R.id.tv_commit).performClick();
        // With a reason, the screen finishes only once the server answers. The status is then "6",
        // and the refund remark holds the typed reason.
        assertTrue(TestShop.idleUntil(10000, refund::isFinishing));
        assertEquals("6", Catalog.text(order, "fstatus"));
        assertEquals("买多了", order.getAsJsonObject("refund").get("remark").getAsString());
        // The order has left the type 2 tab, which then shows its empty-list text.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(tab).contains("暂无订单，点击刷新")));
    }

    @Test
    public void passedReturnSendsTheGoodsBack() throws Exception {
        JsonObject user = TestUser.login("13800000912");
        // The return flow starts from an order at status "4", where the all-orders tab offers
        // 申请退货.
        JsonObject order = TestOrders.place(user, "4", "301");
        View all = ordersTab(null);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(all).contains("申请退货")));
        TestOrders.shown(all, "申请退货").performClick();
        Activity apply = TestOrders.next((Activity) all.getContext(), ApplyReGoodsActivity.class);
        assertEquals("申请退货", ((TextView) apply.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_reason)).setText("包装破损");
        apply.findViewById(R.id.tv_commit).performClick();
        // Submitting the return moves the order to status "7" on the server.
        assertTrue(TestShop.idleUntil(10000, () -> "7".equals(Catalog.text(order, "fstatus"))));

        // Holds the server's lock while editing the order, the same lock other tests take when
        // they read server parts.
        synchronized (TestShop.server()) {
            // 商家通过退货申请
            order.addProperty("fstatus", "9");
        }
        // Tab type "5" lists the passed return, with its 填写退货信息 button.
        View returns = ordersTab("5");
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(returns).contains("退货申请已通过")));
        TestOrders.shown(returns, "填写退货信息").performClick();
        Activity passed = TestOrders.next((Activity) returns.getContext(), PassedRefundActivity.class);
        // The expected address is read from the server's seed data, so the check follows whatever
        // that data holds.
        JsonObject address = TestShop.server().data.getAsJsonObject("return_address");
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(passed))
                .contains(address.get("return_goods_addr").getAsString())));

        passed.findViewById(R.id.tv_commit).performClick();
        Activity sendBack = TestOrders.next(passed, SetRecieverInfoActivity.class);
        sendBack.findViewById(R.id.rl_com).performClick();
        // Peeking leaves the intent queued for TestOrders.next. The copy kept here is used later
        // to hand the chosen company back to sendBack.
        Intent pick = shadowOf(sendBack).peekNextStartedActivity();
        Activity companies = TestOrders.next(sendBack, ComListActivity.class);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(companies))
                .containsAll(Arrays.asList("顺丰速运", "中通快递", "圆通速递", "京东物流"))));
        TestOrders.tap(TestOrders.decor(companies), "京东物流");
        assertTrue(companies.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the result code
        // and intent that ComListActivity set are passed to sendBack by hand.
        shadowOf(sendBack).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("京东物流", ((TextView) sendBack.findViewById(R.id.tv_com)).getText().toString());

        ((EditText) sendBack.findViewById(R.id.et_express_code)).setText("JD0012345678");
        sendBack.findViewById(R.id.tv_commit).performClick();
        // 应用收到答复才关掉页面；那时退货已寄回
        assertTrue(TestShop.idleUntil(10000, sendBack::isFinishing));
        // After the reply the status is "10", and the refund records express_id "4" (the server's
        // id for the company tapped) and the typed tracking code.
        assertEquals("10", Catalog.text(order, "fstatus"));
        JsonObject refund = order.getAsJsonObject("refund");
        assertEquals("4", refund.get("express_id").getAsString());
        assertEquals("JD0012345678", refund.get("express_code").getAsString());
    }

    /** The order list as the my page's shortcut opens it, at the tab of the type (all when null). */
    private static View ordersTab(String type) {
        // With no "type" extra, the list opens on its default tab, which the second test treats as
        // all orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        // setup() runs create, start and resume, so the pager and its current fragment have views
        // to search.
        Activity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_viewpager);
        // getItem with the current index gives the page fragment, and the callers search that
        // fragment's view for texts.
        return ((OrderListActivity.TitleFragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView();
    }
}
