/*
 * Checks the main screen's cart tab against the cart the shop server keeps for a logged-in user.
 * Goods are added by calling the app's Retrofit service directly. The badge, list, totals,
 * increase and delete buttons are then driven, while the server's cart array, held in cart, is
 * polled for each change. line finds a goods line in that array by goods id. The test ends with
 * the buy button starting ConfirmOrderActivityV2.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import shopserver.CartRoutes;
import zendevo.zallevan.com.netlib.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab shows what was put in the cart, prices beside the amounts; amounts, selection, delete and the badge reach the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CartTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void cartTabChangesTheCartOnTheShop() throws Exception {
        // 登录后在商品详情页加入菜篮子：菠菜两份、番茄一份
        JsonObject user = TestUser.login("13800000601");
        String token = user.get("token").getAsString();
        String uid = user.get("uid").getAsString();
        // execute() runs each add request synchronously, so both lines exist on the server before
        // the main screen loads.
        HttpRequest.getRetrofit().getAddCart("101", "2", token, uid).execute();
        HttpRequest.getRetrofit().getAddCart("102", "1", token, uid).execute();
        // This is the server's own array, so later reads see the app's changes without another
        // fetch.
        JsonArray cart = TestShop.server().part(CartRoutes.class).cart(uid);

        Activity activity = TestShop.launch().get();
        TabWidget tabs = (TabWidget) activity.findViewById(android.R.id.tabs);
        TextView badge = (TextView) tabs.getChildTabViewAt(2).findViewById(R.id.txt_shop_count);
        // The badge counts lines, not pieces: two goods give 2 although three pieces were added.
        assertTrue(TestShop.idleUntil(15000, () -> badge.isShown() && "2".equals(badge.getText().toString())));
        tabs.getChildTabViewAt(2).performClick();
        assertTrue(TestShop.idleUntil(15000, () -> activity.findViewById(R.id.rv_cart) != null && TestShop.texts(
                activity.findViewById(R.id.rv_cart)).containsAll(Arrays.asList("有机菠菜", "樱桃番茄"))));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_cart);
        TextView total = (TextView) activity.findViewById(R.id.tv_all_price);
        // 价格和加减都看得见
        Rect price = new Rect();
        Rect amount = new Rect();
        // Both rectangles are in window coordinates, and they must not overlap for the price and
        // the amount control to both be seen.
        TestOrders.row(list, "有机菠菜").findViewById(R.id.tv_price).getGlobalVisibleRect(price);
        TestOrders.row(list, "有机菠菜").findViewById(R.id.amount_view).getGlobalVisibleRect(amount);
        assertFalse(price + " " + amount, Rect.intersects(price, amount));

        activity.findViewById(R.id.cb_check_all).performClick();
        // With every line checked, the total is 2 × 8.90 + 12.90 = 30.70.
        assertEquals("合计 ¥30.70", total.getText().toString());

        // 菠菜加一份
        TestOrders.row(list, "有机菠菜").findViewById(R.id.btnIncrease).performClick();
        // The increase reaches the server, where goods 101's count becomes 3. The total rises by
        // one spinach: 30.70 + 8.90 = 39.60.
        assertTrue(TestShop.idleUntil(10000, () -> "3".equals(line(cart, "101").get("count").getAsString())));
        assertEquals("合计 ¥39.60", total.getText().toString());

        // 番茄左滑删除
        TestOrders.row(list, "樱桃番茄").findViewById(R.id.tv_delete).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> cart.size() == 1 && !TestShop.texts(list).contains("樱桃番茄")
                && "1".equals(badge.getText().toString())));
        // Only the three spinach remain: 3 × 8.90 = 26.70.
        assertEquals("合计 ¥26.70", total.getText().toString());

        // Drains the intents started so far, so the next one taken is the buy button's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // 之前打开的界面不算
        }
        activity.findViewById(R.id.tv_buy).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivityV2.class.getName(), confirm.getComponent().getClassName());
        // The cart checkout passes type "1", while the pick-up basket in BasketTest passes "2".
        assertEquals("1", confirm.getStringExtra("type"));
    }

    // Returns the line whose goods_id matches, or null when no line does.
    private static JsonObject line(JsonArray cart, String goodsId) {
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return cart.get(i).getAsJsonObject();
            }
        }
        return null;
    }
}
