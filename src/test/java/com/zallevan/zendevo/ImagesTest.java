/*
 * Robolectric tests of two screens: the full-screen picture viewer reached from a recipe's
 * production, and the introduction pages on the app's first start. The first test walks from
 * CookDetailActivity to ProductDetailActivity by tapping texts. It collects the tappable pictures
 * in the production's header row with the recursive pictures walk, then checks which page and
 * bitmap the viewer shows. The second test launches the app twice and uses next, which drains the
 * application's queue of started screens, to see that the introduction is asked for only the first
 * time.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zallevan.zendevo.acitity.CookDetailActivity;
import com.zallevan.zendevo.acitity.ImagesViewerActivity;
import com.zallevan.zendevo.acitity.IntroduceActivity;
import com.zallevan.zendevo.acitity.ProductDetailActivity;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A production's pictures full screen; the introduction pages on the first start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ImagesTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void productionPictureOpensFullScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookDetailActivity.class).putExtra("cateId", "1");
        Activity recipe = Robolectric.buildActivity(CookDetailActivity.class, intent).setup().get();
        assertTrue(TestShop.idleUntil(15000, () -> TestShop.texts(recipe.getWindow().getDecorView()).contains("第一次做就成功了")));
        Screens.tap(recipe.getWindow().getDecorView(), "第一次做就成功了");
        Activity production = Screens.opened(ProductDetailActivity.class);
        assertTrue(TestShop.idleUntil(15000, () -> Screens.find(production.getWindow().getDecorView(), "小厨娘") != null));

        // the production's two pictures at its top; the second is tapped
        View header = Screens.find(production.getWindow().getDecorView(), "小厨娘");
        // Climbs to the row that is a direct child of the RecyclerView, so the search for pictures
        // covers only this production's header item.
        while (!(header.getParent() instanceof RecyclerView)) {
            header = (View) header.getParent();
        }
        List<View> pictures = pictures(header, new ArrayList<>());
        // Index 1 is the second picture in the walk's depth-first order. The viewer is expected to
        // open on that page, as the next assertions check.
        pictures.get(1).performClick();
        Activity viewer = Screens.opened(ImagesViewerActivity.class);
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // the page in view shows the tapped picture (the shop's placeholder of colour FFCC80)
        PhotoView shown = null;
        // The pager keeps neighbouring pages as children too. The page in view is the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                shown = (PhotoView) pages.getChildAt(i);
            }
        }
        PhotoView picture = shown;
        assertTrue(TestShop.idleUntil(15000, () -> picture.getDrawable() instanceof BitmapDrawable));
        // getPixel answers ARGB, so the expected value is the colour with a fully opaque alpha of
        // FF in front.
        assertEquals(0xFFFFCC80, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        // A tap on the picture itself closes the viewer.
        picture.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void introductionShowsOnTheFirstStartOnly() throws Exception {
        TestShop.launch();
        // next discards any other screens the launch asked for on its way, until IntroduceActivity
        // turns up or the queue is empty.
        assertTrue(TestShop.idleUntil(15000, () -> next(IntroduceActivity.class) != null));
        // Robolectric only records the intent of a started screen, so the introduction is built
        // here by hand.
        ActivityController<IntroduceActivity> controller = Robolectric.buildActivity(IntroduceActivity.class).setup();
        IntroduceActivity introduce = controller.get();
        ViewPager pages = (ViewPager) introduce.findViewById(R.id.viewPager);
        assertEquals(4, pages.getAdapter().getCount());
        // back is held; on the first page only 跳过 leaves, 立即体验 waits for the last page
        assertTrue(introduce.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Screens.tap(pages.getChildAt(0), "立即体验");
        assertFalse(introduce.isFinishing());
        Screens.tap(pages.getChildAt(0), "跳过");
        assertTrue(introduce.isFinishing());
        // The first introduction is torn down before the second launch, which should not ask for
        // it again.
        controller.pause().stop().destroy();

        TestShop.launch();
        // The condition is never true, so this simply runs the looper for 6000 ms, long enough for
        // the second launch to ask for any screen.
        TestShop.idleUntil(6000, () -> false);
        assertNull(next(IntroduceActivity.class));
    }

    /** The pictures under root that take taps. */
    private static List<View> pictures(View view, List<View> found) {
        // Only ImageViews that have a click listener and are shown are collected. The walk then
        // goes through every child, so nested pictures are found as well.
        if (view instanceof ImageView && view.hasOnClickListeners() && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pictures(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The next screen of that type the app asked for, or null. */
    private static Intent next(Class<?> type) {
        // Pops started screens one by one until one of the given class turns up. Any intent passed
        // over is lost, and null comes back once the queue is empty.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
