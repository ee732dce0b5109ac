package com.zallevan.zendevo;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ADFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

import shopserver.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts on the main screen (after the splash and the ad), its tab bar and the home page with the shop's content. */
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
        // 启动页之后的广告显示广告图（ad_img），不是启动图
        String adImage = Catalog.text(Catalog.all(data, "splash_ads").get(0), "ad_img");
        // A one-element array, because the lambda can only capture effectively final locals; it
        // keeps the found view for the colour check below.
        ImageView[] ad = new ImageView[1];
        assertTrue("ad shown", TestShop.idleUntil(15000, () -> (ad[0] = adImage((FragmentActivity) activity)) != null
                && ad[0].getDrawable() instanceof BitmapDrawable));
        // The expected colour is the hex after "c=" in the ad address with full alpha added, e.g.
        // an address ending c=336699 gives 0xFF336699, compared with the bitmap's top-left pixel.
        assertEquals(0xFF000000 | Integer.parseInt(adImage.substring(adImage.indexOf("c=") + 2), 16),
                ((BitmapDrawable) ad[0].getDrawable()).getBitmap().getPixel(0, 0));

        assertTrue("home page loaded", TestShop.idleUntil(15000, () -> TestShop.texts(home).contains(crowd)));
        assertTrue(TestShop.texts(activity.getWindow().getDecorView()).containsAll(
                Arrays.asList("首页", "上膳坊", "菜篮子", "订单", "我")));
        // Scrolls because the recycler holds views only for rows in sight, so later rows show no
        // text until scrolled to.
        Set<String> shown = TestShop.textsWhileScrolling(home);
        assertTrue(shown.toString(), shown.contains(Catalog.text(Catalog.all(data, "group_buys").get(0), "title")));
        assertTrue(shown.toString(), shown.contains(Catalog.text(Catalog.byId(data, "articles", "2"), "title")));
    }

    /** The picture of the ad screen while it shows, or null. */
    private static ImageView adImage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ADFragment && fragment.getView() != null) {
                return (ImageView) ((ViewGroup) fragment.getView()).getChildAt(0);
            }
        }
        // Null keeps idleUntil polling until the ad fragment has its view.
        return null;
    }
}
