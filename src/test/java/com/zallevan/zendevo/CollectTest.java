/*
 * Collects a goods on its detail page and removes it again in CollectActivity, checking both the
 * screens and the favourites the shop server keeps for the user. favourites copies the server's
 * list of goods ids while holding the server's lock. The test therefore compares a snapshot taken
 * at one moment, not a list the server goes on changing.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.view.View;

import com.zallevan.zendevo.acitity.CollectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.CollectionRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods collected on its detail is in the user's favourites, where it can be taken out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CollectTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void collectOnTheDetailThenRemoveFromTheFavourites() throws Exception {
        String uid = TestUser.login("13800000061").get("uid").getAsString();
        // Opens the detail of goods 201, where the collect tap must add id "201" to the user's
        // favourites on the server.
        Activity detail = Screens.goodsPage("201", "红富士苹果");
        detail.findViewById(R.id.rl_collect).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> favourites(uid).contains("201")));

        // 我的收藏 (ssy://localcollect) opens the favourites
        Activity collected = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View root = collected.getWindow().getDecorView();
        // The favourites row shows the apple with both prices, ¥39.90 and ¥49.90.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(root).containsAll(Arrays.asList("红富士苹果", "¥39.90", "¥49.90"))));
        collected.findViewById(R.id.tv_cancel_collect).performClick();
        // The empty view appearing shows the list has been emptied on screen, and the server's
        // list must then be empty too.
        assertTrue(TestShop.idleUntil(10000, () -> collected.findViewById(R.id.ll_empty).isShown()));
        assertEquals(Collections.emptyList(), favourites(uid));
        assertTrue(TestShop.texts(root).toString(), !TestShop.texts(root).contains("红富士苹果"));
    }

    /** The goods ids the stand-in holds as the user's favourites. */
    private static List<String> favourites(String uid) {
        synchronized (TestShop.server()) {
            // The copy is made under the lock, so the caller can compare it after the lock is
            // released.
            return new ArrayList<>(TestShop.server().part(CollectionRoutes.class).of(uid));
        }
    }
}
