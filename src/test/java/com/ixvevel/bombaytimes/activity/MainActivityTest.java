/*
 * Drives the home screen's bottom tabs and Back handling under Robolectric, using AppTestBase
 * helpers such as launchToHome, waitUntil, tapText and advance. shown() reads whichever fragment
 * currently sits in fragment_container, so each step asserts on the live screen rather than on tab
 * state.
 */
package com.ixvevel.bombaytimes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.section.ExploreFragment;
import com.ixvevel.bombaytimes.section.SectionFragment;
import com.ixvevel.bombaytimes.section.SettingsFragment;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    private static Fragment shown(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Settings shows; reselecting Explore leaves a section for a fresh grid (not the grid itself); Back pops a section, quits on a tab. */
    @Test
    public void tabsReselectAndBack() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_settings).performClick();
        waitUntil("settings", () -> screenText(home).contains("My bookmarks"));
        assertTrue(shown(home) instanceof SettingsFragment);

        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("grid", () -> screenText(home).contains("Celebs"));
        Fragment grid = shown(home);
        home.findViewById(R.id.tab_explore).performClick();
        // Reselecting Explore while its grid is showing keeps the same fragment instance.
        assertSame(grid, shown(home));
        tapText(home.getWindow().getDecorView(), "Bollywood");
        waitUntil("listing", () -> shown(home) instanceof SectionFragment);
        // From a section listing, reselecting the tab brings back a grid, and exactly one
        // back-stack entry remains.
        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("fresh grid", () -> shown(home) instanceof ExploreFragment && screenText(home).contains("Celebs"));
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        tapText(home.getWindow().getDecorView(), "TV");
        waitUntil("listing", () -> shown(home) instanceof SectionFragment);
        // Back from a section pops to the grid, and no quit dialog is showing.
        home.onBackPressed();
        advance(100);
        assertTrue(shown(home) instanceof ExploreFragment);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Back on a tab asks before quitting: the negative button keeps the activity, and the
        // positive one finishes it.
        home.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        advance(100);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        advance(100);
        assertTrue(home.isFinishing());
    }
}
