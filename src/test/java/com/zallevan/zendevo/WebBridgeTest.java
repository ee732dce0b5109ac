package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.LoginActivityV2;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.acitity.WebViewActivity;
import com.zallevan.zendevo.fragment.gooddetails.GoodsDetailFragment;
import com.zallevan.zendevo.fragment.gooddetails.GoodsInfoWebFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;

import shopserver.Catalog;
import shopserver.OrderListRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page's script asks the app for things by loading ssy://v1/... addresses, which the
 * page's web view hands to WebViewActivity; the app answers by calling the page's callbacks. The
 * goods page shows the shop's web detail of the goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class WebBridgeTest {

    private static final String ARTICLE = "http://shop.example/wx.php/Shop/article_detail?id=1";

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void pageSetsItsTitleKeepsDataPaysAndShares() throws Exception {
        JsonObject user = TestUser.login("13800000241");
        Activity page = page(ARTICLE);
        assertEquals(ARTICLE, loaded(page));

        script(page, "ssy://v1/change/title?title=" + URLEncoder.encode("春季养肝", "UTF-8"));
        TextView title = (TextView) page.findViewById(R.id.tv_title);
        assertTrue(title.isShown());
        assertEquals("春季养肝", title.getText().toString());

        script(page, "ssy://v1/set/storage?key=city&data=beijing&callback=onSaved");
        assertEquals("javascript:onSaved({\"errno\":\"0\"})", loaded(page));
        // another page reads what this one kept; a key never kept is answered errno 1
        Activity other = page(ARTICLE);
        script(other, "ssy://v1/get/storage?key=city&callback=onRead");
        assertEquals("javascript:onRead({\"errno\":\"0\",\"data\":\"beijing\"})", loaded(other));
        script(other, "ssy://v1/get/storage?key=street&callback=onRead");
        assertEquals("javascript:onRead({\"errno\":\"1\",\"data\":\"\"})", loaded(other));

        // the page pays an order by Alipay; there is no Alipay here, so the page hears it failed
        JsonObject order;
        synchronized (TestShop.server()) {
            order = TestOrders.place(user, OrderListRoutes.UNPAID, "101");
        }
        script(page, "ssy://v1/call/pay?pay_type=2&order_id=" + Catalog.text(order, "id") + "&callback=onPaid");
        assertTrue(TestShop.idleUntil(15000, () -> "javascript:onPaid({\"errno\":\"1\"})".equals(loaded(page))));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        View share = page.findViewById(R.id.iv_share);
        assertFalse(share.isShown());
        script(page, "ssy://v1/set/share?img=" + URLEncoder.encode(TestShop.server().baseUrl() + "img/share.png", "UTF-8")
                + "&title=" + URLEncoder.encode("春季养肝", "UTF-8") + "&desc=" + URLEncoder.encode("三种绿", "UTF-8")
                + "&link=" + URLEncoder.encode(ARTICLE, "UTF-8"));
        assertTrue(share.isShown());
        share.performClick();
        // WeChat is not on this device, so there is nothing to share with
        assertEquals("您还没有安装微信哟~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpensPagesAsksForTheUserAndGoesBackToTheTabs() throws Exception {
        Activity page = page(ARTICLE);

        String story = "http://mall.example/wx.php/Shop/story_list";
        script(page, "ssy://v1/goto/webview?url=" + URLEncoder.encode(story, "UTF-8"));
        assertEquals(story, loaded(Screens.opened(WebViewActivity.class)));

        // nobody is signed in: the login screen opens, and the page hears of the user it signs in
        script(page, "ssy://v1/get/userinfo?callback=onUser");
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivityV2.class.getName(), login.intent.getComponent().getClassName());
        JsonObject user = TestUser.login("13800000242");
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(loaded(page), loaded(page).startsWith("javascript:onUser({\"USER\":")
                && loaded(page).contains("\\\"uid\\\":\\\"" + Catalog.text(user, "uid") + "\\\""));

        script(page, "ssy://v1/open/cart?from=article");
        Intent tabs = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tabs.getComponent().getClassName());
        assertTrue(tabs.getBooleanExtra("selectTabLive", false));
        assertTrue((tabs.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        script(page, "ssy://index");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageClosesItself() {
        Activity page = page(ARTICLE);
        script(page, "ssy://v1/close/webview");
        assertTrue(page.isFinishing());
    }

    @Test
    public void guestCollectingADishHearsTheShopsRefusal() {
        // nobody is signed in: the shop refuses, the app says so and keeps running
        Activity page = page(ARTICLE);
        script(page, "ssy://v1/Menu/collect?id=1");
        assertTrue(TestShop.idleUntil(15000, () -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());
    }

    @Test
    public void goodsPageShowsTheShopsWebDetailOfTheGoods() throws Exception {
        NormalGoodsDetailActivity detail = Screens.goodsPage("102", "樱桃番茄");

        // the 商品 tab's picture-and-text part and the 详情 tab load the same page of these goods
        String page = "http://shop.example/wx.php/About/app_good_detail?gid=102";
        GoodsInfoWebFragment info = null;
        GoodsDetailFragment more = null;
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            for (Fragment part : tab.getChildFragmentManager().getFragments()) {
                info = part instanceof GoodsInfoWebFragment ? (GoodsInfoWebFragment) part : info;
            }
            more = tab instanceof GoodsDetailFragment ? (GoodsDetailFragment) tab : more;
        }
        assertEquals(page, shadowOf(info.wv_detail).getLastLoadedUrl());
        assertEquals(page, shadowOf(more.wv_detail).getLastLoadedUrl());
    }

    /** A web page opened as the app's screens open one: the address in the "url" extra. */
    private static Activity page(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static android.webkit.WebView webView(Activity page) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv_webview)).getChildAt(0);
    }

    /** The page's script loads an address; the web view asks its client whether the app takes it. */
    private static void script(Activity page, String url) {
        android.webkit.WebView web = webView(page);
        assertTrue(url, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /** What the app last had the page load: an address, or a call of the page's script. */
    private static String loaded(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }
}
