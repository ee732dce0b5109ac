/*
 * Robolectric tests for the member community: its listing and prices, the sign-up order with its
 * WeChat payment return, the refusal of a full activity, and the family farm picture upload. Each
 * test logs in its own phone through TestUser.login, which returns the server's own user record.
 * Tests read server data through Catalog and Orders, follow started screens with TestOrders.next,
 * and change server objects only inside synchronized(TestShop.server()). The helper signUpOf finds
 * a user's activity order on the server, and moreOf finds a section's "更多" link among the rows
 * currently attached to the page.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zallevan.zendevo.acitity.ActEnterInfoActivity;
import com.zallevan.zendevo.acitity.ChooseImageActivity;
import com.zallevan.zendevo.acitity.EnterActListActivity;
import com.zallevan.zendevo.acitity.EnterActSuccessActivity;
import com.zallevan.zendevo.acitity.MemberActListActivity;
import com.zallevan.zendevo.acitity.MemberCaseActivity;
import com.zallevan.zendevo.acitity.MemberCommunityActivty;
import com.zallevan.zendevo.acitity.MyFamilyActivity;
import com.zendevo.ssy.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import shopserver.Catalog;
import shopserver.MemberRoutes;
import shopserver.Orders;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member community, signing up for its offline activities, the member cases and the family farm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MemberCommunityTest {

    /**
     * Starts the shared server once for the class; the tests rely on its seeded member_acts data,
     * where act 1 has room and act 2 is already full.
     */
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void communityShowsTheActivitiesAtTheirPricesAndTheCases() throws Exception {
        TestUser.login("13900004444");
        // 我的 "会员社区"
        Activity community = Robolectric.buildActivity(MemberCommunityActivty.class).setup().get();
        RecyclerView page = (RecyclerView) community.findViewById(R.id.recyclerView);
        // First waits for the first activity title to load. textsWhileScrolling then gathers text
        // from the whole list, because rows off screen are not laid out and plain texts would miss
        // them.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(page).contains("亲子采摘日：走进绿源农场")));
        Set<String> shown = TestShop.textsWhileScrolling(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("¥99.00", "/人 含午餐及采摘体验", "平谷大桃 百人团购")));

        // moreOf scans only the rows that are attached, so the "会员线下活动" section must be on screen
        // at this point.
        moreOf(page, "会员线下活动").performClick();
        // TestOrders.next returns the screen that the community page started, here the activity
        // list.
        Activity acts = TestOrders.next(community, MemberActListActivity.class);
        List<String> listed = TestShop.texts(TestOrders.decor(acts));
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("亲子采摘日：走进绿源农场", "¥99.00",
                "有机厨房：春季时令菜烹饪课", "¥68.00")));
        // Index order in the gathered texts shows the 99.00 activity is listed above the 68.00
        // one.
        assertTrue(listed.indexOf("¥99.00") < listed.indexOf("¥68.00"));

        TestOrders.shown(TestOrders.decor(community), "会员案例").performClick();
        Activity cases = TestOrders.next(community, MemberCaseActivity.class);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(cases)).containsAll(Arrays.asList(
                "会员案例：三口之家的一年有机餐桌", "会员案例：张阿姨的私家菜园"))));
    }

    @Test
    public void signingUpOrdersForEveryPersonAndListsOncePaid() throws Exception {
        JsonObject user = TestUser.login("13900005555");
        JsonObject act = Catalog.byId(TestShop.server().data, "member_acts", "1");
        // The signed count is kept before the sign-up so that the server's reservation can be
        // checked later.
        int signed = act.get("signed").getAsInt();

        // 活动网页的 "报名"：ssy://v1/member/join?act_id=1
        Intent join = new Intent(RuntimeEnvironment.getApplication(), ActEnterInfoActivity.class).putExtra("act_id", "1");
        // The intent carries act_id "1" as an extra, the way the web link's query hands it to this
        // screen.
        Activity form = Robolectric.buildActivity(ActEnterInfoActivity.class, join).setup().get();
        TextView price = (TextView) form.findViewById(R.id.txt_price);
        // The price text is set once the activity's details have loaded; until then typing into
        // the form would race the reply.
        assertTrue(TestShop.idleUntil(10000, () -> "¥99.00".equals(price.getText().toString())));
        ((EditText) form.findViewById(R.id.edit_member_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.edit_member_tel)).setText("13900005555");
        // Adding one attendee doubles the total: 99.00 × 2 = 198.00, and the count becomes 2.
        form.findViewById(R.id.txt_add_attach).performClick();
        assertEquals("¥198.00", price.getText().toString());
        assertEquals("共2人", ((TextView) form.findViewById(R.id.txt_count)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_attach_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.edit_attach_tel)).setText("13900006666");
        form.findViewById(R.id.btn_go_enter).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog must list both attendees, each as name and phone separated by one
        // space.
        assertTrue(TestShop.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("王芳 13900005555", "李雷 13900006666")));
        confirm.findViewById(R.id.btn_sure).performClick();

        // 下单、准备、Pay/pay_api_call 都答完，应用记下 act_order 并拉起微信
        ZendevoPreferences preferences = new ZendevoPreferences(form);
        // All three must hold together: the order exists on the server, the confirm dialog has
        // closed, and preferences record the order type the payment return will read.
        assertTrue(TestShop.idleUntil(10000, () -> signUpOf(user) != null && !confirm.isShowing()
                && "act_order".equals(preferences.getOrderType())));
        JsonObject order = signUpOf(user);
        // The server stores the price in cents: 198.00 × 100 = 19800. fstatus "0" is the unpaid
        // state, and signed has already grown by the two places at order time.
        assertEquals("19800", Catalog.text(order, "price"));
        assertEquals("2", Catalog.text(order, "total_sign_count"));
        assertEquals("0", Catalog.text(order, "fstatus"));
        assertEquals(signed + 2, act.get("signed").getAsInt());

        // 微信不会回付款结果：在这里记为已付，微信回到应用时说付好了
        synchronized (TestShop.server()) {
            order.addProperty("fstatus", "1");
        }
        // Delivering a PayResp with errCode 0 to the WeChat entry screen has the same effect as
        // WeChat coming back after a successful payment.
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        weChat.onResp(paid);
        Activity success = TestOrders.next(weChat, EnterActSuccessActivity.class);
        assertTrue(TestShop.texts(TestOrders.decor(success)).contains("报名成功"));
        // 我的 "我的活动"
        Activity mine = Robolectric.buildActivity(EnterActListActivity.class).setup().get();
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(TestOrders.decor(mine)).contains("亲子采摘日：走进绿源农场")));
        List<String> texts = TestShop.texts(TestOrders.decor(mine));
        // "共2人  合计：¥" and "198.00" are separate text views, so they are checked as two entries.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥99.00/人", "王芳 13900005555", "李雷 13900006666",
                "共2人  合计：¥", "198.00")));
    }

    @Test
    public void aFullActivityTakesNoMoreSignUps() throws Exception {
        JsonObject user = TestUser.login("13900007777");
        JsonObject act = Catalog.byId(TestShop.server().data, "member_acts", "2");
        // Act 2 starts full, with signed equal to pnum, so any sign-up must be refused.
        assertEquals(act.get("pnum").getAsInt(), act.get("signed").getAsInt());

        Intent join = new Intent(RuntimeEnvironment.getApplication(), ActEnterInfoActivity.class).putExtra("act_id", "2");
        Activity form = Robolectric.buildActivity(ActEnterInfoActivity.class, join).setup().get();
        TextView price = (TextView) form.findViewById(R.id.txt_price);
        assertTrue(TestShop.idleUntil(10000, () -> "¥68.00".equals(price.getText().toString())));
        ((EditText) form.findViewById(R.id.edit_member_name)).setText("赵敏");
        ((EditText) form.findViewById(R.id.edit_member_tel)).setText("13900007777");
        form.findViewById(R.id.btn_go_enter).performClick();
        // Only the main attendee is filled in, and the confirm dialog's button is pressed straight
        // away.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("报名人数已满")));
        // The refusal leaves no activity order for the user and no change to the signed count.
        assertEquals(null, signUpOf(user));
        assertEquals(act.get("pnum").getAsInt(), act.get("signed").getAsInt());
    }

    @Test
    public void familyFarmKeepsTheUploadedPicture() throws Exception {
        JsonObject user = TestUser.login("13900008888");
        String uid = user.get("uid").getAsString();
        MemberRoutes farms = TestShop.server().part(MemberRoutes.class);

        // 已有一张家庭照片
        JsonObject farm = new JsonObject();
        // The seeded farm record has id "900", an empty my_img and a family image URL on the
        // server; it is put into the server's map under its lock.
        farm.addProperty("id", "900");
        farm.addProperty("my_img", "");
        farm.addProperty("my_family_img", TestShop.server().baseUrl() + "img/farm_900.png?c=8D6E63");
        synchronized (TestShop.server()) {
            farms.farms.put(uid, farm);
        }

        // 农场网页的 "上传家庭照片"：ssy://v1/add/family
        Activity family = Robolectric.buildActivity(MyFamilyActivity.class).setup().get();
        // With my_img empty and my_family_img set, only reup2 turns visible once the farm has
        // loaded.
        assertTrue(TestShop.idleUntil(10000, () -> family.findViewById(R.id.reup2).getVisibility() == View.VISIBLE));
        assertTrue(family.findViewById(R.id.reup1).getVisibility() != View.VISIBLE);
        family.findViewById(R.id.image1).performClick();
        // Tapping image1 must start ChooseImageActivity for a result; its intent is kept so the
        // result can be answered below.
        Intent choose = shadowOf(family).getNextStartedActivityForResult().intent;
        assertEquals(ChooseImageActivity.class.getName(), choose.getComponent().getClassName());

        // A temp file whose bytes begin with the PNG signature; the server is expected to keep
        // these exact bytes.
        File picture = File.createTempFile("family", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // Answers the chooser with request code 34952 and the file's path in cut_result_pic_path,
        // as the cutting screen would return it.
        shadowOf(family).receiveResult(choose, 34952, new Intent().putExtra("cut_result_pic_path", picture.getPath()));

        assertTrue(TestShop.idleUntil(10000, () -> family.findViewById(R.id.reup1).getVisibility() == View.VISIBLE));
        // The server files the upload under the value it wrote into my_img, so the bytes are
        // looked up by that key, and the family image stays unchanged.
        assertArrayEquals(bytes, farms.farmImages.get(Catalog.text(farm, "my_img")));
        assertTrue(Catalog.text(farm, "my_family_img").endsWith("farm_900.png?c=8D6E63"));
    }

    /** The user's sign-up the stand-in holds, or null. */
    private static JsonObject signUpOf(JsonObject user) {
        // Returns the first of the user's orders whose order_kind is "act", or null when there is
        // none.
        for (JsonObject order : TestShop.server().part(Orders.class).of(user.get("uid").getAsString())) {
            if ("act".equals(Catalog.text(order, "order_kind"))) {
                return order;
            }
        }
        return null;
    }

    /** The "更多" of the section titled title. */
    private static View moreOf(RecyclerView page, String title) {
        // Walks only the attached rows, reading each row's title view and returning that row's
        // more view; it fails when no attached row has the title.
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.title);
            if (name != null && title.equals(name.getText().toString())) {
                return row.findViewById(R.id.more);
            }
        }
        throw new AssertionError(title + " not shown");
    }
}
