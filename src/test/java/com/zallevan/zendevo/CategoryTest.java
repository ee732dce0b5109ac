/*
 * Drives CategoryActivity, the categories-and-goods screen, along with the screens that lead to it
 * or come from it, against the shop server started once for the class. Most checks go through
 * page, which reads the texts of the pager's current fragment. page gives an empty list until the
 * categories have loaded and the view exists, so idleUntil can poll it. The tests cover switching
 * tabs, leaving the screen or recreating it while data loads, opening on a category from the
 * more-categories list, and tapping the floating button after dragging it. The last test covers
 * sorting in CategoryProductActvity, where names keeps three fruit names in the order they are
 * shown.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallevan.zendevo.acitity.CategoryActivity;
import com.zallevan.zendevo.acitity.CategoryMoreInfoActivity;
import com.zallevan.zendevo.acitity.CategoryProductActvity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The farm market's categories and their goods, and a category's goods list from a link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CategoryTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    /** The texts of the market page now shown. */
    private static List<String> page(Activity market) {
        ViewPager pager = (ViewPager) market.findViewById(R.id.goods);
        if (pager.getAdapter() == null) {
            // the categories have not come yet
            return new ArrayList<>();
        }
        // instantiateItem on the current index returns the fragment the adapter already holds for
        // that page, so its view is the one on screen.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Returns an empty list rather than null while the fragment has no view, so containsAll
        // checks simply fail until it does.
        return page.getView() == null ? new ArrayList<>() : TestShop.texts(page.getView());
    }

    @Test
    public void theMarketListsTheGoodsOfTheCategoryChosen() {
        // as the online-address screen opens it once an address is chosen
        Activity market = Robolectric.buildActivity(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CategoryActivity.class).putExtra("isShop", false)).setup().get();
        ViewGroup tabs = (ViewGroup) market.findViewById(R.id.tools);
        // The four tabs must appear in this order, and the first page must show these vegetables
        // without the apples.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(tabs).equals(Arrays.asList("新鲜蔬菜", "时令水果", "肉禽蛋品", "米面粮油"))
                && page(market).containsAll(Arrays.asList("有机菠菜", "樱桃番茄", "黄瓜", "胡萝卜"))));
        assertTrue(!page(market).contains("红富士苹果"));

        // The third tab (index 2) switches the page to eggs and meats, and the ¥49.80 price is
        // checked along with the names.
        tabs.getChildAt(2).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> page(market).containsAll(Arrays.asList("散养土鸡蛋", "¥49.80", "草原羔羊肉卷", "谷饲牛腱子"))));
        assertTrue(!page(market).contains("有机菠菜"));
    }

    @Test
    public void leavingTheMarketBeforeItsCategoriesComeIsQuiet() {
        // Runs create, start, stop and destroy with no wait, so the categories reply arrives after
        // the screen is gone. The following wait passes as long as nothing throws while that late
        // reply is handled.
        Robolectric.buildActivity(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CategoryActivity.class).putExtra("isShop", false)).create().start().stop().destroy();
        // the categories come to a page that is gone
        TestShop.idleUntil(1500, () -> false);
    }

    @Test
    public void aMarketRecreatedBySystemShowsTheSameGoods() {
        ActivityController<CategoryActivity> market = Robolectric.buildActivity(CategoryActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("isShop", false)).setup();
        assertTrue(TestShop.idleUntil(10000, () -> page(market.get()).contains("有机菠菜")));

        // recreate() destroys the activity and builds a new one, and market.get() then returns the
        // new one, which must show the same first page.
        market.recreate();
        assertTrue(TestShop.idleUntil(10000, () -> page(market.get()).contains("有机菠菜")));
        assertTrue(!page(market.get()).contains("红富士苹果"));
    }

    @Test
    public void moreCategoriesOpenTheMarketOnTheOneTapped() {
        Activity market = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        market.findViewById(R.id.tv_more).performClick();
        // The more button's started intent opens the full category list.
        Intent more = shadowOf(market).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(CategoryMoreInfoActivity.class, more).setup().get();
        ListView categories = (ListView) list.findViewById(R.id.lv_category_more);
        // Waits until the list holds all four categories.
        assertTrue(TestShop.idleUntil(10000, () -> categories.getCount() == 4));
        // Clicks the fourth category, at position 3. The screen it starts must open the market on
        // that page, shown by the pager's current item being 3 and rice being listed.
        categories.performItemClick(categories.getChildAt(3), 3, 3);

        Activity chosen = Robolectric.buildActivity(CategoryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(TestShop.idleUntil(10000, () -> page(chosen).contains("五常稻花香大米")));
        assertEquals(3, ((ViewPager) chosen.findViewById(R.id.goods)).getCurrentItem());
    }

    @Test
    public void theFloatingButtonStillOpensTheShopsAfterBeingDragged() {
        Activity market = Robolectric.buildActivity(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CategoryActivity.class).putExtra("isShop", false)).setup().get();
        // Touches are sent to the decor view, so they reach the button through normal dispatch.
        View screen = market.getWindow().getDecorView();
        View button = market.findViewById(R.id.tv_go_other);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button's centre in window coordinates; for example, a button at x 300 and 100 px
        // wide gives x 350.
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        // a quick drag moves it 150 px left, then a tap on it where it now is
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves the finger 150 px to the left, the same distance the button is later expected to
        // have moved.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 16, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 32, MotionEvent.ACTION_UP, x - 150, y, 0));
        // A fixed half-second wait whose condition never holds, so that posted work finishes
        // before the position is read again.
        TestShop.idleUntil(500, () -> false);
        float left = at[0];
        button.getLocationInWindow(at);
        // Allows 1 px of rounding in the new position.
        assertEquals("the drag moved it", left - 150, at[0], 1);
        x = at[0] + button.getWidth() / 2f;
        y = at[1] + button.getHeight() / 2f;
        // A second gesture at the new centre, with no move between down and up, must open the main
        // screen with showSelectShop and finish the market.
        down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestShop.idleUntil(500, () -> false);

        Intent shops = shadowOf(market).getNextStartedActivity();
        assertTrue("the tap opened the main screen's shop choice",
                shops != null && shops.getBooleanExtra("showSelectShop", false));
        assertTrue(market.isFinishing());
    }

    @Test
    public void aCategoryListIsSortedBySalesOrPrice() {
        // a banner's link ssy://good_list/category/2 hands the bare category id on
        Bundle extras = new Bundle();
        // The extra is the bare id string "2", put as a Serializable under the screen's CATEGORY
        // key.
        extras.putSerializable(CategoryProductActvity.CATEGORY, "2");
        Activity list = Robolectric.buildActivity(CategoryProductActvity.class, new Intent(RuntimeEnvironment.getApplication(),
                CategoryProductActvity.class).putExtras(extras)).setup().get();
        View goods = list.findViewById(R.id.recyclerView);
        List<String> bySales = Arrays.asList("红富士苹果", "平谷大桃", "京白梨");
        // The list first comes in sales order.
        assertTrue(TestShop.idleUntil(10000, () -> names(goods).equals(bySales)));

        // The first tap on the price header gives one price order and the second gives its exact
        // reverse, as the two expected lists show.
        list.findViewById(R.id.rl_price).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> names(goods).equals(Arrays.asList("京白梨", "红富士苹果", "平谷大桃"))));
        list.findViewById(R.id.rl_price).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> names(goods).equals(Arrays.asList("平谷大桃", "红富士苹果", "京白梨"))));
    }

    /** The goods names a list shows, in order. */
    private static List<String> names(View list) {
        // Copies the texts, because retainAll changes the list it is called on, then keeps only
        // the three fruit names in their shown order.
        List<String> names = new ArrayList<>(TestShop.texts(list));
        names.retainAll(Arrays.asList("红富士苹果", "平谷大桃", "京白梨"));
        return names;
    }
}
