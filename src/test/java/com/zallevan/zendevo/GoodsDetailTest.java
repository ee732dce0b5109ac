package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.acitity.SelectOnlineActivity;
import com.zallevan.zendevo.fragment.gooddetails.GoodsCommentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.CartRoutes;
import shopserver.GoodsEvaluateRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods' detail from the shop, its comments, and adding it to the cart or buying it at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GoodsDetailTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    /** As at the app's start (the flag is static: another test may have chosen an address). */
    @Before
    @After
    public void addressChosenAgain() {
        MallApplication.needSelectAddress = true;
    }

    /** The list of the detail's comment tab. */
    private static RecyclerView commentList(Activity detail) {
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsCommentFragment) {
                return ((GoodsCommentFragment) fragment).lRecyclerView;
            }
        }
        throw new AssertionError("no comment tab");
    }

    /** Taps a bottom-bar button and answers the attribute window it opens. */
    private static PopupWindow tap(Activity detail, int button) {
        detail.findViewById(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A copy of the user's cart lines on the stand-in. */
    private static JsonArray cart(String uid) {
        synchronized (TestShop.server()) {
            return TestShop.server().part(CartRoutes.class).cart(uid).deepCopy();
        }
    }

    @Test
    public void detailShowsTheGoodsAndItsCommentsAndAddsItToTheCart() throws Exception {
        String uid = TestUser.login("13800000051").get("uid").getAsString();
        // the goods' comments on the stand-in: the catalog's three (5, 4, 2) and any another test wrote
        List<String> comments = new ArrayList<>(Arrays.asList("番茄很新鲜，酸甜刚好，孩子很爱吃", "有几颗压坏了"));
        List<JsonObject> evaluations;
        synchronized (TestShop.server()) {
            evaluations = TestShop.server().part(GoodsEvaluateRoutes.class).of("102");
        }
        float sum = 0;
        int good = 0;
        for (JsonObject evaluation : evaluations) {
            comments.add(evaluation.get("content").getAsString());
            sum += evaluation.get("score").getAsFloat();
            good += evaluation.get("score").getAsFloat() >= 4 ? 1 : 0;
        }
        Activity detail = Screens.goodsPage("102", "樱桃番茄");
        // the comment tab asks for its list only once the goods has come
        List<String> shown = new ArrayList<>();
        TestShop.idleUntil(10000, () -> {
            shown.clear();
            shown.addAll(TestShop.texts(detail.getWindow().getDecorView()));
            shown.addAll(TestShop.textsWhileScrolling(commentList(detail)));
            return shown.containsAll(comments);
        });
        assertTrue(shown.toString(), shown.containsAll(comments));
        // price, sales, score (the average, one decimal) and praise (the share of 4 and 5 stars)
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("¥12.90", "500g", "销量：980",
                String.format("评价：%.1f分", sum / evaluations.size()),
                "好评率：" + Math.round(good * 100f / evaluations.size()) + "%")));
        assertFalse(shown.contains("苹果脆甜，果香很浓"));

        // no delivery address chosen yet: the address screen opens instead
        PopupWindow first = tap(detail, R.id.tv_add_shopcar);
        first.getContentView().findViewById(R.id.tv_add_shop_car).performClick();
        assertEquals(SelectOnlineActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        first.dismiss();

        MallApplication.needSelectAddress = false;
        PopupWindow window = tap(detail, R.id.tv_add_shopcar);
        View content = window.getContentView();
        content.findViewById(R.id.btnIncrease).performClick();
        content.findViewById(R.id.tv_add_shop_car).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> !window.isShowing()));
        JsonArray cart = cart(uid);
        assertEquals(1, cart.size());
        JsonObject line = cart.get(0).getAsJsonObject();
        assertEquals("102", line.get("goods_id").getAsString());
        assertEquals("2", line.get("count").getAsString());
    }

    @Test
    public void buyNowHandsAnOrderOfTheGoodsToTheConfirmScreen() throws Exception {
        String uid = TestUser.login("13800000052").get("uid").getAsString();
        MallApplication.needSelectAddress = false;
        Activity detail = Screens.goodsPage("102", "樱桃番茄");
        tap(detail, R.id.tv_buy_now).getContentView().findViewById(R.id.tv_add_shop_car).performClick();

        assertTrue(TestShop.idleUntil(10000, () -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivityV2.class.getName(), confirm.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ConfirmOrderActivityV2.class, confirm).setup().get();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(screen.getWindow().getDecorView()).contains("樱桃番茄")));
        // buying at once leaves the cart as it was
        assertEquals(0, cart(uid).size());
    }
}
