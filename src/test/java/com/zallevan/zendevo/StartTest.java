package com.zallevan.zendevo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

import shopserver.Catalog;

import static org.junit.Assert.assertTrue;

/** J1: the app starts on the main screen, its tab bar and the home page with the shop's content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class StartTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void startShowsTabsAndTheShopsHomePage() throws Exception {
        Activity activity = TestShop.launch().get();
        JsonObject data = TestShop.server().data;
        String crowd = Catalog.text(Catalog.all(data, "crowd_fundings").get(0), "title");
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);

        assertTrue("home page loaded", TestShop.idleUntil(15000, () -> TestShop.texts(home).contains(crowd)));
        assertTrue(TestShop.texts(activity.getWindow().getDecorView()).containsAll(
                Arrays.asList("首页", "上膳坊", "菜篮子", "订单", "我")));
        Set<String> shown = TestShop.textsWhileScrolling(home);
        assertTrue(shown.toString(), shown.contains(Catalog.text(Catalog.all(data, "group_buys").get(0), "title")));
        assertTrue(shown.toString(), shown.contains(Catalog.text(Catalog.byId(data, "articles", "2"), "title")));
    }
}
