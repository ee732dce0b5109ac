/*
 * Inflates each layout whose root has an android:tag starting with "layout/", the marker data
 * binding puts on the layouts it processes. Inflation goes through DataBindingUtil under the app's
 * default theme, and every public View field of the resulting binding must be set. The fields of
 * R.layout give the resource ids, and the root tag is read with the XML parser before inflating.
 * The expected count of 82 makes the test fail whenever a binding layout is added or removed.
 */
package com.zallevan.zendevo;

import android.content.res.XmlResourceParser;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Every layout tagged for data binding inflates into its binding class, with each view the class holds found. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @BeforeClass
    public static void shop() throws Exception {
        TestShop.start();
    }

    @Test
    public void everyBindingLayoutBindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeDefault));
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            XmlResourceParser parser = inflater.getContext().getResources().getLayout(layout.getInt(null));
            // Advances past the prolog, so the parser sits on the root element whose tag is read
            // next.
            while (parser.next() != XmlPullParser.START_TAG) {
            }
            String tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
            if (tag == null || !tag.startsWith("layout/")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(layout.getName(), binding);
            for (Field view : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(view.getType())) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            bound++;
        }
        // Must change when a binding layout is added or removed.
        assertEquals(82, bound);
    }
}
