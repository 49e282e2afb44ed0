/*
 * Tests the push-notification preferences screen reached from the Settings row. open launches home
 * and the Settings tab once per test, then taps the notification row for each new screen. Helpers
 * click and idle, save and return its toast, and untick category rows by name. Each save is
 * checked against the Urban Airship tags and quiet time the app applies, and against the dialogs
 * shown for invalid choices and for an offline save.
 */
package com.ixvevel.bombaytimes.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.urbanairship.UAirship;
import com.urbanairship.h0;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/** Push notification preferences, opened from the Settings row. */
public class PushNotificationActivityTest extends AppTestBase {

    /**
     * Kept across open() calls in one test, so home and Settings are set up only once.
     */
    private MainActivity home;

    private PushNotificationActivity open() {
        if (home == null) {
            home = launchToHome();
            home.findViewById(R.id.tab_settings).performClick();
            waitUntil("settings", () -> home.findViewById(R.id.rl_notification) != null);
        }
        home.findViewById(R.id.rl_notification).performClick();
        return awaitActivity(PushNotificationActivity.class);
    }

    private static void click(PushNotificationActivity p, int id) {
        p.findViewById(id).performClick();
        // Idling runs handlers the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String save(PushNotificationActivity p) {
        // Resetting first makes a save that shows no toast return null rather than an older toast,
        // which the refused "All" case relies on.
        ShadowToast.reset();
        click(p, R.id.buttonClose);
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean checked(PushNotificationActivity p, int id) {
        return ((CompoundButton) p.findViewById(id)).isChecked();
    }

    /** More options, the category rows' checkboxes by name, back to the first panel. */
    private static void categories(PushNotificationActivity p, String... untick) {
        click(p, R.id.llMoreOptionlayout);
        ListView list = p.findViewById(R.id.ListViewAlerts);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's texts print as "[Hollywood]", so the brackets are stripped to compare with
            // the names; clicking the checkbox toggles that category.
            if (List.of(untick).contains(texts(list.getChildAt(i)).toString().replaceAll("[\\[\\]]", ""))) {
                list.getChildAt(i).findViewById(R.id.chk1).performClick();
            }
        }
        p.onBackPressed();
    }

    private static Set<String> tags() {
        return UAirship.shared().getPushManager().getTags();
    }

    @Test
    public void defaultFeedThenAllImportantAndNoneAreSavedAndApplied() {
        PushNotificationActivity p = open();
        assertEquals("[Choose the notifications you want to get., None, Important, All, Quiet hours, 23:00:00, 07:00:00, More options, Save]",
                texts(p.findViewById(R.id.llParentScrollView1)).toString());
        // "All" (radioThree) is the default, and checkBox1, the quiet-hours toggle, starts
        // unticked.
        assertTrue(checked(p, R.id.radioThree) && !checked(p, R.id.checkBox1));

        categories(p, "Hollywood");
        click(p, R.id.checkBox1);
        assertEquals("Your preferences saved", save(p));
        Set<String> tags = tags();
        // With "All" and Hollywood unticked, the remaining categories become tags, and none of
        // Hollywood, OptOut, Important or Generic is set.
        assertTrue(tags.toString(), tags.containsAll(List.of("Bollywood", "TV", "Music", "Fashion")));
        assertFalse(tags.toString(), tags.contains("Hollywood") || tags.contains("OptOut") || tags.contains("Important") || tags.contains("Generic"));
        h0.PushManager push = UAirship.shared().getPushManager();
        assertTrue(push.quietTimeEnabled);
        // %tR prints hour:minute, so the quiet time must match the spinners' 23:00 to 07:00.
        assertEquals("23:00 07:00", String.format("%tR %tR", push.quietTimeStart, push.quietTimeEnd));
        // Saving again with nothing changed reports "No change".
        assertEquals("No change", save(p));

        // "Important" sets the Important tag and drops the category tags.
        click(p, R.id.radioTwo);
        assertEquals("Your preferences saved", save(p));
        tags = tags();
        assertTrue(tags.toString(), tags.contains("Important") && !tags.contains("Bollywood") && !tags.contains("OptOut"));

        // "None" sets OptOut and drops Important.
        click(p, R.id.radioNone);
        assertEquals("Your preferences saved", save(p));
        assertTrue(tags().contains("OptOut") && !tags().contains("Important"));

        // The saved feed is what the screen shows next time.
        p.finish();
        PushNotificationActivity again = open();
        // The reopened screen must show the saved None choice with quiet hours still ticked.
        assertTrue(checked(again, R.id.radioNone) && checked(again, R.id.checkBox1));
        assertEquals("No change", save(again));
    }

    @Test
    public void allWithoutCategoriesOrEqualHoursIsRefusedAndAnOfflineSaveIsReportedAgainLater() throws Exception {
        PushNotificationActivity p = open();
        categories(p, "Bollywood", "Hollywood", "TV", "Music", "Fashion");
        // "All" with every category unticked is refused by an alert dialog and shows no toast.
        assertEquals(null, save(p));
        assertEquals("Please select at least one category under More Options if choosing \"All\" notifications",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        click(p, R.id.checkBox1);
        Spinner from = p.findViewById(R.id.fromDateSpinner);
        // Choosing item 7 leaves no hour between start and end; the alert appears and the spinner
        // goes back to 23:00:00.
        from.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select atleast one hour of difference between time",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("23:00:00", from.getSelectedItem());

        // With the network down the tags are applied but the save is not recorded as done.
        java.lang.reflect.Field f = AppUtils.class.getDeclaredField("cm");
        f.setAccessible(true);
        AppUtils.isNetworkAvailable(p);
        ConnectivityManager cm = (ConnectivityManager) f.get(null);
        NetworkInfo network = cm.getActiveNetworkInfo();
        click(p, R.id.radioTwo);
        // The finally block restores the network even if the assertion fails, so the next save and
        // later tests see it up.
        try {
            shadowOf(cm).setActiveNetworkInfo(null);
            assertEquals("Please check your network", save(p));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // The offline save still applied the tags but was not recorded, so saving again now
        // reports a save instead of "No change".
        assertTrue(tags().contains("Important"));
        assertEquals("Your preferences saved", save(p));
    }
}
