package com.ixvevel.bombaytimes.views;

import static com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page;

import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

public class ScratchMediaTest extends AppTestBase {
    @Test
    public void still() {
        NewsDetailActivity d = MovieReviewDetailViewTest.openReview(launchToHome().getWindow().getDecorView(), "Monsoon Letters movie review");
        tapText(page(d), "A still");
        NewsDetailActivity s = awaitActivity(NewsDetailActivity.class);
        advance(2000);
        waitUntil("x", () -> { try { Thread.sleep(1000); } catch (Exception e) {} return true; });
        System.out.println("STILL: " + screenText(s));
        System.out.println(server.requests());
    }
}
