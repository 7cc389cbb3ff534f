package com.fentedex.news.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.search.ui.SearchActivity;
import com.fentedex.news.search.ui.SearchResultActivity;
import com.galviza.news.more.ke.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.deeplink.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The search screen against the stand-in's articles. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
    }

    /** A query typed in the search screen and submitted lists the matching articles. */
    @Test
    public void typedQueryListsMatchingArticles() throws Exception {
        Intent next = submit("tax relief");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        waitFor(run, () -> run.dump().contains("\"Budget proposes tax relief for small firms\""));
    }

    /** Blanks alone submit nothing: no result screen opens. */
    @Test
    public void blankQueryOpensNoResults() throws Exception {
        assertNull(submit("   "));
    }

    /** The clear button of the results brings back the search screen below them with its field emptied. */
    @Test
    public void clearOnResultsEmptiesTheSearchField() {
        new DeepLinkRouter().openUri("morebuzz://search", null);
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        EditText field = search.get().findViewById(R.id.et_search);
        field.setText("tax relief");
        search.get().findViewById(R.id.search_btn).performClick();
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        results.findViewById(R.id.clear_text).performClick();
        search.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", field.getText().toString());
    }

    /** Opens the search screen by its link, types the query and taps the search button. */
    private static Intent submit(String query) {
        new DeepLinkRouter().openUri("morebuzz://search", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(query);
        search.findViewById(R.id.search_btn).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
