/*
 * Robolectric tests that customer service opens from two places in the app: the health channel's
 * banner and the goods page's 客服 button. Each test reaches the service screen through the Screens
 * helpers and checks its texts. These are the greeting with the logged-in user's nickname, the
 * quick replies that follow the typed words, and the card describing the goods asked about.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import shopserver.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's link and the goods page open customer service, for the signed-in user and about the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerServiceTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void serviceLinkGreetsTheUserAndSuggestsReplies() throws Exception {
        JsonObject user = TestUser.login("13800000251");
        RecyclerView health = Screens.channel(Screens.organicTab(TestShop.launch().get()), 0);
        // the banner the shop links to its customer service (ssy://localservice), below the first articles
        assertTrue(TestShop.idleUntil(15000, () -> health.getAdapter().getItemCount() > 4));
        health.scrollToPosition(4);
        assertTrue(TestShop.idleUntil(5000, () -> Screens.find(health, "养生咨询 在线客服") != null));
        View caption = Screens.find(health, "养生咨询 在线客服");
        ((ViewGroup) ((ViewGroup) caption.getParent()).getChildAt(0)).getChildAt(0).performClick();

        Activity service = Screens.opened(ServiceMessageActivity.class);
        View screen = service.getWindow().getDecorView();
        assertTrue(TestShop.texts(screen).containsAll(Arrays.asList(
                "客服", "您好，" + Catalog.text(user, "nickname") + "，请问有什么可以帮您？")));

        EditText input = (EditText) service.findViewById(R.id.ysf_message_input);
        // Typing 退货 narrows the quick replies to the two shown below; clicking the second copies
        // its text into the input.
        input.setText("退货");
        ListView replies = (ListView) service.findViewById(R.id.ysf_quick_reply_list_view);
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(replies).equals(Arrays.asList("怎么退货", "退货地址是哪里"))));
        replies.performItemClick(replies.getChildAt(1), 1, 1);
        assertEquals("退货地址是哪里", input.getText().toString());
    }

    @Test
    public void goodsPageAsksAboutTheGoods() throws Exception {
        // Opens goods 102 once its name 樱桃番茄 is shown, then taps the page's 客服.
        Activity detail = Screens.goodsPage("102", "樱桃番茄");
        Screens.tap(detail.getWindow().getDecorView(), "客服");

        // the goods go along as a card: name, model and price
        Activity service = Screens.opened(ServiceMessageActivity.class);
        assertTrue(TestShop.texts(service.getWindow().getDecorView()).containsAll(Arrays.asList(
                "商品ID：102", "樱桃番茄", "500g", "¥12.90")));
    }
}
