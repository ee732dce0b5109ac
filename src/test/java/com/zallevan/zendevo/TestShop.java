package com.zallevan.zendevo;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start runner: starts the shop server's stand-in on 127.0.0.1 once
 * (per sandbox) and points the app at it (system property shop.api), starts the app's launcher
 * activity, and runs the main looper until the screen shows what a test waits for.
 * Call start() from a @BeforeClass method, so shop.api is set before Robolectric creates
 * MallApplication for the first test.
 */
public final class TestShop {

    /**
     * The stand-in of this class loader. Robolectric loads the tests anew for each sandbox (each
     * distinct configuration, e.g. other shadows or graphics mode), so each sandbox has its own
     * stand-in, started at its first test class; a test reaches its own through server().
     */
    private static ShopServer server;

    private TestShop() {
    }

    /**
     * Starts this sandbox's stand-in if it is not running yet and points shop.api at it (again at
     * each test class, since another sandbox's test class may have pointed it elsewhere).
     */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("shop.api", server.baseUrl());
    }

    /** The stand-in the app talks to, to read or change what it holds. */
    public static ShopServer server() {
        return server;
    }

    /** Starts the activity the manifest names as launcher, through the app as it is declared. */
    @SuppressWarnings("unchecked")
    public static ActivityController<?> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends android.app.Activity> activity = (Class<? extends android.app.Activity>)
                Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Runs the main looper (its clock 100 ms a step) while the stand-in and the app's threads
     * work, until done holds or timeoutMs of real time have passed; answers done.
     */
    public static boolean idleUntil(long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return done.getAsBoolean();
    }

    /**
     * The texts a list shows from its top to its end: scrolls it down a half screen at a time and
     * collects the texts shown on the way; leaves it scrolled back to its top.
     */
    public static Set<String> textsWhileScrolling(RecyclerView list) {
        Set<String> texts = new LinkedHashSet<>();
        texts.addAll(texts(list));
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
            texts.addAll(texts(list));
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    /** The texts of the text views shown under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
