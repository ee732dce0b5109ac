package com.zallevan.zendevo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shopserver.Catalog;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app (README: mvn -B test -Dtest=StartRunner): the shop's stand-in on 127.0.0.1,
 * the manifest's launcher activity through MallApplication, the main looper run past the splash
 * and the ad until the home page shows the shop's content; prints the texts on screen and writes
 * target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class StartRunner {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    @Test
    public void start() throws Exception {
        System.out.println("shop stand-in: " + System.getProperty("shop.api"));
        Activity activity = TestShop.launch().get();
        ViewGroup top = (ViewGroup) activity.findViewById(R.id.fl_top);
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);
        String crowd = Catalog.text(Catalog.all(TestShop.server().data, "crowd_fundings").get(0), "title");
        boolean loaded = TestShop.idleUntil(30000, () -> top.getChildCount() == 0 && TestShop.texts(home).contains(crowd));
        // the pictures come a moment later
        TestShop.idleUntil(2000, () -> false);

        View screen = activity.getWindow().getDecorView();
        System.out.println("---- on screen ----");
        for (String text : TestShop.texts(screen)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        assertTrue("home page loaded", loaded);
    }
}
