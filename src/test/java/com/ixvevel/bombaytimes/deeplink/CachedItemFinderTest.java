package com.ixvevel.bombaytimes.deeplink;

import static org.junit.Assert.assertTrue;

import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

public class CachedItemFinderTest extends AppTestBase {

    /** A pushed movie review (listed in no section) is looked up in the cached feed first; not there, it is fetched from the server. */
    @Test
    public void reviewNotInCachedFeedIsFetchedFromServer() {
        NewsDetailActivity a = DeepLinkHandlerTest.pushLaunch("bt/m/304", NewsDetailActivity.class);
        waitUntil("review", () -> screenText(a).contains("Nandini Rao"));
        assertTrue(server.requests().contains("GET /feeds/moviereview?msid=304"));
    }
}
