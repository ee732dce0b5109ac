/*
 * Robolectric tests of the order screens against the test shop, which the class starts once before
 * any test. Each test signs in its own phone number so its orders stay apart from the others'.
 * Orders are placed straight into the shop with a given state. Each test then opens the screen the
 * way the app does, waits for the shop's answer to show, and checks both the texts on screen and
 * the order record that Catalog.text reads back.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ExpressActivity;
import com.zallevan.zendevo.acitity.OrderDetailActivity;
import com.zallevan.zendevo.acitity.OrderDetailActivityV2;
import com.zallevan.zendevo.acitity.OrderListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import zendevo.zallevan.com.data.utils.ToolUtils;

import shopserver.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The orders by state, an order's detail, cancel, confirm receipt and the parcel's track. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class OrderTest {

    /**
     * Runs once for the whole class, so every test shares one running shop and its data.
     */
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void toReceiveTabConfirmsReceipt() throws Exception {
        JsonObject user = TestUser.login("13800000901");
        // An order in state "3" with two goods; the pager's page 3 ("待收货") is expected to list it.
        JsonObject shipped = TestOrders.place(user, "3", "101", "201");
        TestOrders.place(user, "0", "102");

        // 我的页面 "待收货" 入口
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", "3");
        // setup() takes the activity through create, start and resume, so the pager and its
        // fragments exist before they are read.
        Activity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_viewpager);
        // The "type" extra "3" picks the pager page: page index 3.
        assertEquals(3, pager.getCurrentItem());
        View tab = ((OrderListActivity.TitleFragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        // The row is identified by "SN" plus the order's id, so the wait ends only once this
        // order's row is drawn.
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(tab).contains("订单号：SN" + Catalog.text(shipped, "id"))));
        List<String> texts = TestShop.texts(tab);
        // Both goods names are joined on one line with two spaces, and the count and total cover
        // the whole order.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("待收货", "有机菠菜  红富士苹果", "共2件商品", "总价48.80元")));
        assertFalse("only the shipped order", texts.contains("樱桃番茄"));

        TestOrders.shown(tab, "确认收货").performClick();
        // Confirming receipt moves the server's record from state "3" to "4", and that change
        // takes the order out of this tab.
        assertTrue(TestShop.idleUntil(10000, () -> "4".equals(Catalog.text(shipped, "fstatus"))));
        // the list asks again and the order has left the tab
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(tab).contains("暂无订单，点击刷新")));
    }

    @Test
    public void aRecreatedOrderListKeepsEachTabsOrders() throws Exception {
        JsonObject user = TestUser.login("13800000904");
        JsonObject shipped = TestOrders.place(user, "3", "101");
        TestOrders.place(user, "0", "102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", "3");
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class, intent).setup();

        // recreate() tears the activity down and builds a new instance, so the pager must be
        // looked up again on list.get() rather than kept from before.
        list.recreate();
        ViewPager pager = (ViewPager) list.get().findViewById(R.id.vp_viewpager);
        // Page 3 is still the current tab's page after recreation, and it must show only state-"3"
        // orders again.
        View tab = ((OrderListActivity.TitleFragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(tab).contains("订单号：SN" + Catalog.text(shipped, "id"))));
        assertFalse("only the shipped order", TestShop.texts(tab).contains("樱桃番茄"));
    }

    @Test
    public void detailCancelsAnOrderNotPaid() throws Exception {
        JsonObject user = TestUser.login("13800000902");
        JsonObject order = TestOrders.place(user, "0", "102");
        JsonObject paid = TestOrders.place(user, "1", "103");

        // OrderDetailActivityV2 is given the order number (order_sn), not the id.
        View paidScreen = detail(Catalog.text(paid, "order_sn"));
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(paidScreen).contains("待发货")));
        // A paid order in state "1" shows 待发货 and offers no cancel button.
        assertTrue(TestOrders.find(paidScreen, "取消订单") == null);

        View screen = detail(Catalog.text(order, "order_sn"));
        // The unpaid order shows 待付款, its goods and the amount still due.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).containsAll(Arrays.asList("待付款", "樱桃番茄",
                "应付金额: ¥12.90"))));
        TestOrders.shown(screen, "取消订单").performClick();
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).contains("已取消")));
        // Cancelling sets the server's record to state "5", and the cancel button then disappears.
        assertEquals("5", Catalog.text(order, "fstatus"));
        assertTrue(TestOrders.find(screen, "取消订单") == null);
        // The other order keeps state "1": cancelling touches only the order on this screen.
        assertEquals("1", Catalog.text(paid, "fstatus"));
    }

    /** The order's detail as a row of the order list opens it: id is the order's number. */
    private static View detail(String billno) {
        // Same intent as a row of the order list builds; the returned decor view is what the tests
        // search for texts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivityV2.class).putExtra("id", billno);
        return TestOrders.decor(Robolectric.buildActivity(OrderDetailActivityV2.class, intent).setup().get());
    }

    @Test
    public void orderDetailShowsTheParcelsTrack() throws Exception {
        JsonObject user = TestUser.login("13800000903");
        JsonObject order = TestOrders.place(user, "3", "104");
        // Parcel data attached to the order: carrier id "1" and its tracking number.
        JsonObject express = new JsonObject();
        express.addProperty("express_id", "1");
        express.addProperty("express_code", "SF1002003004");
        // 13 小时前发货：已走过三步
        express.addProperty("ship_time", System.currentTimeMillis() / 1000 - 13 * 3600);
        // The order JsonObject is the server's own record, so it is changed under the server's
        // lock.
        synchronized (TestShop.server()) {
            order.add("express", express);
        }

        // 支付成功页 "查看订单"：id 为订单 id
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("id", Catalog.text(order, "id"))).setup().get();
        // Waits for the goods name of goods 104, which appears only once the shop's answer has
        // filled the screen.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(detail)).contains("胡萝卜")));
        List<String> shown = TestShop.texts(TestOrders.decor(detail));
        // The screen shows the order number, the goods amount formatted by ToolUtils.formatPrice,
        // and ¥0.00.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(Catalog.text(order, "order_sn"),
                "¥" + ToolUtils.formatPrice(Catalog.text(order, "fproduct_amount")), "¥0.00")));
        TestOrders.shown(TestOrders.decor(detail), "查看物流信息 >").performClick();

        // Tapping 查看物流信息 opens ExpressActivity, which is built from the intent the detail screen
        // started.
        Activity tracking = TestOrders.next(detail, ExpressActivity.class);
        LinearLayout steps = (LinearLayout) tracking.findViewById(R.id.ll_express);
        assertTrue(TestShop.idleUntil(10000, () -> steps.getChildCount() == 3));
        List<String> texts = TestShop.texts(TestOrders.decor(tracking));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("顺丰速运", "SF1002003004")));
        // The latest step comes first: child 0 is the courier's delivery, child 2 the first
        // pick-up.
        assertEquals("【北京朝阳营业部】快递员正在派件", TestShop.texts(steps.getChildAt(0)).get(0));
        assertEquals("【北京顺义集散中心】已揽收", TestShop.texts(steps.getChildAt(2)).get(0));
    }
}
