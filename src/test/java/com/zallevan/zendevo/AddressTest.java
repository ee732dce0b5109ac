/*
 * Robolectric tests drive the address and city screens by their visible texts against the shop
 * started by TestShop.start(), then check both what the screens show and the addresses the shop's
 * AddressRoutes holds for the logged-in user. Each test logs in with its own number, so addresses
 * from different tests stay under different uids. The location.latlng property sets the device
 * position for one test and is cleared after each.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.AddAddressActivity;
import com.zallevan.zendevo.acitity.CityListActivity;
import com.zallevan.zendevo.acitity.MyAddressActivity;
import com.zallevan.zendevo.acitity.SelectAddressByMapActivity;

import org.junit.After;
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

import shopserver.AddressRoutes;
import shopserver.Catalog;
import zendevo.zallevan.com.netlib.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses (add with the region and the map pick, default, edit, delete) and the city list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class AddressTest {

    // Runs once for the class, so all tests share one shop and whatever it holds.
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @After
    public void device() {
        // Cleared so later tests fall back to the default position the city list test expects.
        System.clearProperty("location.latlng");
    }

    @Test
    public void addAnAddressWithItsRegionAndAPlaceFromTheMap() throws Exception {
        // Latitude, longitude and a city name; the first two come back as the held address's
        // latitude and longitude.
        System.setProperty("location.latlng", "39.9219,116.4436,北京市");
        String uid = TestUser.login("13910100021").get("uid").getAsString();
        // 收货地址 on the me page
        Activity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        Screens.tap(list.getWindow().getDecorView(), "+ 新增收货地址");
        Activity add = Screens.opened(AddAddressActivity.class);
        View form = add.getWindow().getDecorView();
        LoginTest.type(add, "请填写收货人姓名", "张三");
        LoginTest.type(add, "请填写手机号码", "13910100021");
        add.findViewById(R.id.et_detail_address).performClick();
        Activity map = Screens.opened(SelectAddressByMapActivity.class);
        // The map screen must show the located city before the street is typed.
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(map.getWindow().getDecorView()).toString().contains("当前位置：北京市")));
        LoginTest.type(map, "输入小区、大厦或街道地址", "朝阳门外大街18号");
        Screens.tap(map.getWindow().getDecorView(), "确定");
        // receiveResult delivers the map screen's result code and intent to the form, as a real
        // return from that screen would.
        shadowOf(add).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        LoginTest.type(add, "例：5号楼203室", "3号楼501");

        // without the region the shop refuses it
        Screens.tap(form, "保存");
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("请选择所在地区")));
        add.findViewById(R.id.rl_area).performClick();
        // The area row opens the region popup; setValue does not fire the picker's change
        // listener, so only the district moves to index 2 while province and city stay.
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) regions.getContentView().findViewById(R.id.np_district)).setValue(2);
        regions.getContentView().findViewById(R.id.tv_address_ok).performClick();
        Screens.tap(form, "保存");
        // Finishing the form is taken as the save succeeding; its result is then handed to the
        // list the same way.
        assertTrue(TestShop.idleUntil(10000, add::isFinishing));
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(list.getWindow().getDecorView()).containsAll(
                Arrays.asList("张三", "北京市朝阳区朝阳门外大街18号3号楼501"))));
        // First address the shop holds for this user; its district field and map coordinates must
        // match what was picked.
        JsonObject held = TestShop.server().part(AddressRoutes.class).addresses.get(uid).get(0);
        assertEquals("110105", Catalog.text(held, "district"));
        assertEquals("39.9219", Catalog.text(held, "latitude"));
        assertEquals("116.4436", Catalog.text(held, "longitude"));
    }

    @Test
    public void setDefaultEditAndDelete() throws Exception {
        JsonObject user = TestUser.login("13910100022");
        String uid = user.get("uid").getAsString();
        String token = user.get("token").getAsString();
        // two addresses kept before, 李四 the default
        HttpRequest.getRetrofit().addAddress(uid, token, "110000", "110100", "110101", "东华门大街1号",
                "13910100022", "李四", "1", "116.40", "39.91", "1号").execute();
        HttpRequest.getRetrofit().addAddress(uid, token, "310000", "310100", "310104", "衡山路8号",
                "13910100023", "王五", "0", "121.44", "31.20", "2号").execute();
        // The shop's own list for this uid, read again after each step to see its changes.
        List<JsonObject> held = TestShop.server().part(AddressRoutes.class).addresses.get(uid);
        Activity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_address);
        assertTrue(TestShop.idleUntil(10000, () -> row(rows, "王五") != null));

        // Setting 王五 as default must move the flag off 李四 in the shop, not only relabel the row.
        row(rows, "王五").findViewById(R.id.rl_set_default).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> row(rows, "王五") != null
                && TestShop.texts(row(rows, "王五")).contains("默认地址")));
        assertEquals("0", Catalog.text(find(held, "李四"), "is_default"));
        assertEquals("1", Catalog.text(find(held, "王五"), "is_default"));

        row(rows, "李四").findViewById(R.id.tv_edit).performClick();
        Activity edit = Screens.opened(AddAddressActivity.class);
        // The form opens prefilled for editing, with the region shown as joined names.
        assertTrue(TestShop.texts(edit.getWindow().getDecorView()).containsAll(Arrays.asList("修改收货地址", "北京市东城区", "东华门大街1号")));
        LoginTest.type(edit, "请填写收货人姓名", "李小四");
        Screens.tap(edit.getWindow().getDecorView(), "保存");
        assertTrue(TestShop.idleUntil(10000, edit::isFinishing));
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(TestShop.idleUntil(10000, () -> row(rows, "李小四") != null));
        // Only the name was changed, so the district field keeps the value it was added with.
        assertEquals("110101", Catalog.text(find(held, "李小四"), "district"));

        row(rows, "李小四").findViewById(R.id.tv_delete).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> row(rows, "李小四") == null));
        // Deleting removes the address from the shop, leaving only 王五.
        assertEquals(1, held.size());
        assertEquals("王五", Catalog.text(held.get(0), "consignee"));
    }

    @Test
    public void cityListShowsTheLocatedCityAndChangesTheHomeCity() throws Exception {
        Activity main = TestShop.launch().get();
        View home = main.getWindow().getDecorView();
        // The home screen shows "未定位" until a city is chosen; tapping it opens the city list.
        assertTrue(TestShop.idleUntil(15000, () -> Screens.find(home, "未定位") != null));
        Screens.tap(home, "未定位");
        Activity cities = Screens.opened(CityListActivity.class);
        View screen = cities.getWindow().getDecorView();
        // the device stands in Shanghai unless told otherwise
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).containsAll(Arrays.asList("已开通城市", "北京市", "上海市"))
                && TestShop.texts((View) Screens.find(screen, "当前定位").getParent()).equals(Arrays.asList("当前定位", "上海市"))));
        // The located position is the one kept in MallApplication.mLocation.
        assertEquals(31.2304, MallApplication.mLocation.get().getLatitude(), 1e-6);

        Screens.tap(screen, "北京市");
        // Tapping a city closes the list at once and stores it as mSelectedCity; the home label
        // updates afterwards.
        assertTrue(cities.isFinishing());
        assertEquals("110100", MallApplication.mSelectedCity.get().id);
        assertTrue(TestShop.idleUntil(5000, () -> "北京市".equals(((TextView) main.findViewById(R.id.tv_location)).getText().toString())));
    }

    /** The shown address row with that receiver, or null. */
    private static View row(RecyclerView rows, String receiver) {
        // Only rows the RecyclerView currently has as children are searched, so a row scrolled out
        // of view counts as absent.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestShop.texts(rows.getChildAt(i)).contains(receiver)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    // Held address whose consignee is receiver; fails the test naming the receiver instead of
    // returning null.
    private static JsonObject find(List<JsonObject> held, String receiver) {
        for (JsonObject address : held) {
            if (receiver.equals(Catalog.text(address, "consignee"))) {
                return address;
            }
        }
        throw new AssertionError(receiver + " held");
    }
}
