/*
 * Checks that a first launch to the home screen reports to two analytics sinks: maps pushed to the
 * GTM data layer, and event names recorded by Apsalar. The test notes each sink's size before
 * launching and waits for the Top News load-timing push. It then snapshots only the entries added
 * since, and asserts on them with has.
 */
package com.ixvevel.bombaytimes.analytics;

import static org.junit.Assert.assertTrue;

import com.apsalar.sdk.Apsalar;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsManagerTest extends AppTestBase {

    /**
     * True when some pushed map holds every pair of the map DataLayer.b returns for keysAndValues.
     * equals is called on the expected value, so a key missing from the push gives null and fails
     * the match. For example ("event", "openScreen", "screenName", x) matches only a push that
     * carries both values.
     */
    private static boolean has(List<Map<String, Object>> pushed, Object... keysAndValues) {
        return pushed.stream().anyMatch(e -> DataLayer.b(keysAndValues).entrySet().stream()
                .allMatch(kv -> kv.getValue().equals(e.get(kv.getKey()))));
    }

    /** A first launch's screen views, consent event and Top News load timing reach the GTM data layer, its launch and tab events Apsalar. */
    @Test
    public void launchReportsToDataLayerAndApsalar() throws Exception {
        recordCrash();
        DataLayer layer = TagManager.getInstance(null).b();
        // Both lists hold entries from before this launch, so later slices start at these sizes to
        // check only what this launch added.
        int pushedBefore = layer.pushed.size(), apsalarBefore = Apsalar.events.size();
        MainActivity home = launchToHome();
        String timing = home.getString(R.string.event_name_page_load_time), topNews = home.getString(R.string.event_category_top_news);
        // The timing push is the one awaited. The slice is copied on each poll because a subList
        // view is no longer valid once its backing list grows.
        waitUntil("top news timing", () -> has(new ArrayList<>(layer.pushed.subList(pushedBefore, layer.pushed.size())), "event", timing));
        List<Map<String, Object>> pushed = new ArrayList<>(layer.pushed.subList(pushedBefore, layer.pushed.size()));
        List<String> apsalar = new ArrayList<>(Apsalar.events.subList(apsalarBefore, Apsalar.events.size()));

        assertTrue(pushed.toString(), has(pushed, "event", "openScreen", "screenName", home.getString(R.string.event_category_user_consent)));
        assertTrue(pushed.toString(), has(pushed, "event", home.getString(R.string.event_name_user_consent),
                home.getString(R.string.event_action), home.getString(R.string.event_action_accepted),
                home.getString(R.string.event_category), home.getString(R.string.event_category_continue)));
        assertTrue(pushed.toString(), has(pushed, "event", "openScreen", "screenName", topNews));
        // The timing push must carry the Top News category string as both its timing category and
        // its label.
        assertTrue(pushed.toString(), has(pushed, "event", timing, home.getString(R.string.timing_category), topNews,
                home.getString(R.string.timing_label), topNews));
        // Apsalar names are plain concatenations with no separator, such as the app title string
        // followed by the launch event name.
        assertTrue(apsalar.toString(), apsalar.contains(home.getString(R.string.APP_TITLE_SMALL) + home.getString(R.string.apsalar_event_name_launch)));
        assertTrue(apsalar.toString(), apsalar.contains(home.getString(R.string.apsalar_event_category_news)
                + home.getString(R.string.apsalar_event_category_top_news) + home.getString(R.string.apsalar_event_name_enter)));
    }
}
