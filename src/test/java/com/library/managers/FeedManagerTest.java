/*
 * Tests FeedManager's request path against a local MockWebServer. GET feeds are parsed into
 * NewsItems, kept in a memory cache and in the feed DB, and served again from either. POST forms
 * return the raw reply text. The refresh flag, the no-cache flag and the DB's URL cap each change
 * what gets stored. Failures map to a status code and a user message. run() turns the
 * callback-style executeRequest into a blocking call, and each test first sets up the cache that
 * executeRequest depends on, as the app does at launch.
 */
package com.library.managers;

import static com.ixvevel.bombaytimes.testing.AppTestBase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.library.db.helper.DBContent;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.ErrorHelper;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FeedManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MockWebServer web = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        web.start();
        // As the splash screen sets the feed cache up.
        AppUtils.initImageCache(ctx);
        // The DB helper has to be attached before any request, since fetched feeds are written to
        // the feed table.
        FeedManager.getInstance().initDBHelper(ctx);
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    private FeedResponse run(Function<FeedManager.OnDataProcessed, FeedParams.FeedParam> request) {
        FeedResponse[] out = new FeedResponse[1];
        // The lambda can only assign into an effectively final holder, so the response goes into a
        // one-element array. Polling that array is what makes the call block.
        FeedManager.getInstance().executeRequest(request.apply(r -> out[0] = (FeedResponse) r), ctx);
        waitUntil("feed callback", () -> out[0] != null);
        return out[0];
    }

    private FeedResponse get(String url) {
        return run(cb -> new FeedParams.GetParamBuilder(url, cb).setModelClassForJson(NewsItems.class).build());
    }

    private static String headline(FeedResponse r) {
        return ((NewsItems) r.getBusinessObj()).getArrlistItem().get(0).getHeadLine();
    }

    @Test
    public void getFeedIsParsedCachedAndServedFromCache() {
        // This feed is fetched three times in the test, but only one response is queued. The
        // request count of 1 at the end confirms that only the first fetch reached the network.
        web.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"101\",\"hl\":\"First story\"}],\"pg\":{}}"));
        String url = web.url("/feeds/news.json").toString();

        FeedResponse fetched = get(url);
        assertTrue(fetched.hasSucceeded());
        assertFalse(fetched.isDataFromCache());
        assertEquals("First story", headline(fetched));
        // The same instance being returned shows the memory cache stores the parsed object itself.
        assertSame(fetched.getBusinessObj(), FeedManager.getInstance().getDataObjectFromLocalCache(url));
        assertTrue(DBContent.Feed.getArrayListofStoredUrls(ctx).contains(url));

        FeedResponse fromMemory = get(url);
        assertTrue(fromMemory.isDataFromCache());
        assertSame(fetched.getBusinessObj(), fromMemory.getBusinessObj());

        // A new process has only the DB copy.
        FeedManager.getInstance().truncateFeedManager();
        AppUtils.initImageCache(ctx);
        // After truncation the memory cache is empty. The next get is therefore served from the DB
        // row and parsed again, which is why the test compares by value here rather than by
        // identity.
        assertNull(FeedManager.getInstance().getDataObjectFromLocalCache(url));
        FeedResponse fromDb = get(url);
        assertTrue(fromDb.isDataFromCache());
        assertEquals("First story", headline(fromDb));
        assertEquals(1, web.getRequestCount());

        web.enqueue(new MockResponse().setResponseCode(503));
        FeedResponse failed = get(web.url("/feeds/down.json").toString());
        assertFalse(failed.hasSucceeded());
        // A 503 is not mapped to a specific status, so it is reported as UNKNOWN_ERROR with the
        // generic message.
        assertEquals(FeedResponse.UNKNOWN_ERROR, failed.getStatusCode());
        assertEquals("Something went wrong. Please try again.", ErrorHelper.getErrorMsg(failed));
    }

    @Test
    public void postFormGetsReplyText() throws Exception {
        web.enqueue(new MockResponse().setBody("success"));
        List<NameValuePair> form = Arrays.<NameValuePair>asList(
                new BasicNameValuePair("msid", "101"), new BasicNameValuePair("message", "Nice story"));

        FeedResponse reply = run(cb -> new FeedParams.PostParamBuilder(web.url("/post").toString(), cb)
                .setHttpBodyParams(form).build());

        assertTrue(reply.hasSucceeded());
        assertEquals("success", reply.getResonseString());
        RecordedRequest sent = web.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // The body is form-encoded in the order given, with the space in "Nice story" encoded as
        // %20.
        assertEquals("msid=101&message=Nice%20story", sent.getBody().readUtf8());
    }

    @Test
    public void refreshNoStoreAndUrlCapRules() {
        String url = web.url("/feeds/top.json").toString();
        web.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"1\",\"hl\":\"Old\"}]}"));
        web.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"1\",\"hl\":\"New\"}]}"));
        // Two responses are queued for this URL. The refresh takes the second, so the third get
        // can only be answered from the cache it refreshed, and it returns "New".
        assertEquals("Old", headline(get(url)));
        FeedResponse refreshed = run(cb -> new FeedParams.GetParamBuilder(url, cb)
                .setModelClassForJson(NewsItems.class).isToBeRefreshed(true).build());
        assertFalse(refreshed.isDataFromCache());
        assertEquals("New", headline(refreshed));
        assertEquals("New", headline(get(url)));

        // Not to be cached: kept in memory only.
        String liveUrl = web.url("/feeds/live.json").toString();
        web.enqueue(new MockResponse().setBody("{\"items\":[]}"));
        assertTrue(run(cb -> new FeedParams.GetParamBuilder(liveUrl, cb)
                .setModelClassForJson(NewsItems.class).isToBeCached(false).build()).hasSucceeded());
        // isToBeCached(false) keeps the result out of the DB, so the URL never appears among the
        // stored URLs.
        assertFalse(DBContent.Feed.getArrayListofStoredUrls(ctx).contains(liveUrl));

        // With room for two URLs, a third evicts the least recently used one from the DB.
        FeedManager.getInstance().truncateFeedManager();
        // Per the comment above, the second value gives the DB room for two URLs.
        FeedManager.getInstance().checkSetCache(ctx, 30, 2, true);
        try {
            String[] urls = new String[3];
            for (int i = 0; i < 3; i++) {
                urls[i] = web.url("/feeds/cap" + i + ".json").toString();
                web.enqueue(new MockResponse().setBody("{\"items\":[]}"));
                assertTrue(get(urls[i]).hasSucceeded());
            }
            // Stored URLs are listed newest first: cap2 and then cap1. cap0, the least recently
            // used, was evicted when cap2 arrived.
            assertEquals(Arrays.asList(urls[2], urls[1]), DBContent.Feed.getArrayListofStoredUrls(ctx));
        } finally {
            // Truncating and reinitialising in finally stops the two-URL cap from carrying over
            // into other tests.
            FeedManager.getInstance().truncateFeedManager();
            AppUtils.initImageCache(ctx);
        }
    }

    @Test
    public void failedFetchesGiveStatusAndMessage() {
        web.enqueue(new MockResponse().setBody("<html>not json</html>"));
        FeedResponse unreadable = get(web.url("/feeds/broken.json").toString());
        assertFalse(unreadable.hasSucceeded());
        // A body that is not JSON reaches the parser and fails there, so it is reported as
        // PARSING_FALIED and not as a network error.
        assertEquals(FeedResponse.PARSING_FALIED, unreadable.getStatusCode());
        assertEquals("The data received could not be read.", ErrorHelper.getErrorMsg(unreadable));

        // The .invalid top-level domain is reserved and never resolves. The fetch therefore fails
        // before any reply and is reported as network unavailable.
        FeedResponse noHost = get("http://feeds.invalid/news.json");
        assertEquals(FeedResponse.NEWORK_UNAVAILABLE, noHost.getStatusCode());
        assertEquals("No internet connection. Please check your network and try again.", ErrorHelper.getErrorMsg(noHost));
    }
}
