package com.ixvevel.bombaytimes.app;

import static org.junit.Assert.assertTrue;

import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsConsentThenHome() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).length() > 100);
        System.out.println(screenText(home));
        assertTrue(server.requests().toString(), server.requests().get(0).contains("/feeds/root.json"));
    }
}
