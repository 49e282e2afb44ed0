/*
 * Checks that a movie-review deep link is answered from the combined cached feed once that feed is
 * cached. After a recorded crash the caches are empty, so review 304 must be fetched with its own
 * moviereview request. Once cacheFeedUrl is cached, routing review 302 must open it with no
 * request for that msid.
 */
package com.ixvevel.bombaytimes.deeplink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.LaunchSource;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.library.managers.FeedManager;

import org.junit.Test;

public class CachedItemFinderTest extends AppTestBase {

    /**
     * A review page looks for its item in the combined cached feed first: before that feed is
     * loaded the review is fetched from the server, afterwards it is found in the feed.
     */
    @Test
    public void reviewIsFetchedUntilTheCachedFeedHoldsIt() throws Exception {
        recordCrash(); // the next launch starts from empty feed caches
        NewsDetailActivity first = DeepLinkHandlerTest.pushLaunch("bt/m/304", NewsDetailActivity.class);
        waitUntil("review 304", () -> screenText(first).contains("Nandini Rao"));
        // The content server logs each request as "METHOD path", so this proves the first review
        // came from the server.
        assertTrue(server.requests().contains("GET /feeds/moviereview?msid=304"));
        // Without this wait the second route could run before the combined feed is cached and
        // would fetch 302, failing the final assertFalse.
        waitUntil("combined feed cached", () -> FeedManager.getInstance().getDataObjectFromLocalCache(AppConfig.cacheFeedUrl) != null);

        // The second link is routed straight from the open detail screen rather than through the
        // splash.
        new DeepLinkHandler(first, LaunchSource.FROM_PUSH_NOTIFICATION, "bt/m/302").route();
        NewsDetailActivity second = awaitActivity(NewsDetailActivity.class);
        waitUntil("review 302", () -> screenText(second).contains("Tom Ellery"));
        // No moviereview request for 302 means the review came from the cached feed.
        assertFalse(server.requests().contains("GET /feeds/moviereview?msid=302"));
    }
}
