/*
 * Covers three ways the app posts user content to the shop server started once for the class: a
 * rated goods comment with a picture, made from an order; a comment and a reply on a dish; and a
 * production upload for a dish. Each test logs in, opens the screen with the intent its real
 * caller builds, fills in the fields, and checks the JSON the server then holds, through
 * EvaluateRoutes, Comments or the dish in the catalog data. pickPicture puts a real PNG into the
 * media store and answers the screen's gallery pick with that picture's uri. editText finds the
 * first EditText in a view tree, for screens whose input is looked up by type.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.CommentInfoActivity;
import com.zallevan.zendevo.acitity.CommentListActivity;
import com.zallevan.zendevo.acitity.CommentMainActivity;
import com.zallevan.zendevo.acitity.LogisticsInfoActivity;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.OrderDetailActivityV2;
import com.zallevan.zendevo.acitity.OrderListActivity;
import com.zallevan.zendevo.acitity.UploadProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import shopserver.Catalog;
import shopserver.Comments;
import shopserver.EvaluateRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment with stars and a picture on a received order's goods, comments and replies on a dish, a production. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CommentTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void commentOnReceivedGoodsWithStarsAndAPicture() throws Exception {
        JsonObject user = TestUser.login("13800000921");
        // The order has status "4" and two lines, goods 101 and 102; only the tomato, goods 102,
        // gets a comment.
        JsonObject order = TestOrders.place(user, "4", "101", "102");

        // 我的页面 "待评价" 入口
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", "4");
        Activity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // The order number is built as the list shows it and is used as the row to tap.
        String number = "订单号：" + Catalog.text(order, "order_sn");
        // "待评价" 是 tab 标题，一开始就在；要等列表收到服务器的订单
        assertTrue(TestShop.idleUntil(15000, () -> TestOrders.find(TestOrders.decor(orders), "待评价") != null
                && TestOrders.find(TestOrders.decor(orders), number) != null));
        TestOrders.tap(TestOrders.decor(orders), number);
        Activity detail = TestOrders.next(orders, OrderDetailActivityV2.class);
        assertTrue(TestShop.idleUntil(10000, () -> TestOrders.find(TestOrders.decor(detail), "去评价") != null));
        TestOrders.shown(TestOrders.decor(detail), "去评价").performClick();

        Activity goods = TestOrders.next(detail, CommentMainActivity.class);
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(TestOrders.decor(goods)).contains("樱桃番茄")));
        // Narrows the search to the tomato's row, so that row's own 撰写评论 button is tapped.
        View tomato = TestOrders.row((ViewGroup) goods.findViewById(R.id.lRecyclerView), "樱桃番茄");
        TestOrders.shown(tomato, "撰写评论").performClick();

        Activity write = TestOrders.next(goods, LogisticsInfoActivity.class);
        // Tapping the first picture slot starts a gallery pick, which pickPicture answers.
        write.findViewById(R.id.iv_1).performClick();
        pickPicture(write, "tomato");
        ((RatingBar) write.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) write.findViewById(R.id.et_comment)).setText("沙瓤多汁，孩子很爱吃");
        write.findViewById(R.id.tv_commit).performClick();

        // This is the server's own list, taken before the commit. Once the screen closes, the new
        // evaluation is its last element.
        List<JsonObject> evaluations = TestShop.server().part(EvaluateRoutes.class).evaluations;
        assertTrue(TestShop.idleUntil(15000, write::isFinishing));
        JsonObject evaluation = evaluations.get(evaluations.size() - 1);
        assertEquals("102", evaluation.get("object_id").getAsString());
        // A 4-star rating reaches the server as the string "4.0".
        assertEquals("4.0", evaluation.get("score").getAsString());
        assertEquals("沙瓤多汁，孩子很爱吃", evaluation.get("content").getAsString());
        assertEquals(1, evaluation.getAsJsonArray("images").size());
        JsonArray pinfo = order.getAsJsonArray("pinfo");
        // Only the commented line at index 1 is marked as evaluated; the spinach line stays "0".
        assertEquals("0", Catalog.text(pinfo.get(0).getAsJsonObject(), "is_evaluate"));
        assertEquals("1", Catalog.text(pinfo.get(1).getAsJsonObject(), "is_evaluate"));
        // 评论后回到订单 tab
        Intent back = shadowOf(write).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("selectTabOrder", false));
    }

    @Test
    public void dishCommentAndItsReply() throws Exception {
        JsonObject user = TestUser.login("13800000922");
        // Comments are read by kind and target id, here the dish comments of dish "3".
        Comments comments = TestShop.server().part(Comments.class);

        // 菜谱详情页 "评论"：CommentListActivity.start(this, id, 1)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("targetId", "3").putExtra("type", 1);
        Activity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The comment field is found by walking the view tree, and the comment is sent with the
        // button labelled 发送.
        editText(TestOrders.decor(list)).setText("炖了两小时，汤很鲜");
        TestOrders.shown(TestOrders.decor(list), "发送").performClick();
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(rows).contains("炖了两小时，汤很鲜")));
        // The first dish comment on dish 3 is the one just sent, so its uid must be the logged-in
        // user's.
        JsonObject comment = comments.of(Comments.DISH, "3").get(0);
        assertEquals(user.get("uid").getAsString(), comment.get("uid").getAsString());

        // Tapping the comment row opens CommentInfoActivity, where replies are written.
        TestOrders.tap(rows, "炖了两小时，汤很鲜");
        Activity info = TestOrders.next(list, CommentInfoActivity.class);
        editText(TestOrders.decor(info)).setText("玉米要选甜玉米");
        TestOrders.shown(TestOrders.decor(info), "发送").performClick();
        RecyclerView replies = (RecyclerView) info.findViewById(R.id.recyclerView);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(replies).contains("玉米要选甜玉米")));
        // The reply is counted on the parent comment rather than added as a new dish comment, so
        // dish 3 still has one comment.
        assertEquals(1, comment.get("child_comment_count").getAsInt());
        assertEquals(1, comments.of(Comments.DISH, "3").size());
    }

    @Test
    public void productionWithAPictureJoinsTheDish() throws Exception {
        JsonObject user = TestUser.login("13800000923");
        JsonObject dish = Catalog.byId(TestShop.server().data, "dishes", "2");
        // The size before the upload gives the index where the new production must land.
        int before = dish.getAsJsonArray("productions").size();

        // 菜谱详情页 "上传作品"：UploadProductActivity.start(this, id)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadProductActivity.class).putExtra("id", "2");
        Activity upload = Robolectric.buildActivity(UploadProductActivity.class, intent).setup().get();
        ((EditText) upload.findViewById(R.id.et_comment)).setText("照着做的红烧肉，全家都说好吃");
        upload.findViewById(R.id.iv_1).performClick();
        pickPicture(upload, "pork");
        upload.findViewById(R.id.tv_commit).performClick();

        // The screen closes after the server answers, and the new production is then appended at
        // index before.
        assertTrue(TestShop.idleUntil(15000, upload::isFinishing));
        JsonArray productions = dish.getAsJsonArray("productions");
        assertEquals(before + 1, productions.size());
        JsonObject production = productions.get(before).getAsJsonObject();
        assertEquals("照着做的红烧肉，全家都说好吃", production.get("content").getAsString());
        // The production carries the logged-in user's nickname as user_name.
        assertEquals(user.get("nickname").getAsString(), production.get("user_name").getAsString());
    }

    /** Answers the gallery pick that the screen started with a new picture of the gallery. */
    private static void pickPicture(Activity activity, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting a row into the media store gives the picture a content uri, and the row's DATA
        // column gives its file path.
        Uri picture = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // the gallery keeps the picture's file where its row says
        Cursor row = activity.getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // Creates the folder before ImageIO writes a 64 × 48 PNG there, since the path may point
        // to a folder that does not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        // Takes the pick intent the tap started, checks it is ACTION_PICK, and answers it as a
        // gallery would, with RESULT_OK and the new uri as data.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
