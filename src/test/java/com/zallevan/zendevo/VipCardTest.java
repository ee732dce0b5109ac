package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.AboutCartInfoActivity;
import com.zallevan.zendevo.acitity.BindCartActivity;
import com.zallevan.zendevo.acitity.VipCardListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import shopserver.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Member cards: bind one with the phone left at the shop, see its balance and its records; gift codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class VipCardTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void bindACardThenSeeItsBalanceAndRecords() throws Exception {
        JsonObject user = TestUser.login("13900001111");
        JsonObject card = Catalog.byId(TestShop.server().data, "vip_cards", "1");

        // 我的 "会员卡"：ssy://memberCardList
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCardListActivity.class).putExtra("isGift", false);
        ActivityController<VipCardListActivity> list = Robolectric.buildActivity(VipCardListActivity.class, intent).setup();
        assertTrue(TestShop.texts(TestOrders.decor(list.get())).containsAll(Arrays.asList("会员卡列表", "绑定会员卡")));
        // The click only records the started intent; next checks that it names BindCartActivity
        // and builds that screen.
        TestOrders.shown(TestOrders.decor(list.get()), "绑定会员卡").performClick();

        Activity bind = TestOrders.next(list.get(), BindCartActivity.class);
        EditText number = (EditText) bind.findViewById(R.id.et_number);
        number.setText(Catalog.text(card, "card_number"));
        phoneOf(number).setText("13900001111");
        TestOrders.shown(TestOrders.decor(bind), "绑定").performClick();
        // The bind answer arrives off the main thread, so the test polls for up to ten seconds of
        // real time until the card's uid equals the user's.
        assertTrue(TestShop.idleUntil(10000, () -> user.get("uid").getAsString().equals(Catalog.text(card, "uid"))));

        // 回到列表时重新取卡
        list.pause().resume();
        // Pausing and resuming makes the list fetch its cards again; the card's name appears once
        // the new answer is drawn.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(list.get())).contains("上膳储值金卡")));
        List<String> shown = TestShop.texts(TestOrders.decor(list.get()));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("储值卡", "卡号：6228001000012345", "¥500.00")));

        TestOrders.shown(TestOrders.decor(list.get()), "消费记录").performClick();
        Activity records = TestOrders.next(list.get(), AboutCartInfoActivity.class);
        // Waits for the record's order number, then checks the first eleven texts: six header
        // cells, then the newest record's card number, spent, remaining, order number and time.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(records)).contains("MD202405030031")));
        // 表头一行，然后最新的记录在前
        assertEquals(Arrays.asList("消费记录", "卡号", "消费", "剩余", "订单号", "时间",
                "6228001000012345", "35.80", "500.00", "MD202405030031", "2024-05-03 17:45"),
                TestShop.texts(TestOrders.decor(records)).subList(0, 11));
    }

    @Test
    public void aCardBindsOnlyWithItsPhoneAndOnlyOnce() throws Exception {
        JsonObject user = TestUser.login("13900002222");
        JsonObject card = Catalog.byId(TestShop.server().data, "vip_cards", "3");
        Activity bind = Robolectric.buildActivity(BindCartActivity.class).setup().get();
        EditText number = (EditText) bind.findViewById(R.id.et_number);
        EditText phone = phoneOf(number);

        number.setText(Catalog.text(card, "card_number"));
        TestOrders.shown(TestOrders.decor(bind), "绑定").performClick();
        // Read at once without idling: with the phone empty, the screen refuses before any request
        // is sent.
        assertEquals("请输入办理会员卡时预留的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900003333");
        TestOrders.shown(TestOrders.decor(bind), "绑定").performClick();
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("手机号与办卡时预留的不一致")));
        assertEquals("", Catalog.text(card, "uid"));

        phone.setText("13900002222");
        TestOrders.shown(TestOrders.decor(bind), "绑定").performClick();
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("绑定成功")));
        assertEquals(user.get("uid").getAsString(), Catalog.text(card, "uid"));

        // 换一个用户再绑同一张卡
        TestUser.login("13900002222");
        // The app now holds a second account that newUser made with the same phone, so the phone
        // matches. The refusal therefore comes only from the card already holding the first user's
        // uid.
        TestOrders.shown(TestOrders.decor(bind), "绑定").performClick();
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("该会员卡已被绑定")));
        assertEquals(user.get("uid").getAsString(), Catalog.text(card, "uid"));
    }

    @Test
    public void aRefusedGiftCodeLeavesTheNextOneToBeExchanged() throws Exception {
        JsonObject user = TestUser.login("13900004444");
        JsonObject card = Catalog.byId(TestShop.server().data, "gift_cards", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCardListActivity.class).putExtra("isGift", true);
        Activity list = Robolectric.buildActivity(VipCardListActivity.class, intent).setup().get();
        // With isGift true, this search field takes the gift code and tv_search submits it.
        EditText code = (EditText) list.findViewById(R.id.et_search);

        code.setText("LP2024X9999");
        list.findViewById(R.id.tv_search).performClick();
        // An unknown code is refused with a toast; the valid code right after is still exchanged,
        // binding gift card 2 to the user.
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("兑换码不存在")));
        code.setText(Catalog.text(card, "code"));
        list.findViewById(R.id.tv_search).performClick();
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(list)).contains("上膳200元礼品卡")));
        assertEquals(user.get("uid").getAsString(), Catalog.text(card, "uid"));
    }

    /** The phone field of the bind form: the one after the card number. */
    private static EditText phoneOf(EditText number) {
        ViewGroup form = (ViewGroup) number.getParent();
        // Takes the view right after the number field in their shared parent, so the layout must
        // keep the phone field in that place.
        return (EditText) form.getChildAt(form.indexOfChild(number) + 1);
    }
}
