package com.zallevan.zendevo;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;

import shopserver.Catalog;
import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pulling the home page down asks the shop again and shows its new answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class HomeTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void pullToRefreshShowsTheShopsNewAnswer() throws Exception {
        Activity activity = TestShop.launch().get();
        ShopServer server = TestShop.server();
        JsonObject group = Catalog.all(server.data, "group_buys").get(0);
        int max = group.get("max").getAsInt();
        int joined = group.get("joined").getAsInt();
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout);

        assertTrue(TestShop.idleUntil(15000, () -> String.valueOf(max - joined).equals(groupLeft(home))));
        synchronized (server) {
            // five more people joined the group buy
            group.addProperty("joined", joined + 5);
        }
        try {
            pullDown(swipe);
            assertTrue(TestShop.idleUntil(15000, () -> String.valueOf(max - joined - 5).equals(groupLeft(home))
                    && !swipe.isRefreshing()));
        } finally {
            synchronized (server) {
                group.addProperty("joined", joined);
            }
        }
    }

    /** The group buy's places left as the home page shows them; null when it is not on screen. */
    private static String groupLeft(RecyclerView home) {
        TextView left = (TextView) home.findViewById(R.id.left_count);
        return left == null ? null : left.getText().toString();
    }

    /**
     * A finger drags the list down by half the screen and lets go. The spinner's animation, whose
     * end tells the page to refresh, does not run under Robolectric: it is ended here at once.
     */
    private static void pullDown(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        float x = swipe.getWidth() / 2f;
        float y = swipe.getHeight() / 8f;
        long down = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE,
                    x, y + step * swipe.getHeight() / 20f, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP,
                x, y + swipe.getHeight() / 2f, 0));
        assertTrue("the pull started a refresh", swipe.isRefreshing());
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(swipe)).onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
