/*
 * Follows a pick-up basket from choosing a shop, through adding goods and seeing them in the
 * basket dialog and the cart tab, to placing the order, against the shop server started once for
 * the class. The app's location, city and pick-up flag are set directly. Each next screen is then
 * built with Robolectric from the intent the previous screen started, which started finds. add
 * taps a row's basket button and waits for the basket bar's running count, and page reads the
 * goods page shown in CategoryActivity's pager. The final checks read the server's Orders and
 * BasketRoutes parts while holding the server's lock.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.CategoryActivity;
import com.zallevan.zendevo.acitity.CityListActivity;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.acitity.SelectShopActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import shopserver.BasketRoutes;
import shopserver.Orders;
import shopserver.ShopServer;
import zendevo.zallevan.com.data.utils.ToolUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basket of the shop chosen for pick-up: filled from the shop's goods, shown in the basket bar and the cart tab, checked out at the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BasketTest {

    // Starts the shop server once, before the test of the class.
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void theShopsBasketIsPickedUpThere() throws Exception {
        String uid = TestUser.login("13800001504").get("uid").getAsString();
        // 在北京，未定位；选"到店自提"（SelectDeliveryOrSelfFragment.selfGet），门店用预选的第一家，开始购物
        MallApplication.mLocation.set(null);
        MallApplication.mSelectedCity.set(new CityListActivity.City("110100", "北京市"));
        ToolUtils.saveIsSelf(true);
        // The isSelf extra opens the shop choice in pick-up mode. The test waits for 上膳坊王府井店 to
        // load before tapping 开始购物.
        Activity select = Robolectric.buildActivity(SelectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectShopActivity.class).putExtra("isSelf", true)).setup().get();
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(select)).contains("上膳坊王府井店")));
        TestOrders.tap(TestOrders.decor(select), "开始购物");
        // The market is built from the very intent the shop choice started, so it carries whatever
        // shop extras that screen put in.
        Activity shop = Robolectric.buildActivity(CategoryActivity.class, started(select, CategoryActivity.class)).setup().get();

        assertTrue(TestShop.idleUntil(10000, () -> page(shop) != null && TestShop.texts(page(shop)).contains("樱桃番茄")));
        // The bar counts every tap: spinach twice and then tomato once give 1, 2 and 3.
        add(shop, "有机菠菜", "1");
        add(shop, "有机菠菜", "2");
        add(shop, "樱桃番茄", "3");
        // The bar total is 2 × 8.90 + 12.90 = 30.70, the same prices the cart tab shows in
        // CartTest.
        assertEquals("¥30.70", ((TextView) shop.findViewById(R.id.tv_price)).getText().toString());
        shop.findViewById(R.id.image_basket).performClick();
        // The basket button opens a dialog, and its decor view is searched for the shop name and
        // each goods with its amount.
        View basket = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(basket).containsAll(
                Arrays.asList("上膳坊王府井店", "有机菠菜", "2", "樱桃番茄", "1"))));
        ShadowDialog.getLatestDialog().dismiss();

        // 菜篮子页签：门店的商品在门店名下
        Activity main = TestShop.launch().get();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // Child 2 of the tabs is the cart tab, as in CartTest. Its list must show the shop's goods
        // under the shop name.
        tabs.getChildTabViewAt(2).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> main.findViewById(R.id.rv_cart) != null && TestShop.texts(
                main.findViewById(R.id.rv_cart)).containsAll(Arrays.asList("上膳坊王府井店", "有机菠菜", "樱桃番茄"))));

        // Paying from the market starts ConfirmOrderActivityV2 with type "2"; the cart tab in
        // CartTest passes "1".
        shop.findViewById(R.id.tv_pay).performClick();
        Intent intent = started(shop, ConfirmOrderActivityV2.class);
        assertEquals("2", intent.getStringExtra("type"));
        Activity confirm = Robolectric.buildActivity(ConfirmOrderActivityV2.class, intent).setup().get();
        // The list is read with textsWhileScrolling, so rows lower in the list count too.
        RecyclerView list = (RecyclerView) confirm.findViewById(R.id.recyclerView);
        TextView due = (TextView) confirm.findViewById(R.id.tv_to_pay);
        // 自提不收运费
        assertTrue(TestShop.idleUntil(10000, () -> "应付：¥30.70元".equals(due.getText().toString())
                && TestShop.textsWhileScrolling(list).containsAll(Arrays.asList("菜篮子商品", "有机菠菜", "樱桃番茄", "上膳坊王府井店"))));

        confirm.findViewById(R.id.tv_buy).performClick();
        ShopServer server = TestShop.server();
        // The order appears only once the server has handled the buy request, so the check polls
        // under the server's lock.
        assertTrue(TestShop.idleUntil(10000, () -> {
            synchronized (server) {
                return !server.part(Orders.class).of(uid).isEmpty();
            }
        }));
        synchronized (server) {
            // The user's first order is the only one this test places. It must be pick-up
            // (delivery_type "2") at store id "1" with both goods lines, and the user's basket
            // lines must be cleared.
            JsonObject order = server.part(Orders.class).of(uid).get(0);
            assertEquals("2", order.get("delivery_type").getAsString());
            assertEquals("1", order.getAsJsonObject("store_info").get("id").getAsString());
            assertEquals(2, order.getAsJsonArray("pinfo").size());
            assertEquals(0, server.part(BasketRoutes.class).lines(uid).size());
        }
    }

    /** The screen of that class the activity has started (the app's other starts are passed over). */
    private static Intent started(Activity activity, Class<?> screen) {
        // A one-element array lets the lambda keep the match, because a lambda can only assign
        // through an effectively final local.
        Intent[] found = new Intent[1];
        assertTrue(screen.getSimpleName(), TestShop.idleUntil(10000, () -> {
            // Takes started intents off the queue until the wanted screen's intent is found.
            // Intents for other screens are dropped, and the loop stops at the match, so later
            // starts stay queued.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // An intent with no component is skipped rather than matched.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The shop's goods page now shown; null until it is built. */
    private static View page(Activity shop) {
        ViewPager pager = (ViewPager) shop.findViewById(R.id.goods);
        // Returns null while the pager has no adapter. instantiateItem on the current index
        // returns the fragment the adapter already holds, and that fragment's view is null until
        // it is created.
        return pager.getAdapter() == null ? null
                : ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Taps the basket button of the goods' row; the basket bar then counts that many goods. */
    private static void add(Activity shop, String name, String count) {
        // Climbs from the text view showing the name up to the row, which is the ancestor whose
        // parent is the RecyclerView.
        View row = TestOrders.shown(page(shop), name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The basket button is taken to be the row's first ImageView child that has a click
        // listener; images without listeners are passed over.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                child.performClick();
                TextView bar = (TextView) shop.findViewById(R.id.tv_count);
                // count is the total the bar should show after this tap, not the amount of this
                // goods.
                assertTrue(TestShop.idleUntil(10000, () -> count.equals(bar.getText().toString())));
                return;
            }
        }
        throw new AssertionError("no basket button in the row of " + name);
    }
}
