/*
 * Robolectric tests of flash-sale buying of goods 104, checked against the server's live data
 * objects, which the app's requests change. entry finds the goods' row in the first flash sale,
 * where buyed_stock counts the pieces sold. seckillOrder finds the user's order of kind seckill.
 * open builds the detail screen while holding the server's lock and waits for the goods' name. buy
 * taps 立即抢购, sets the count in the popup and follows the confirm screen that opens. Each test logs
 * in under its own number and reads buyed_stock first, so it asserts only changes from that value.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.acitity.SeckillOrderDescActivity;
import com.zallevan.zendevo.acitity.SelectPayWayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import shopserver.Catalog;
import shopserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a flash-sale goods takes its stock; the order's screen cancels it and gives the stock back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class FlashSaleTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void buyingTakesStockAndCancellingGivesItBack() throws Exception {
        JsonObject user = TestUser.login("13900020001");
        // The order is submitted from the confirm screen, which is expected to show a 送货地址
        // section.
        GroupBuyTest.addAddress(user);
        JsonObject entry = entry("104");
        // entry is the server's own object, so later reads of buyed_stock see what the app's
        // requests did to it.
        int bought = entry.get("buyed_stock").getAsInt();

        Activity confirm = buy(open("104"), 1);
        // One piece comes to ¥3.90. The limit test expects ¥7.80 for two, which is 2 × 3.90.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(confirm)).contains("应付：¥3.90元")));
        List<String> shown = TestShop.texts(TestOrders.decor(confirm));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("秒杀商品", "胡萝卜", "送货地址")));
        LoginTest.type(confirm, "选填，给商家留言", "放门卫室，谢谢");
        TestOrders.shown(TestOrders.decor(confirm), "提交订单").performClick();
        // The submit is answered asynchronously, so the looper runs until a screen is started
        // before TestOrders.next takes it.
        assertTrue(TestShop.idleUntil(10000, () -> shadowOf(confirm).peekNextStartedActivity() != null));
        TestOrders.next(confirm, SelectPayWayActivity.class);
        JsonObject order = seckillOrder(user);
        // Read from the server's stored order, so status "0" and the typed remark show exactly
        // what the submission wrote.
        assertEquals("0", Catalog.text(order, "fstatus"));
        assertEquals("放门卫室，谢谢", Catalog.text(order, "fremark"));
        assertEquals(bought + 1, entry.get("buyed_stock").getAsInt());

        // 秒杀订单列表点一行：id 为订单号
        Activity detail = Robolectric.buildActivity(SeckillOrderDescActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeckillOrderDescActivity.class).putExtra("id", Catalog.text(order, "order_sn"))).setup().get();
        // The expected text holds the spaces exactly as the screen lays out the name and the count
        // ×1.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(detail)).contains("胡萝卜      ×1")));
        shown = TestShop.texts(TestOrders.decor(detail));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("待付款", "王小明   13900020001", "¥3.90", "微信支付")));
        TestOrders.shown(TestOrders.decor(detail), "取消订单").performClick();
        // Cancelling goes to the server. Once fstatus turns "5", buyed_stock is expected back at
        // its starting value, so the piece has been returned.
        assertTrue(TestShop.idleUntil(10000, () -> "5".equals(Catalog.text(order, "fstatus"))));
        assertEquals(bought, entry.get("buyed_stock").getAsInt());
        // After cancelling, the cancel button is gone from the screen.
        assertTrue(TestShop.idleUntil(10000, () -> TestOrders.find(TestOrders.decor(detail), "取消订单") == null));
    }

    @Test
    public void eachUserBuysNoMoreThanTheLimit() throws Exception {
        JsonObject user = TestUser.login("13900020002");
        GroupBuyTest.addAddress(user);
        JsonObject entry = entry("104");
        int bought = entry.get("buyed_stock").getAsInt();

        // With count 2, buy clicks btnIncrease once, and the price shown doubles to ¥7.80.
        Activity confirm = buy(open("104"), 2);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(confirm)).contains("应付：¥7.80元")));
        TestOrders.shown(TestOrders.decor(confirm), "提交订单").performClick();
        assertTrue(TestShop.idleUntil(10000, () -> shadowOf(confirm).peekNextStartedActivity() != null));
        // Unlike the peek above, getNextStartedActivity takes the intent off the confirm screen's
        // queue.
        assertEquals(SelectPayWayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(bought + 2, entry.get("buyed_stock").getAsInt());

        // 每人限购 2 件：再买一件不行
        Activity again = open("104");
        again.findViewById(R.id.txt_buy).performClick();
        // The latest popup is the one that the tap on txt_buy just opened on the new detail
        // screen.
        popupButton().performClick();
        // showedToast checks every toast shown so far, not only the last one. The refusal comes
        // from the server's answer, so the looper runs until it appears.
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("每人限购2件")));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        assertEquals(bought + 2, entry.get("buyed_stock").getAsInt());
        // Writes the sold count back under the server's lock, so the other tests that read entry
        // 104 start from the same value.
        synchronized (TestShop.server()) {
            entry.addProperty("buyed_stock", bought);
        }
    }

    @Test
    public void buyingNoneLeavesThePageAsItIs() throws Exception {
        TestUser.login("13900020003");
        JsonObject entry = entry("104");
        int bought = entry.get("buyed_stock").getAsInt();

        // 数量减到 0 再点立即购买：什么也不买，页面还在
        Activity detail = open("104");
        detail.findViewById(R.id.txt_buy).performClick();
        View button = popupButton();
        // The popup starts at one piece, as buy's loop assumes, so one decrease brings it to zero.
        button.getRootView().findViewById(R.id.btnDecrease).performClick();
        button.performClick();
        // Buying zero pieces only closes the popup: no screen starts and the sold count stays the
        // same.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertEquals(bought, entry.get("buyed_stock").getAsInt());
        assertFalse(detail.isFinishing());
    }

    /** The goods' flash-sale detail, as the home page's 限时秒杀 opens it; the shop answers once it is laid out. */
    private static Activity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalGoodsDetailActivity.class)
                .putExtra("goods", goodsId).putExtra("isSeckill", true);
        Activity detail;
        // Setup runs while the server object's monitor is held, the same lock the tests take
        // around their edits of its data.
        synchronized (TestShop.server()) {
            detail = Robolectric.buildActivity(NormalGoodsDetailActivity.class, intent).setup().get();
        }
        // The goods' name is taken from the catalog, so the wait matches whatever name the data
        // holds for this id.
        String name = Catalog.text(Catalog.byId(TestShop.server().data, "goods", goodsId), "name");
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(detail)).contains(name)));
        return detail;
    }

    /** 立即抢购 with count pieces; answers the confirm screen it opens. */
    private static Activity buy(Activity detail, int count) {
        detail.findViewById(R.id.txt_buy).performClick();
        View button = popupButton();
        // Starting at i = 1 assumes the popup opens at one piece: count 1 clicks nothing, and
        // count 3 clicks twice.
        for (int i = 1; i < count; i++) {
            button.getRootView().findViewById(R.id.btnIncrease).performClick();
        }
        button.performClick();
        // The confirm screen is started only after the shop answers, so the looper runs until a
        // start is queued.
        assertTrue(TestShop.idleUntil(10000, () -> shadowOf(detail).peekNextStartedActivity() != null));
        return TestOrders.next(detail, ConfirmOrderActivityV2.class);
    }

    private static View popupButton() {
        // Robolectric records the popup windows shown, and the latest is the attribute window the
        // last tap opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView().findViewById(R.id.tv_add_shop_car);
    }

    private static JsonObject entry(String goodsId) {
        // Only the first flash sale is searched. Goods that are not in it fail the test with an
        // AssertionError.
        for (JsonObject entry : Catalog.all(Catalog.all(TestShop.server().data, "flash_sales").get(0), "goods")) {
            if (goodsId.equals(Catalog.text(entry, "goods_id"))) {
                return entry;
            }
        }
        throw new AssertionError(goodsId + " not on flash sale");
    }

    private static JsonObject seckillOrder(JsonObject user) {
        // Returns the first of the user's orders whose kind is seckill, or null when the user has
        // none.
        for (JsonObject order : TestShop.server().part(Orders.class).of(user.get("uid").getAsString())) {
            if ("seckill".equals(Catalog.text(order, "order_kind"))) {
                return order;
            }
        }
        return null;
    }
}
