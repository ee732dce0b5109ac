package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moving between screens as a user does: tapping what shows a text, opening the screen the app asked for. */
final class Screens {

    private Screens() {
    }

    /** Opens the screen of that type the app asked for last (as Android would), dropping the requests before it. */
    static <T extends Activity> T opened(Class<T> type) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        assertNotNull(type.getSimpleName() + " was opened", found);
        return Robolectric.buildActivity(type, found).setup().get();
    }

    /** Taps the main screen's 上膳坊 tab; answers its pager of channels. */
    static ViewPager organicTab(Activity main) {
        tap(main.getWindow().getDecorView(), "上膳坊");
        TestShop.idleUntil(1000, () -> false);
        return (ViewPager) main.findViewById(R.id.viewpager);
    }

    /** The list of one channel of the 上膳坊 tab. */
    static RecyclerView channel(ViewPager channels, int position) {
        TestShop.idleUntil(500, () -> false);
        return (RecyclerView) ((FragmentPagerAdapter) channels.getAdapter()).getItem(position).getView()
                .findViewById(R.id.recyclerView);
    }

    /**
     * The goods page (NormalGoodsDetailActivity) as the home page opens it, once it shows the goods
     * (the shop's answer may come before or after the page's tabs are laid out).
     */
    static NormalGoodsDetailActivity goodsPage(String goodsId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalGoodsDetailActivity.class)
                .putExtra("goods", goodsId).putExtra("isShop", false);
        NormalGoodsDetailActivity page = Robolectric.buildActivity(NormalGoodsDetailActivity.class, intent).setup().get();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(page.getWindow().getDecorView()).contains(name)));
        return page;
    }

    /** Taps the shown text under root, or the nearest view around it that takes taps. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("\"" + text + "\" on screen", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown text view under root with that text, or null. */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
