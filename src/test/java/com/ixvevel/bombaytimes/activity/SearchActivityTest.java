/*
 * Exercises the search screen opened from the home menu against the test server. It checks the
 * results text, the request sent, reopening a search through a past query, and the past-query
 * list. search() types a query, fires the keyboard search action and waits for the "N results for"
 * header. pastQueries() opens a fresh search screen and scrolls its list to collect every
 * suggestion shown.
 */
package com.ixvevel.bombaytimes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchActivityTest extends AppTestBase {

    /**
     * Set at the start of each test; openSearch clicks the menu item on it.
     */
    private MainActivity home;

    /** The search screen as the home screen's search menu item opens it. */
    private SearchActivity openSearch() {
        shadowOf(home).clickMenuItem(R.id.action_search);
        return awaitActivity(SearchActivity.class);
    }

    /** Types the query and presses the keyboard's search key; waits for the results. */
    private static String search(SearchActivity s, String query) {
        EditText input = s.findViewById(R.id.et_search);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait matches the header for this exact query, so an earlier search's header cannot
        // satisfy it.
        waitUntil("results", () -> screenText(s).contains(" results for \"" + query + "\""));
        return screenText(s);
    }

    /** The past queries the search screen offers, newest first (read while scrolling its list). */
    private List<String> pastQueries() {
        View list = openSearch().findViewById(R.id.ll_container);
        // LinkedHashSet keeps first-seen order and drops rows seen again on later passes, since
        // scrolling can show the same row twice.
        Set<String> shown = new LinkedHashSet<>();
        // Five read-then-scroll passes, each followed by 100 ms of idle time.
        for (int i = 0; i < 5; i++) {
            shown.addAll(texts(list));
            scrollLists(list);
            advance(100);
        }
        List<String> queries = new ArrayList<>(shown);
        // The header must be the first text shown; removing it leaves only the queries.
        assertEquals("Past searches", queries.remove(0));
        return queries;
    }

    @Test
    public void searchListsTheFeedsResultsAndAPastQueryReopensIt() {
        home = launchToHome();
        SearchActivity s = openSearch();
        search(s, "saath");
        waitUntil("rows", () -> screenText(s).contains("3 results for \"saath\" | Family drama Saath Saath signs off after 1,200 episodes"
                + " | On the sets of Saath Saath: the last day"));
        // The query reaches the server as a GET to /feeds/search.
        assertTrue(server.requests().contains("GET /feeds/search?query=saath"));

        SearchActivity again = openSearch();
        // Tapping a past query opens a new SearchActivity that runs it again.
        tapText(again.findViewById(R.id.ll_container), "saath");
        SearchActivity reopened = awaitActivity(SearchActivity.class);
        waitUntil("results", () -> screenText(reopened).contains("3 results for \"saath\""));
        tapText(reopened.findViewById(R.id.ll_container), "Family drama Saath Saath");
        awaitActivity(NewsDetailActivity.class);
    }

    @Test
    public void pastQueriesAreNewestFirstWithoutRepeatsAndAtMostTen() {
        home = launchToHome();
        SearchActivity s = openSearch();
        int before = server.requests().size();
        // Pressing search with an empty field must send no request.
        s.<EditText>findViewById(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        advance(500);
        assertEquals(before, server.requests().size());

        assertTrue(search(s, "nothing matches this").contains("0 results for \"nothing matches this\""));
        List<String> queries = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            queries.add(0, "monsoon " + i);
            search(s, queries.get(0));
        }
        // Repeating "monsoon 4" must move it to the front rather than add a second copy.
        search(s, "monsoon 4");
        queries.remove("monsoon 4");
        queries.add(0, "monsoon 4");
        // Expected order: monsoon 4, 10, 9, 8, 7, 6, 5, 3, 2, 1. Eleven distinct queries were
        // made, so the oldest, "nothing matches this", falls off the ten-entry list.
        assertEquals(queries, pastQueries());
    }
}
