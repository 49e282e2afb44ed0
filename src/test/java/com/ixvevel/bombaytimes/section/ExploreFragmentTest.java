/*
 * Checks the Explore tab: the grid's labels and their order, and that a tap opens, depending on
 * the entry's template, a listing fragment, a tabbed section fragment or an external view intent,
 * with back returning to the grid between taps. A second test enters through the splash with a
 * deepLinkValue extra, accepts the consent panel, and expects the tabbed section to open directly
 * and change page by tab. Both use the AppTestBase helpers and its content server.
 */
package com.ixvevel.bombaytimes.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.sybezo.reader.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ExploreFragmentTest extends AppTestBase {

    /**
     * The fragment in fragment_container is the screen on show; the tests use its class to tell
     * which kind of section a tap opened.
     */
    private static Fragment shown(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The Explore grid; a tap opens a listing, a section with tabs or an html page, as its template says. */
    @Test
    public void gridOpensSectionsByTemplate() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_explore).performClick();
        // About us is the last grid entry, so waiting for it means every label is bound before the
        // list is compared.
        waitUntil("grid", () -> screenText(home).contains("About us"));
        assertEquals(Arrays.asList("Bollywood", "TV", "Movie Reviews", "Photos", "Videos", "Entertainment", "Celebs", "About us"),
                texts(home.findViewById(R.id.recycleViewHome)));

        tapText(home.findViewById(R.id.recycleViewHome), "Bollywood");
        waitUntil("listing", () -> screenText(home).contains("Box office: Monsoon Letters"));
        assertTrue(shown(home) instanceof SectionFragment);
        assertEquals("Bollywood", home.getSupportActionBar().getTitle());

        // Back pops the section and restores the grid, so the next tapText finds the grid rows
        // under recycleViewHome again.
        home.onBackPressed();
        tapText(home.findViewById(R.id.recycleViewHome), "Celebs");
        waitUntil("tabs", () -> screenText(home).contains("Hollywood"));
        assertTrue(shown(home) instanceof SectionTabsFragment);
        assertTrue(screenText(home).contains("Bollywood | Hollywood | TV"));

        home.onBackPressed();
        tapText(home.findViewById(R.id.recycleViewHome), "About us");
        // An html template opens no fragment; it starts a VIEW intent for the page, checked with
        // startsWith so that anything after the path is allowed, while the Explore fragment stays
        // on screen.
        Intent page = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(server.baseUrl() + "/articles/about.html"));
        assertTrue(shown(home) instanceof ExploreFragment);
    }

    /** A deep link to an explore section (as a push hands it to the splash) opens that section directly; its tabs switch pages. */
    @Test
    public void deepLinkOpensSection() {
        // The deepLinkValue extra carries the section path the splash hands on to the home screen.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("deepLinkValue", "explore/celebs");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get();
        // The splash waits on its consent panel; MainActivity starts only after tv_continue is
        // clicked.
        waitUntil("consent panel", () -> splash.findViewById(R.id.rl_privacy_policy).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.tv_continue).performClick();
        MainActivity home = awaitActivity(MainActivity.class);
        waitUntil("tabs", () -> shown(home) instanceof SectionTabsFragment && screenText(home).contains("Hollywood"));
        assertEquals("Celebs", home.getSupportActionBar().getTitle());
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        waitUntil("TV tab", () -> screenText(home).contains("Dance reality show"));
    }

    /**
     * Each call consumes one recorded started intent, so a second call after a single start
     * returns null.
     */
    private static Intent nextStartedIntent() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
