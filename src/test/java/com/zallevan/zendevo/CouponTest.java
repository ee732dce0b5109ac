/*
 * Robolectric tests of the coupon screen against the test shop. One test exchanges codes through
 * the screen's search box and reads the counts the shop reports in the tab titles. The other opens
 * the screen as an order's coupon picker, with is_check and a price in hundredths, and checks
 * which coupons are listed and what result the pick returns. page() reaches a tab's fragment view
 * and is also used by ConfirmOrderTest.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.DiscountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import shopserver.CouponRoutes;
import zendevo.zallevan.com.netlib.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's coupons: exchanging a code, the tabs, and the coupons an order may use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CouponTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void exchangedCodeIsListedOnce() throws Exception {
        JsonObject user = TestUser.login("13800001801");
        // 春季尝鲜券 2024 年 5 月底已过期
        HttpRequest.getRetrofit().exchangeDiscount(user.get("uid").getAsString(), user.get("token").getAsString(), "CHUNJI2024").execute();

        Activity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // The expired coupon counts only on the third tab; title returns null until the tabs
        // exist, so the wait keeps polling instead of failing.
        assertTrue(TestShop.idleUntil(10000, () -> "未使用（0）".equals(title(tabs, 0)) && "已过期（1）".equals(title(tabs, 2))));
        View available = page(activity, 0);

        ((EditText) available.findViewById(R.id.et_search)).setText("xinren20");
        // The lowercase code is accepted: after the search the unused count rises to 1 and the
        // coupon is listed.
        available.findViewById(R.id.tv_search).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> "未使用（1）".equals(title(tabs, 0))
                && TestShop.texts(available).contains("新人专享...•满99元减20元")));

        // Searching the same code again is refused with a toast, and the shop still holds two
        // coupons: the expired one and the new one.
        available.findViewById(R.id.tv_search).performClick();
        assertTrue(TestShop.idleUntil(5000, () -> ShadowToast.showedToast("您已兑换过该优惠券")));
        assertEquals(2, TestShop.server().part(CouponRoutes.class).coupons.get(user.get("uid").getAsString()).size());
    }

    @Test
    public void anOrdersPriceListsOnlyTheCouponsItMayUse() throws Exception {
        JsonObject user = TestUser.login("13800001802");
        for (String code : new String[]{"XINREN20", "LIJIAN5"}) {
            HttpRequest.getRetrofit().exchangeDiscount(user.get("uid").getAsString(), user.get("token").getAsString(), code).execute();
        }
        // The check at the end takes the second entry of this list as the coupon that gets picked.
        List<JsonObject> mine = TestShop.server().part(CouponRoutes.class).coupons.get(user.get("uid").getAsString());

        // 确认订单选优惠券：应付 30 元，不够满 99 减 20
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class)
                .putExtra("is_check", true).putExtra("price", "3000");
        Activity activity = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        View available = page(activity, 0);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(available).contains("立减券")));
        // At 3000 the order is 30 yuan, short of the 20-off coupon's 99 yuan threshold, so only
        // the 立减券 is listed.
        assertTrue(!TestShop.texts(available).contains("满减券"));

        // Ticking the only listed coupon finishes the picker at once, with result code 667 and
        // that coupon's id as coupon_id.
        available.findViewById(R.id.cb_check).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(667, shadowOf(activity).getResultCode());
        assertEquals(mine.get(1).get("id").getAsString(), shadowOf(activity).getResultIntent().getStringExtra("coupon_id"));
    }

    private static String title(TabLayout tabs, int index) {
        // Returns null while the tab doesn't exist yet, so a caller's equals check is false rather
        // than throwing.
        return tabs.getTabCount() > index ? String.valueOf(tabs.getTabAt(index).getText()) : null;
    }

    static View page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_viewpager);
        // Casts the pager's adapter to FragmentPagerAdapter and takes the view of the fragment it
        // gives for that index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
