/*
 * Robolectric tests of the settings page (nickname, sex, cache, avatar, password, bound phone,
 * logout) and of the age group question at start-up. Each test logs in its own phone with
 * TestUser.login and checks both the server's user record and the user saved in ToolUtils. Form
 * filling, code lookup and dialog picks reuse the helpers of LoginTest. Robolectric does not carry
 * a finished screen's result back to its opener, so returnResult hands it over by hand. Photos
 * stands in as the media content provider, answering every album query with one file path.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.ChangeBindPhoneActivity;
import com.zallevan.zendevo.acitity.ChangePasswordActivity;
import com.zallevan.zendevo.acitity.ChangeUsernameActivity;
import com.zallevan.zendevo.acitity.ChooseImageActivity;
import com.zallevan.zendevo.acitity.CutImgActivity;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shopserver.Catalog;
import shopserver.UserRoutes;
import zendevo.zallevan.com.data.utils.ToolUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings (nickname, sex, cache, avatar, password, phone, logout) and the age group asked at start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MyPageTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void settingsChangeNicknameAndSexClearTheCacheThenLogOut() throws Exception {
        // A 2048-byte file in the cache dir makes the settings page show 2048 / 1024 = 2.00KB.
        JsonObject user = TestUser.login("13910100011");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // the me page's user row opens the settings
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View screen = settings.getWindow().getDecorView();
        assertTrue(TestShop.texts(screen).contains("2.00KB"));

        settings.findViewById(R.id.rl_name).performClick();
        Activity name = Screens.opened(ChangeUsernameActivity.class);
        ((EditText) name.findViewById(R.id.et_username)).setText("小满");
        Screens.tap(name.getWindow().getDecorView(), "保存");
        assertTrue(TestShop.idleUntil(10000, name::isFinishing));
        // Without this handover the settings page would never learn of the new name and would not
        // refresh its row.
        returnResult(settings, name);
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(screen).contains("小满")));

        settings.findViewById(R.id.rl_sex).performClick();
        LoginTest.choose("男");
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(screen).contains("男")));
        // The user object is the server's own record, so the saved nickname and the gender code
        // "1" for "男" show up on it directly.
        assertEquals("小满", Catalog.text(user, "nickname"));
        assertEquals("1", Catalog.text(user, "gender"));

        Screens.tap(screen, "清除缓存");
        // Clearing the cache updates the label to "0B" and deletes the file written above.
        assertTrue(TestShop.texts(screen).contains("0B"));
        assertFalse(cached.exists());

        Screens.tap(screen, "退出登录");
        // Logout clears the saved user at once; the token the app keeps afterwards belongs to a
        // server user marked is_guest "1".
        assertNull(ToolUtils.getUserInfo());
        assertTrue(TestShop.idleUntil(10000, settings::isFinishing));
        assertEquals("1", Catalog.text(TestShop.server().users.get(TestShop.server().tokens.get(ToolUtils.getToken())), "is_guest"));
    }

    @Test
    public void avatarChosenAndCutIsUploaded() throws Exception {
        String uid = TestUser.login("13910100012").get("uid").getAsString();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // An 800×600 solid-colour PNG is written to the files dir and given to Photos as the path
        // it answers with.
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 80, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photos.path = photo.getPath();
        Robolectric.setupContentProvider(Photos.class, "media");

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_change_avatar).performClick();
        Activity choose = Screens.opened(ChooseImageActivity.class);
        // the album answers the photo
        Intent pick = shadowOf(choose).getNextStartedActivity();
        // The album's answer is a content URI; ChooseImageActivity reads the file path through the
        // Photos provider and then opens the cutting screen.
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Activity cut = Screens.opened(CutImgActivity.class);
        Screens.tap(cut.getWindow().getDecorView(), "完成");
        // Results travel back in order, from the cut screen to the chooser and then from the
        // chooser to settings, which starts the upload.
        returnResult(choose, cut);
        returnResult(settings, choose);

        UserRoutes accounts = TestShop.server().part(UserRoutes.class);
        // Waits until the saved avatar URL points at the server's base URL, meaning the upload
        // finished and the user was saved again.
        assertTrue(TestShop.idleUntil(10000, () -> ToolUtils.getUserInfo().avatar.startsWith(TestShop.server().baseUrl())));
        byte[] sent = accounts.avatars.get(uid);
        // a JPEG of the cut
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
        assertEquals(Catalog.text(TestShop.server().users.get(uid), "avatar"), ToolUtils.getUserInfo().avatar);
    }

    @Test
    public void passwordNeedsTheOldOneAndANewPhoneItsCode() throws Exception {
        JsonObject user = TestUser.login("13910100013");
        String uid = user.get("uid").getAsString();
        UserRoutes accounts = TestShop.server().part(UserRoutes.class);
        // The current password is set straight on the server so that the old-password check has a
        // known value.
        accounts.passwords.put(uid, "autumn1");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.rl_change_password).performClick();
        Activity password = Screens.opened(ChangePasswordActivity.class);
        // A wrong old password must raise the toast and leave the password unchanged; typing the
        // right one and confirming again finishes the screen.
        LoginTest.type(password, "原密码", "autumn9");
        LoginTest.type(password, "新密码", "winter1");
        LoginTest.type(password, "确认新密码", "winter1");
        Screens.tap(password.getWindow().getDecorView(), "确认修改");
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("原密码错误")));
        LoginTest.type(password, "原密码", "autumn1");
        Screens.tap(password.getWindow().getDecorView(), "确认修改");
        assertTrue(TestShop.idleUntil(10000, password::isFinishing));
        assertEquals("winter1", accounts.passwords.get(uid));

        settings.findViewById(R.id.rl_bind_phone).performClick();
        Activity phone = Screens.opened(ChangeBindPhoneActivity.class);
        // The new-phone form only appears after tv_go_bind_new_phone is tapped; its code comes
        // from the server through LoginTest.code.
        phone.findViewById(R.id.tv_go_bind_new_phone).performClick();
        LoginTest.type(phone, "新手机号", "13910100014");
        Screens.tap(phone.getWindow().getDecorView(), "获取验证码");
        LoginTest.type(phone, "验证码", LoginTest.code("13910100014"));
        Screens.tap(phone.getWindow().getDecorView(), "绑定");
        assertTrue(TestShop.idleUntil(10000, phone::isFinishing));
        returnResult(settings, phone);
        assertEquals("13910100014", Catalog.text(user, "telphone"));
        assertEquals("13910100014", ToolUtils.getUserInfo().telphone);
        // The settings page shows the number masked to its first three and last four digits:
        // 139****0014.
        assertTrue(TestShop.idleUntil(5000, () -> TestShop.texts(settings.getWindow().getDecorView()).contains("139****0014")));
    }

    @Test
    public void ageGroupIsAskedAtStartThenTheMePageShowsTheUser() throws Exception {
        JsonObject user = TestUser.login("13910100015");
        Activity main = TestShop.launch().get();
        View screen = main.getWindow().getDecorView();
        // A user with no age group is asked at start-up; choosing one and confirming finishes this
        // MainActivity.
        assertTrue(TestShop.idleUntil(15000, () -> Screens.find(screen, "请选择您的年龄") != null));
        Screens.tap(screen, "请选择您的年龄");
        LoginTest.choose("70后");
        Screens.tap(screen, "确定");
        assertTrue(TestShop.idleUntil(10000, main::isFinishing));
        assertEquals("70后", Catalog.text(user, "age_group"));
        assertEquals("70后", ToolUtils.getUserInfo().age_group);

        // the app starts again on the me tab
        Activity restarted = Screens.opened(MainActivity.class);
        View me = restarted.getWindow().getDecorView();
        assertTrue(TestShop.idleUntil(15000, () -> Screens.find(me, "13910100015") != null && Screens.find(me, "我的订单") != null));
        assertTrue(Screens.find(me, "请选择您的年龄") == null);

        // 回首页再回来，入口各一次
        RecyclerView fronts = (RecyclerView) restarted.findViewById(R.id.rv_fronts);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(fronts).contains("帮助中心")));
        // Keeps the entry count, then goes to the home tab, idles 500 ms and comes back to count
        // the entries again.
        int entries = fronts.getAdapter().getItemCount();
        Screens.tap(me, "首页");
        TestShop.idleUntil(500, () -> false);
        Screens.tap(me, "我");
        RecyclerView[] again = new RecyclerView[1];
        // Waits for a RecyclerView that is a new instance and has loaded its entries; an equal
        // count shows the entries were not added twice.
        assertTrue(TestShop.idleUntil(10000, () -> (again[0] = (RecyclerView) restarted.findViewById(R.id.rv_fronts)) != fronts
                && again[0] != null && TestShop.texts(again[0]).contains("帮助中心")));
        assertEquals(entries, again[0].getAdapter().getItemCount());
    }

    /** Hands what the finished screen set as its result to the screen that opened it. */
    private static void returnResult(Activity opener, Activity finished) {
        // The finished screen's own intent serves as the request intent, together with its result
        // code and result data.
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The album: every picture asked for is the file at path. */
    public static class Photos extends ContentProvider {
        /**
         * Static, so the path set by the test before the provider is set up is the one every query
         * sees.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with the caller's projection and a single row carrying path in its
            // first column, whatever the URI asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports every URI as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing and answer null or 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
