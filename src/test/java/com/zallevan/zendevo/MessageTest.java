/*
 * One Robolectric test follows a pushed message from the server's inbox to the home page badge,
 * then into the message centre. In the centre it marks every message read and deletes one,
 * checking the me tab's badge and the server's inbox after each step. MessageRoutes on the shop
 * server holds the inboxes by uid, and a push broadcast prompts the app to fetch the new count.
 * The check helper finds the tick area of a message row by that row's title.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.MessageCenterActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import shopserver.Catalog;
import shopserver.MessageRoutes;
import zendevo.zallevan.com.data.bean.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A push of a new message raises the home page's count; the message centre reads and deletes, and the me tab's count follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MessageTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void pushCountsTheNewMessageAndTheCentreReadsAndDeletes() throws Exception {
        JsonObject user = TestUser.login("13910100031");
        // The age group is set on the server record and saved locally through CheckLoginUtils
        // before launch, so the app starts with it already filled in.
        user.addProperty("age_group", "80后");
        CheckLoginUtils.saveUserInfo(new UserInfo(new JSONObject(user.toString())));
        String uid = user.get("uid").getAsString();
        MessageRoutes messages = TestShop.server().part(MessageRoutes.class);
        Activity main = TestShop.launch().get();
        TextView count = (TextView) main.findViewById(R.id.message_count);
        // the shop's two notices, unread
        assertTrue(TestShop.idleUntil(15000, () -> count.isShown() && "2".equals(count.getText().toString())));

        JsonObject shipped = new JsonObject();
        shipped.addProperty("title", "订单已发货");
        shipped.addProperty("content", "您的订单SN10001已发出");
        shipped.addProperty("url", "http://mall.example/order/10001");
        // The message goes into the server inbox first; the broadcast, aimed at the app's own
        // package with the push MESSAGE action, then makes the app re-read the count, from 2 to 3.
        messages.deliver(uid, shipped);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName()));
        assertTrue(TestShop.idleUntil(10000, () -> "3".equals(count.getText().toString())));

        // 从"我"的消息入口进消息中心，"我"的角标也跟着未读条数
        Screens.tap(main.getWindow().getDecorView(), "我");
        // A one-element array lets the lambda keep the view it found; tv_message_count may be null
        // until the me tab has been built.
        TextView[] shown = new TextView[1];
        assertTrue(TestShop.idleUntil(10000, () -> (shown[0] = (TextView) main.findViewById(R.id.tv_message_count)) != null
                && shown[0].isShown() && "3".equals(shown[0].getText().toString())));
        TextView meCount = shown[0];
        main.findViewById(R.id.fl_message).performClick();
        Activity centre = Screens.opened(MessageCenterActivity.class);
        View screen = centre.getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).containsAll(
                Arrays.asList("订单已发货", "春节配送安排", "欢迎来到示例商城"))));
        // 载入时先把打不开的通知（春节配送安排）标为已读，这个请求未回时 "全部已读" 不发请求
        assertTrue(TestShop.idleUntil(10000, () -> "2".equals(meCount.getText().toString())));
        // Marking all read hides the me tab's badge, and on the server each message in the user's
        // inbox must have is_read "1".
        Screens.tap(screen, "全部已读");
        assertTrue(TestShop.idleUntil(10000, () -> !meCount.isShown()));
        for (JsonObject message : messages.inboxes.get(uid)) {
            assertEquals("1", Catalog.text(message, "is_read"));
        }

        // Edit mode shows each row's check area; the shipped-order row is ticked and deleted.
        Screens.tap(screen, "编辑");
        assertTrue(TestShop.idleUntil(5000, () -> check(screen, "订单已发货").isShown()));
        check(screen, "订单已发货").performClick();
        Screens.tap(screen, "删除");
        assertTrue(TestShop.idleUntil(10000, () -> Screens.find(screen, "订单已发货") == null));
        List<JsonObject> inbox = messages.inboxes.get(uid);
        // After the delete, the server's inbox holds 2 of the 3 messages and the screen still
        // shows the two notices.
        assertEquals(2, inbox.size());
        assertTrue(TestShop.texts(screen).containsAll(Arrays.asList("春节配送安排", "欢迎来到示例商城")));
    }

    /** The check box area of the message row with that title. */
    private static View check(View screen, String title) {
        // Climbs from the title's view through its parents until one contains rl_check, then
        // returns that check area.
        View row = Screens.find(screen, title);
        while (row.findViewById(R.id.rl_check) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.rl_check);
    }
}
