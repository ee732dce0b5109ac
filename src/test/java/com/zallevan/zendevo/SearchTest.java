/*
 * Robolectric tests of the search screen against the test shop. open() builds the screen with an
 * empty keyword and waits until the hot words show, in order. search() types a keyword and fires
 * the keyboard's send action. Each test then checks which of the hot-word area, the result list
 * and the empty page is shown.
 */
package com.zallevan.zendevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zallevan.zendevo.acitity.SearchProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching the shop's goods from the hot words or a typed keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SearchTest {

    @BeforeClass
    public static void shop() throws IOException {
        TestShop.start();
    }

    /** The search screen as the category page's search box opens it: no keyword yet. */
    private static Activity open() {
        // An empty key_word is what the category page's search box passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchProductActivity.class).putExtra("key_word", "");
        Activity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        // The hot words must match exactly and in this order, so index 1 in the first test is 苹果.
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(search.findViewById(R.id.flowlayout))
                .equals(Arrays.asList("番茄", "苹果", "鸡蛋", "大米"))));
        return search;
    }

    /** Types the keyword and presses the keyboard's send key. */
    private static void search(Activity search, String keyword) {
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Sending from the keyboard runs the search that the screen attaches to its editor action.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aHotWordShowsTheGoodsItNames() {
        Activity search = open();
        ViewGroup words = (ViewGroup) search.findViewById(R.id.flowlayout);
        // Tapping 苹果 fills the box with that word and searches it.
        words.getChildAt(1).performClick();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(results).contains("红富士苹果")));
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("苹果", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        // Once results show, the hot-word area is hidden.
        assertFalse(search.findViewById(R.id.ll_search_hot).isShown());
    }

    @Test
    public void aNewSearchShowsTheFirstPageOfItsGoods() {
        Activity search = open();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        // a blank keyword matches every goods, more than one page of them
        search(search, " ");
        // A blank search fills exactly ten rows, one page out of more.
        assertTrue(TestShop.idleUntil(10000, () -> results.getAdapter().getItemCount() == 10));

        search(search, "苹果");
        assertTrue(TestShop.idleUntil(10000, () -> TestShop.texts(results).contains("红富士苹果")));
        // The new search replaces those ten rows instead of adding to them, leaving one.
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyKeywordAsksNothingAndAnUnknownOneShowsTheEmptyPage() {
        Activity search = open();
        View results = search.findViewById(R.id.recyclerView);
        search(search, "");
        // The condition is never true, so this just lets one second pass, and its result is
        // ignored.
        TestShop.idleUntil(1000, () -> false);
        assertTrue(search.findViewById(R.id.ll_search_hot).isShown());
        // An empty keyword leaves the hot words up and the result list hidden.
        assertFalse(results.isShown());

        search(search, "榴莲");
        // A keyword with no goods shows the empty page, not the list.
        assertTrue(TestShop.idleUntil(10000, () -> search.findViewById(R.id.ll_empty).isShown()));
        assertFalse(results.isShown());
    }
}
