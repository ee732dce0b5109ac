/*
 * Robolectric tests of the distribution screens, run against the shop that TestShop.start brings
 * up once for the class, with each test logged in under its own phone number. One test clicks each
 * button of the centre in turn and checks, through TestOrders.next, which screen the click started
 * and which tabs that screen shows. The other test presses 提交 on the apply form once for each
 * empty field and reads each refusal from the latest toast before it fills that field. The
 * recursive byHint finds the form's inputs by their hint text.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zallevan.zendevo.acitity.distribution.ApplyActivity;
import com.zallevan.zendevo.acitity.distribution.CreditRecordActivity;
import com.zallevan.zendevo.acitity.distribution.DistributionCenterActivity;
import com.zallevan.zendevo.acitity.distribution.DistributionOrderActivity;
import com.zallevan.zendevo.acitity.distribution.DistributionReferralActivity;
import com.zallevan.zendevo.acitity.distribution.DistributionReferralFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The distribution centre leads to its orders, referrals and points; applying needs the whole form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class DistributionTest {

    /**
     * Runs once for the class rather than before each test, so both tests see the same shop.
     */
    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void centreOpensOrdersReferralsAndPoints() throws Exception {
        TestUser.login("13900030001");
        // 我的 "分销中心"
        Activity centre = Robolectric.buildActivity(DistributionCenterActivity.class).setup().get();

        // The three buttons are clicked one after another on the same centre. Each click is
        // followed at once by TestOrders.next with the class it should open, so every click is
        // checked before the next one starts another screen.
        centre.findViewById(R.id.order_button).performClick();
        Activity orders = TestOrders.next(centre, DistributionOrderActivity.class);
        List<String> tabs = TestShop.texts(orders.findViewById(R.id.tabs));
        // The labels are compared as an ordered list, so the tabs must appear in this order as
        // well as with these texts.
        assertEquals(Arrays.asList("全部", "待结算", "已结算", "失效订单"), tabs);

        centre.findViewById(R.id.people_button).performClick();
        Activity referrals = TestOrders.next(centre, DistributionReferralActivity.class);
        assertEquals(Arrays.asList("一星级", "二星级"), TestShop.texts(referrals.findViewById(R.id.tabs)));
        ViewPager pages = (ViewPager) referrals.findViewById(R.id.vp_viewpager);
        // Item 1 is the second tab, 二星级. The adapter is cast to the activity's own nested type, so
        // a different adapter fails here with a ClassCastException and not with an assertion.
        assertTrue(((DistributionReferralActivity.TitleFragmentPagerAdapter) pages.getAdapter()).getItem(1)
                instanceof DistributionReferralFragment);

        centre.findViewById(R.id.point_button).performClick();
        TestOrders.next(centre, CreditRecordActivity.class);

        // The back button finishes the centre itself and does not start another screen, so
        // isFinishing turns true.
        centre.findViewById(R.id.back_button).performClick();
        assertTrue(centre.isFinishing());
    }

    @Test
    public void applyingNeedsCodeNameAndPhone() throws Exception {
        TestUser.login("13900030002");
        // Both flags are passed as false. The steps below rely on this pair giving the form with
        // its 提交 button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class)
                .putExtra("applyed", false).putExtra("isIng", false);
        Activity apply = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
        View screen = TestOrders.decor(apply);

        // Each press with a field still empty must toast the first missing field, in the order
        // invite code, name, phone. getTextOfLatestToast reads only the most recent toast, so each
        // check comes straight after its click.
        TestOrders.shown(screen, "提交").performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        byHint(screen, "请输入邀请码").setText("SSY2024");
        TestOrders.shown(screen, "提交").performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        byHint(screen, "请输入姓名").setText("陈晨");
        TestOrders.shown(screen, "提交").performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        byHint(screen, "请输入手机号").setText("13900030002");
        TestOrders.shown(screen, "提交").performClick();

        // The successful submit is answered later, so the looper runs until 返回首页 shows or 1000 ms
        // pass. The result of idleUntil is not asserted here; the next assertion prints the texts
        // seen if they are wrong.
        TestShop.idleUntil(1000, () -> TestShop.texts(screen).contains("返回首页"));
        List<String> texts = TestShop.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("提交成功，信息正在审核中", "返回首页")));
        // Once the success page shows, the typed invite code is no longer anywhere in the window.
        assertTrue(TestOrders.find(screen, "SSY2024") == null);
    }

    /**
     * Depth-first search that returns the first EditText whose hint equals the given text, or null
     * when no view matches. String.valueOf turns a missing hint into the word "null", so a view
     * without a hint matches only a request for that word.
     */
    private static EditText byHint(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = byHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
