/*
 * Robolectric tests that sign in, register, log in with a password and reset it, each run against
 * the shop server that TestShop starts once for the class. Each test taps views by their visible
 * text through Screens and polls with TestShop.idleUntil until the asynchronous replies land. It
 * then checks both what the app saved through ToolUtils and what the server holds in its users,
 * tokens and UserRoutes maps. The static helpers code, type and choose are package-visible, and
 * MyPageTest reuses them for its own forms and dialogs.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.acitity.LoginActivityV2;
import com.zallevan.zendevo.acitity.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import shopserver.Catalog;
import shopserver.UserRoutes;
import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.ToolUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in from the me page with an SMS code; registering, password login and a new password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class LoginTest {

    // Runs once before every test of the class, so all tests share one server; each test uses its
    // own phone number so that accounts do not collide.
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void smsLoginFromTheMePageSetsUpTheNewAccount() throws Exception {
        Activity main = TestShop.launch().get();
        View screen = main.getWindow().getDecorView();
        // Waits up to 15000 ms for the fl_top container to have no children before the first tap;
        // idleUntil answers false on timeout, and assertTrue turns that into a failure.
        assertTrue(TestShop.idleUntil(15000, () -> ((ViewGroup) main.findViewById(R.id.fl_top)).getChildCount() == 0));
        Screens.tap(screen, "我");
        assertTrue(TestShop.idleUntil(5000, () -> Screens.find(screen, "登录/注册") != null));
        Screens.tap(screen, "登录/注册");
        Activity login = Screens.opened(LoginActivityV2.class);
        View form = login.getWindow().getDecorView();

        // With the phone field still empty, "下一步" only raises a toast asking for the number, which
        // shows the form checks its input first.
        Screens.tap(form, "下一步");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "请输入手机号", "13910100001");
        Screens.tap(form, "获取验证码");
        // The code is read from the server's UserRoutes.codes once the "获取验证码" request has reached
        // it, not guessed.
        String code = code("13910100001");
        type(login, "请输入验证码", code);
        Screens.tap(form, "下一步");
        // a new account: member or not, and the age group, before it is kept
        assertTrue(TestShop.idleUntil(10000, () -> Screens.find(form, "我不是会员") != null));
        // While the member and age questions are up, ToolUtils still holds no user, because the
        // account is stored only after "确定".
        assertNull(ToolUtils.getUserInfo());
        Screens.tap(form, "我不是会员");
        Screens.tap(form, "请选择您的年龄");
        choose("80后");
        Screens.tap(form, "确定");

        // The login screen finishing marks the end of the flow; only after that is the saved
        // UserInfo read.
        assertTrue(TestShop.idleUntil(10000, login::isFinishing));
        UserInfo user = ToolUtils.getUserInfo();
        JsonObject held = TestShop.server().users.get(user.uid);
        assertEquals("13910100001", user.telphone);
        assertEquals("80后", Catalog.text(held, "age_group"));
        // Looks the app's saved token up in the server's token map; it must map back to the same
        // uid, so the app holds a token the server issued for this user.
        assertEquals(user.uid, TestShop.server().tokens.get(user.token));
        // 和平常登录一样取各项数量：商城的两条通知未读
        TextView messages = (TextView) main.findViewById(R.id.tv_message_count);
        // One poll checks all three conditions, so the badge text is only compared after the me
        // page has refreshed for the new user.
        assertTrue(TestShop.idleUntil(5000, () -> Screens.find(screen, "13910100001") != null
                && messages.isShown() && "2".equals(messages.getText().toString())));
    }

    @Test
    public void registerThenPasswordLoginAndANewPassword() throws Exception {
        UserRoutes accounts = TestShop.server().part(UserRoutes.class);
        // Waits up to 10 s for ToolUtils to hold any token before the login screen is built; the
        // result is not asserted, so a timeout just carries on.
        TestShop.idleUntil(10000, () -> !ToolUtils.getToken().isEmpty());
        // Builds the login screen directly rather than through the me page; it stays open under
        // the register screen and is used again below.
        Activity login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        View form = login.getWindow().getDecorView();
        Screens.tap(form, "注册");
        Activity register = Screens.opened(RegisterActivity.class);
        View page = register.getWindow().getDecorView();
        type(register, "请输入手机号", "13910100002");
        Screens.tap(page, "获取验证码");
        type(register, "请输入验证码", code("13910100002"));
        type(register, "请输入密码", "spring1");
        type(register, "请确认密码", "spring1");
        Screens.tap(page, "立即注册");
        assertTrue(TestShop.idleUntil(10000, () -> Screens.find(page, "注册成功！") != null));

        // Back on the still-open login form, the password mode gets "spring2" while the account
        // was registered with "spring1", so the server must refuse it.
        Screens.tap(form, "使用密码登录");
        type(login, "请输入手机号", "13910100002");
        type(login, "请输入密码", "spring2");
        Screens.tap(form, "下一步");
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("密码错误")));

        // forgotten: a new password with a code sent to the phone; a wrong code changes nothing
        Screens.tap(form, "忘记密码");
        // "忘记密码" opens RegisterActivity again, this time with a "立即重置" button, and it is driven
        // like the register page.
        Activity reset = Screens.opened(RegisterActivity.class);
        View resetPage = reset.getWindow().getDecorView();
        type(reset, "请输入手机号", "13910100002");
        Screens.tap(resetPage, "获取验证码");
        String code = code("13910100002");
        // Picks a code that surely differs from the real one: if the server sent "000000" it types
        // "000001", otherwise "000000".
        type(reset, "请输入验证码", code.equals("000000") ? "000001" : "000000");
        type(reset, "请输入密码", "spring2");
        type(reset, "请确认密码", "spring2");
        Screens.tap(resetPage, "立即重置");
        assertTrue(TestShop.idleUntil(10000, () -> ShadowToast.showedToast("验证码错误")));
        // Typing the real code into the same field replaces the wrong one, and the second reset
        // must succeed.
        type(reset, "请输入验证码", code);
        Screens.tap(resetPage, "立即重置");
        assertTrue(TestShop.idleUntil(10000, () -> Screens.find(resetPage, "重置成功！请用新的密码登录") != null));

        // The login form still holds the phone number and "spring2" typed earlier, so "下一步" now
        // logs in with the new password and reaches the new-account questions.
        Screens.tap(form, "下一步");
        assertTrue(TestShop.idleUntil(10000, () -> Screens.find(form, "我不是会员") != null));
        // The server keys users by uid, so the loop scans every user and checks the stored
        // password for each one whose telphone matches.
        for (JsonObject user : TestShop.server().users.values()) {
            if ("13910100002".equals(Catalog.text(user, "telphone"))) {
                assertEquals("spring2", accounts.passwords.get(user.get("uid").getAsString()));
            }
        }
    }

    /** The code the stand-in sent to the phone, once it has. */
    static String code(String phone) {
        UserRoutes accounts = TestShop.server().part(UserRoutes.class);
        // Polls for up to 10 s until the server has stored a code for this phone, then returns
        // that stored value.
        assertTrue(TestShop.idleUntil(10000, () -> accounts.codes.containsKey(phone)));
        return accounts.codes.get(phone);
    }

    /** Types into the field with that hint once it shows, as a user who tapped into it. */
    static void type(Activity activity, String hint, String text) {
        View root = activity.getWindow().getDecorView();
        // The wait's result is ignored; if the field never shows, the assertNotNull below fails
        // with the hint in its message.
        TestShop.idleUntil(5000, () -> field(root, hint) != null);
        EditText field = field(root, hint);
        assertNotNull("field " + hint, field);
        // Both requestFocus and the shadow's setCurrentFocus are set, so the activity reports this
        // field as focused, just as it would after a tap.
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    // Depth-first search for the first visible EditText whose hint equals the given text. A hidden
    // view prunes its whole subtree, so a field with the same hint on a page that is not showing
    // is never returned. A null hint becomes "null" through String.valueOf.
    private static EditText field(View view, String hint) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an item of the list dialog shown last. */
    static void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Accepts the support AlertDialog as well as the framework one; any other dialog type
        // fails the cast.
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Matches each adapter item's string form against the label and clicks the row at that
            // position, as a tap would.
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // Fails the test when no item of the dialog has that label.
        throw new AssertionError(item + " in the dialog");
    }
}
