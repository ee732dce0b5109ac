/*
 * Robolectric tests that walk the app's content screens against the test shop: the channels under
 * the organic tab, the canteen's categories down to a recipe, the story and article lists that
 * open pages in the web view, and comments posted on videos. Expected titles are read from the
 * shop's own catalog through titles(), so the tests follow its data. Screens are reached either
 * from the launched main activity through the Screens helpers or built directly from an intent.
 * Each step waits with TestShop.idleUntil until the text it expects appears, and the comment tests
 * also check what the shop stored, under its lock.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ArticleListActivity;
import com.zallevan.zendevo.acitity.CategoryActivity;
import com.zallevan.zendevo.acitity.CommentListActivity;
import com.zallevan.zendevo.acitity.CookDetailActivity;
import com.zallevan.zendevo.acitity.MenuListActivity;
import com.zallevan.zendevo.acitity.StoryListActivity;
import com.zallevan.zendevo.acitity.VideoDetailActivity;
import com.zallevan.zendevo.acitity.VideoListActivity;
import com.zallevan.zendevo.acitity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Catalog;
import shopserver.Comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community channels, the canteen's way to a recipe, the kitchen's articles, stories, videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ContentTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void organicTabShowsEachChannelOfTheShop() throws Exception {
        ViewPager channels = Screens.organicTab(TestShop.launch().get());
        RecyclerView health = Screens.channel(channels, 0);
        // The health channel is type "1" in the catalog; its first title showing is the sign that
        // loading finished before the full scroll is read.
        List<String> healthTitles = titles("1");
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(health).contains(healthTitles.get(0))));
        // the first three articles, the shop's picked banner, then the other articles
        List<String> expected = new ArrayList<>(healthTitles);
        expected.add(3, "养生咨询 在线客服");
        List<String> shown = new ArrayList<>(TestShop.textsWhileScrolling(health));
        // retainAll keeps the shown texts that are expected, in screen order, so the equality
        // checks order as well as presence: with titles A, B, C, D the list must read A, B, C,
        // banner, D.
        shown.retainAll(expected);
        assertEquals(expected, shown);

        Screens.tap(channels.getRootView(), "育儿频道");
        // The childcare channel is page 2 of the pager and type "2" in the catalog.
        RecyclerView childcare = Screens.channel(channels, 2);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.textsWhileScrolling(childcare).containsAll(titles("2"))));
        // No health title may appear, so the page can't simply be showing the health channel's
        // list.
        assertTrue(TestShop.textsWhileScrolling(childcare).stream().noneMatch(healthTitles::contains));
    }

    @Test
    public void organicTabStillShowsItsChannelAfterAnotherTab() throws Exception {
        Activity main = TestShop.launch().get();
        ViewPager channels = Screens.organicTab(main);
        String first = titles("1").get(0);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(channels).contains(first)));

        Screens.tap(main.getWindow().getDecorView(), "首页");
        // Waits until the home tab has hidden the pager, then reopens the organic tab and expects
        // the health articles to show again.
        assertTrue(TestShop.idleUntil(15000, () -> !channels.isShown()));
        ViewPager again = Screens.organicTab(main);
        assertTrue("the health channel shows its articles again",
                TestShop.idleUntil(15000, () -> TestShop.texts(again).contains(first)));
    }

    @Test
    public void canteenLeadsThroughMenusToARecipe() throws Exception {
        ViewPager channels = Screens.organicTab(TestShop.launch().get());
        Screens.tap(channels.getRootView(), "公社食堂");
        RecyclerView canteen = Screens.channel(channels, 1);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(canteen).containsAll(
                Arrays.asList("家常菜", "快手小炒", "番茄炒蛋"))));

        ((View) Screens.find(canteen, "家常菜").getParent()).findViewById(R.id.image).performClick();
        Activity menus = Screens.opened(CategoryActivity.class);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(menus.getWindow().getDecorView()).contains("下饭菜")));
        Screens.tap(menus.getWindow().getDecorView(), "快手小炒");
        Activity list = Screens.opened(MenuListActivity.class);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(list.getWindow().getDecorView()).contains("番茄炒蛋")));
        Screens.tap(list.getWindow().getDecorView(), "番茄炒蛋");
        Activity recipe = Screens.opened(CookDetailActivity.class);

        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(recipe.getWindow().getDecorView()).contains("樱桃番茄")));
        // Waits for a goods name to appear before taking one snapshot of all texts for the check
        // below.
        List<String> shown = TestShop.texts(recipe.getWindow().getDecorView());
        // the master, the materials and the goods to buy with it, in yuan
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("番茄炒蛋", "王建国", "番茄", "2个",
                "樱桃番茄", "12.90", "15.90", "作品（1）")));
    }

    @Test
    public void storiesOpenAsArticles() throws Exception {
        // as the home page's 上膳故事 opens them
        Activity stories = Robolectric.buildActivity(StoryListActivity.class).setup().get();
        View list = stories.getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(list).containsAll(Arrays.asList(
                "一粒米的旅程", "从五常稻田到你的餐桌", "我们为什么坚持有机", "十年不用化肥的坚持"))));
        Screens.tap(list, "我们为什么坚持有机");
        // The tapped story opens in the web view, with the article id and type carried in the URL
        // it is given.
        assertEquals("http://mall.example/wx.php/Article/detail?article_id=2&uid=&type=3",
                Screens.opened(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void commentOnAVideoShowsUnderIt() throws Exception {
        // Logs in first so the comment is posted as this user and shown with their nickname.
        JsonObject user = TestUser.login("13800000221");
        Activity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertTrue(TestShop.idleUntil(15000, () ->
                TestShop.texts(videos.getWindow().getDecorView()).contains("十分钟学会番茄炒蛋")));
        Screens.tap(videos.getWindow().getDecorView(), "十分钟学会番茄炒蛋");
        Activity video = Screens.opened(VideoDetailActivity.class);
        View screen = video.getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(screen).contains("视频分类：家常菜")));

        ((EditText) video.findViewById(R.id.comment_input)).setText("火候讲得真清楚");
        Screens.tap(screen, "发送");
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(screen).containsAll(Arrays.asList(
                "全部评论", Catalog.text(user, "nickname"), "火候讲得真清楚"))));
        synchronized (TestShop.server()) {
            // The shop keeps the comment under video 1, the one tapped, with the poster's uid.
            JsonObject kept = TestShop.server().part(Comments.class).of(Comments.VIDEO, "1").get(0);
            assertEquals("火候讲得真清楚", Catalog.text(kept, "content"));
            assertEquals(Catalog.text(user, "uid"), Catalog.text(kept, "uid"));
        }
    }

    @Test
    public void commentFromTheCommentListShowsBackOnTheVideo() throws Exception {
        JsonObject user = TestUser.login("13800000222");
        // Opens video 2 directly with the id the list would pass, keeping its controller to drive
        // its lifecycle by hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("id", "2");
        ActivityController<VideoDetailActivity> video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        View screen = video.get().getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(screen).contains("视频分类：汤羹")));

        Screens.tap(screen, "评论");
        Activity list = Screens.opened(CommentListActivity.class);
        // Pauses and stops the video as Android would when the comment list covers it, so the
        // restart at the end goes through its return path.
        video.pause().stop();
        View send = Screens.find(list.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("排骨先焯水再炖");
        send.performClick();
        assertTrue(TestShop.idleUntil(15000, () ->
                TestShop.texts(list.findViewById(R.id.recyclerView)).contains("排骨先焯水再炖")));
        list.finish();

        // Finishing the list and restarting then resuming the video brings it back to the front;
        // the new comment must appear there without reopening the screen.
        video.restart().resume();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(screen).containsAll(Arrays.asList(
                "全部评论", Catalog.text(user, "nickname"), "排骨先焯水再炖"))));
    }

    @Test
    public void kitchenPageLeadsToTheMastersArticles() throws Exception {
        ViewPager channels = Screens.organicTab(TestShop.launch().get());
        // The text is searched inside the tab strip only, so a matching text elsewhere on the
        // screen is not the one tapped.
        Screens.tap(channels.getRootView().findViewById(R.id.tab), "上膳坊");
        RecyclerView kitchen = Screens.channel(channels, 3);
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(kitchen).containsAll(
                Arrays.asList("家常菜", "王建国：家常菜的讲究"))));

        // 更多 > leads to the full article list, whose items again open by URL in the web view.
        Screens.tap(kitchen, "更多 >");
        Activity articles = Screens.opened(ArticleListActivity.class);
        View list = articles.getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(list).containsAll(Arrays.asList(
                "春季养肝，餐桌上的三种绿", "李素芬", "注册营养师", "炖汤的火候：小火慢炖两小时", "王建国"))));
        Screens.tap(list, "炖汤的火候：小火慢炖两小时");
        assertEquals("http://shop.example/wx.php/Shop/article_detail?id=2",
                Screens.opened(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /** The titles of a channel's articles in the catalog, newest first as the shop keeps them. */
    private static List<String> titles(String type) {
        // Keeps the catalog's order and filters commune_articles by the type field; an unknown
        // type gives an empty list, on which the callers' get(0) throws.
        List<String> titles = new ArrayList<>();
        for (JsonObject article : Catalog.all(TestShop.server().data, "commune_articles")) {
            if (type.equals(Catalog.text(article, "type"))) {
                titles.add(Catalog.text(article, "title"));
            }
        }
        return titles;
    }
}
