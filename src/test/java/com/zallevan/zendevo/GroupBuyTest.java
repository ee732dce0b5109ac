/*
 * Robolectric tests of group buy 1, driven from its detail screen against the server's group_buys
 * row. That row's joined count is shown on the screen and goes up when a join succeeds. The first
 * test adds a second address straight into the server's list, picks it on the address screen,
 * joins through the confirm screen and checks the order that was written. The second test shortens
 * the round to one minute and then fills the group, to see both closed states. Both tests change
 * the shared row and set it back under the server's lock. addAddress is also used by
 * FlashSaleTest.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ConfirmGroupBuyOrderActivity;
import com.zallevan.zendevo.acitity.GroupBuyDetailActivity;
import com.zallevan.zendevo.acitity.MyAddressActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.AddressRoutes;
import shopserver.Catalog;
import shopserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining the group buy from its detail through the confirm screen (with another address), and when it can't be joined. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupBuyTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void joiningTakesAPlaceWithAnOrderToPay() throws Exception {
        JsonObject user = TestUser.login("13900010001");
        // The confirm screen shows the user's default address, so one is stored before the screen
        // is opened.
        addAddress(user);
        JsonObject group = Catalog.byId(TestShop.server().data, "group_buys", "1");
        // Read before opening, so the description can be built from it. With joined at 12 the text
        // ends in 已参团12人.
        int joined = group.get("joined").getAsInt();

        // 拼团网页：ssy://pintuan/detail/1
        Activity detail = open();
        TextView desc = (TextView) detail.findViewById(R.id.tv_group_desc);
        assertTrue(TestShop.idleUntil(10000, () -> ("20人成团，上限100人，已参团" + joined + "人").equals(desc.getText().toString())));
        List<String> shown = TestShop.texts(TestOrders.decor(detail));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("平谷大桃", "已开始拼团", "距离拼团结束：", "¥39.90", "¥45.90")));

        // Tapping the group price row joins at the group price, which starts the confirm screen
        // once the shop answers.
        detail.findViewById(R.id.rl_group_price).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> shadowOf(detail).peekNextStartedActivity() != null));
        Activity confirm = TestOrders.next(detail, ConfirmGroupBuyOrderActivity.class);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(confirm)).contains("总价：¥39.90")));
        shown = TestShop.texts(TestOrders.decor(confirm));
        // The address line joins province, city, district and street. City is stored empty by
        // addAddress, so it adds nothing between 北京市 and 朝阳区.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王小明    13900010001", "北京市朝阳区酒仙桥路6号院", "免运费")));

        // 换成另一个收货地址
        String uid = user.get("uid").getAsString();
        // The second address is a copy of the default one, so it keeps the same phone and street.
        // The id prefix 8 keeps it apart from addAddress's prefix 9; for uid 42 the ids are 942
        // and 842. is_default "0" leaves the first address as the default.
        synchronized (TestShop.server()) {
            List<JsonObject> addresses = TestShop.server().part(AddressRoutes.class).addresses.get(uid);
            JsonObject office = addresses.get(0).deepCopy();
            office.addProperty("id", "8" + uid);
            office.addProperty("is_default", "0");
            office.addProperty("consignee", "李小红");
            addresses.add(office);
        }
        confirm.findViewById(R.id.rl_address).performClick();
        Activity addresses = TestOrders.next(confirm, MyAddressActivity.class);
        assertTrue(TestShop.idleUntil(10000, () -> TestOrders.find(TestOrders.decor(addresses), "李小红") != null));
        // Tapping a row picks that address and finishes the address screen. The confirm screen
        // then shows the new consignee.
        TestOrders.tap(TestOrders.decor(addresses), "李小红");
        assertTrue(addresses.isFinishing());
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(confirm)).contains("李小红    13900010001")));

        confirm.findViewById(R.id.tv_buy).performClick();
        // The join is sent when tv_buy is pressed. The looper runs until the server's joined count
        // has gone up by exactly one.
        assertTrue(TestShop.idleUntil(10000, () -> group.get("joined").getAsInt() == joined + 1));
        JsonObject order = groupOrder(user);
        assertEquals("0", Catalog.text(order, "fstatus"));
        // The amount is stored as 3990 for the ¥39.90 shown, and the consignee field holds the
        // picked address, not the default.
        assertEquals("3990", Catalog.text(order, "fgeneral_amount"));
        assertEquals("1", Catalog.text(order, "pay_type"));
        assertEquals("李小红", Catalog.text(order, "fcontacts"));
        synchronized (TestShop.server()) {
            // Sets joined back so that other tests which read group 1 see its starting count.
            group.addProperty("joined", joined);
        }
    }

    @Test
    public void theGroupClosesWhenItsCountdownEndsOrItIsFull() throws Exception {
        TestUser.login("13900010002");
        JsonObject group = Catalog.byId(TestShop.server().data, "group_buys", "1");
        int joined = group.get("joined").getAsInt();
        // Saved so that the finally block below can restore the round length along with joined.
        int rounds = group.get("round_minutes").getAsInt();
        synchronized (TestShop.server()) {
            // 每轮一分钟：一分钟内结束
            group.addProperty("round_minutes", 1);
        }
        // The finally block restores both fields even when an assertion inside fails, because
        // later tests read the same row.
        try {
            Activity detail = open();
            TextView state = (TextView) detail.findViewById(R.id.tv_group_state);
            assertTrue(TestShop.idleUntil(10000, () -> "已开始拼团".equals(state.getText().toString())));
            // idleFor moves the main looper's clock on by 61 seconds, past the one-minute round,
            // so the countdown runs out without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals("拼团已结束", state.getText().toString());
            assertEquals("拼团结束", ((TextView) detail.findViewById(R.id.tv_group_tip)).getText().toString());

            synchronized (TestShop.server()) {
                group.addProperty("round_minutes", rounds);
                // joined equal to max makes the group full. The round is set back first, so only
                // fullness closes this second screen.
                group.addProperty("joined", group.get("max").getAsInt());
            }
            Activity full = open();
            assertTrue(TestShop.idleUntil(10000, () -> "拼团成功".equals(((TextView) full.findViewById(R.id.tv_group_state)).getText().toString())));
            full.findViewById(R.id.rl_group_price).performClick();
            // Tapping the price of a full group only toasts a refusal and starts no screen.
            assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("拼团人数已满")));
            assertEquals(null, shadowOf(full).getNextStartedActivity());
        } finally {
            synchronized (TestShop.server()) {
                group.addProperty("round_minutes", rounds);
                group.addProperty("joined", joined);
            }
        }
    }

    /**
     * The group buy's detail as the web page's ssy://pintuan link opens it. The shop answers once
     * the screen is laid out, as it does on a phone: the detail's first tab takes the answer only
     * when it is there.
     */
    private static Activity open() {
        // The extra carries the group's id "1", the same row the tests read with Catalog.byId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyDetailActivity.class).putExtra("goods", "1");
        // As in FlashSaleTest.open, setup runs while the server object's monitor is held.
        synchronized (TestShop.server()) {
            return Robolectric.buildActivity(GroupBuyDetailActivity.class, intent).setup().get();
        }
    }

    /** A default address of the user, as Address/add keeps it. */
    static void addAddress(JsonObject user) {
        JsonObject address = new JsonObject();
        // The id is 9 followed by the uid, so each user gets a different address id.
        address.addProperty("id", "9" + user.get("uid").getAsString());
        address.addProperty("uid", user.get("uid").getAsString());
        address.addProperty("is_default", "1");
        address.addProperty("consignee", "王小明");
        address.addProperty("telphone", user.get("telphone").getAsString());
        address.addProperty("province_str", "北京市");
        address.addProperty("city_str", "");
        address.addProperty("district_str", "朝阳区");
        address.addProperty("address", "酒仙桥路6号院");
        address.addProperty("mph", "2号楼");
        List<JsonObject> list = new ArrayList<>();
        list.add(address);
        synchronized (TestShop.server()) {
            // put replaces the user's whole address list with this one entry, so any address
            // stored earlier for that uid is dropped.
            TestShop.server().part(AddressRoutes.class).addresses.put(user.get("uid").getAsString(), list);
        }
    }

    private static JsonObject groupOrder(JsonObject user) {
        // Returns the first of the user's orders whose kind is group, or null when the user has
        // none.
        for (JsonObject order : TestShop.server().part(Orders.class).of(user.get("uid").getAsString())) {
            if ("group".equals(Catalog.text(order, "order_kind"))) {
                return order;
            }
        }
        return null;
    }
}
