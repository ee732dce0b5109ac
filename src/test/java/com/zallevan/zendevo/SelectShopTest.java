/*
 * Robolectric tests of choosing how to shop before shopping starts: picking up from a shop, or
 * delivery to an address. Both tests drive the choosing screen, tap 开始购物, and expect
 * CategoryActivity to start. They then read the kept choice back from the server's
 * StoreOrderRoutes for the signed-in user. The pick-up test first sets the application-wide
 * location and city that the shop list depends on, and it clears the location at the end.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.CategoryActivity;
import com.zallevan.zendevo.acitity.CityListActivity;
import com.zallevan.zendevo.acitity.SelectOnlineActivity;
import com.zallevan.zendevo.acitity.SelectShopActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import shopserver.AddressRoutes;
import shopserver.StoreOrderRoutes;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing the shop to pick up from, or the address to deliver to, before shopping. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SelectShopTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void pickUpShopChosenFromTheListIsKept() throws Exception {
        // Each test signs in its own phone number so their choices stay apart.
        String uid = TestUser.login("13800001501").get("uid").getAsString();
        // 在望京定位，城市选了北京
        System.setProperty("location.latlng", "39.9968,116.4815,北京市");
        LocationClient client = new LocationClient(RuntimeEnvironment.getApplication());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The listener puts the fix into the application-wide location, which the shop
                // list reads.
                MallApplication.mLocation.set(location);
            }
        });
        client.start();
        System.clearProperty("location.latlng");
        // Waits until the listener has stored a location.
        assertTrue(TestShop.idleUntil(5000, () -> MallApplication.mLocation.get() != null));
        // City 110100 is 北京市; the shop list is limited to this city.
        MallApplication.mSelectedCity.set(new CityListActivity.City("110100", "北京市"));
        // Saves self pickup as the mode before the screen opens.
        ToolUtils.saveIsSelf(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectShopActivity.class).putExtra("isSelf", true);
        Activity activity = Robolectric.buildActivity(SelectShopActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The nearest shop to the location is shown first.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).contains("上膳坊望京店")));
        List<String> shown = TestShop.texts(screen);
        // These texts are captured here, before the change, and reused by the day check at the
        // end.
        assertTrue(shown.toString(), shown.contains("取货门店") && shown.contains("取货时间"));

        TestOrders.tap(screen, "取货门店");
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(screen).contains("上膳坊中关村店")));
        // A shop in another city must not appear in the list.
        assertFalse("上海的门店不在北京的列表里", TestShop.texts(screen).contains("上膳坊南京东路店"));
        TestOrders.tap(screen, "上膳坊中关村店");
        // Choosing 中关村店 replaces 望京店 on the screen.
        assertTrue(TestShop.idleUntil(5000, () -> !TestShop.texts(screen).contains("上膳坊望京店")));

        TestOrders.tap(screen, "开始购物");
        assertTrue(TestShop.idleUntil(5000, () -> activity.isFinishing()));
        Intent shopping = ConfirmOrderTest.started(activity, CategoryActivity.class);
        // The chosen shop's id, "3", is passed on as cateId.
        assertEquals("3", shopping.getStringExtra("cateId"));
        JsonObject choice = TestShop.server().part(StoreOrderRoutes.class).choice(uid);
        // The server keeps the same shop, with deliverType "2".
        assertEquals("3", choice.get("store_id").getAsString());
        assertEquals("2", choice.get("deliverType").getAsString());
        // the day the time row showed, as "MM-DD(周X) 全天"
        String day = choice.get("pickday").getAsString();
        // The kept day must be non-empty and must begin one of the texts shown earlier, right
        // before "(".
        assertTrue(day, !day.isEmpty() && shown.stream().anyMatch(text -> text.startsWith(day + "(")));
        // Resets the application-wide location so later tests start without it.
        MallApplication.mLocation.set(null);
    }

    @Test
    public void onlineDeliveryAddressChosenIsKept() throws Exception {
        JsonObject user = TestUser.login("13800001502");
        String uid = user.get("uid").getAsString();
        String token = user.get("token").getAsString();
        // Adds one address for the user so the screen has something to offer.
        HttpRequest.getRetrofit().addAddress(uid, token, "110000", "110100", "110108", "中关村大街1号", "13800001502",
                "王五", "1", "116.3160", "39.9834", "").execute();

        Activity activity = Robolectric.buildActivity(SelectOnlineActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The screen preselects that address and shows its name with no tap needed.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).containsAll(
                Arrays.asList("请选择配送地址", "王五"))));

        TestOrders.tap(screen, "开始购物");
        assertTrue(TestShop.idleUntil(5000, () -> activity.isFinishing()));
        assertEquals(CategoryActivity.class.getName(),
                ConfirmOrderTest.started(activity, CategoryActivity.class).getComponent().getClassName());
        // The user's first and only address.
        String addressId = TestShop.server().part(AddressRoutes.class).addresses.get(uid).get(0).get("id").getAsString();
        // The kept choice is that address, picked without tapping any address row.
        assertEquals(addressId, TestShop.server().part(StoreOrderRoutes.class).choice(uid).get("addressId").getAsString());
    }
}
