package com.ixvevel.bombaytimes.section;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.WebViewActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsProbeTest extends AppTestBase {
    @Test
    public void probe() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_settings).performClick();
        waitUntil("settings", () -> home.findViewById(R.id.rl_terms_of_use) != null);
        System.out.println("SCREEN: " + screenText(home));
        home.findViewById(R.id.rl_terms_of_use).performClick();
        WebViewActivity w = awaitActivity(WebViewActivity.class);
        System.out.println("WEB: " + w.getIntent().getExtras() + " " + screenText(w));
        WebView wv = findWeb(w.getWindow().getDecorView());
        System.out.println("WEBURL: " + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()));
        for (int id : new int[]{R.id.rl_share, R.id.rl_rate, R.id.rl_feedback}) {
            home.findViewById(id).performClick();
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("INTENT: " + i + " " + (i == null ? null : i.getExtras()));
            if (i != null && i.hasExtra(Intent.EXTRA_INTENT)) {
                Intent in = i.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("  INNER: " + in + " " + in.getExtras());
            }
        }
    }

    @Test
    public void probe2() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_settings).performClick();
        waitUntil("settings", () -> home.findViewById(R.id.rl_terms_of_use) != null);
        if (home.findViewById(R.id.tv_login).getVisibility() == android.view.View.VISIBLE) {
            home.findViewById(R.id.tv_login).performClick();
            com.sybezo.reader.activities.login.activities.LoginSignUpActivity login = awaitActivity(com.sybezo.reader.activities.login.activities.LoginSignUpActivity.class);
            login.findViewById(R.id.btn_login_fb).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent fb = shadowOf(login).getNextStartedActivityForResult().intent;
            shadowOf(login).receiveResult(fb, android.app.Activity.RESULT_OK, null);
            waitUntil("finished", login::isFinishing);
            shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            waitUntil("header", () -> home.findViewById(R.id.tv_user_name).getVisibility() == android.view.View.VISIBLE);
        }
        System.out.println("SCREEN2: " + screenText(home));
        android.widget.Switch sw = home.findViewById(R.id.sw_apps_data);
        System.out.println("SW " + sw.isChecked() + " " + com.ixvevel.colombia.dmp.android.DmpManager.getInstance().getEvents());
        sw.performClick();
        home.findViewById(R.id.tab_explore).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("SW " + sw.isChecked() + " " + com.ixvevel.colombia.dmp.android.DmpManager.getInstance().getEvents());
        home.findViewById(R.id.tab_settings).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_image_download).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DLG " + screenText2(d.getWindow().getDecorView()));
        d.getListView().performItemClick(d.getListView().getChildAt(2), 2, 2);
        System.out.println("LIST " + d.getListView().getCount() + " children " + d.getListView().getChildCount());
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PREF " + com.ixvevel.bombaytimes.settings.SettingsManager.getInstance().getString("IMAGE_DOWNLOAD_STATUS") + " tags " + com.urbanairship.UAirship.shared().getPushManager().getTags());
    }

    @Test
    public void probe3() {
        MainActivity home = launchToHome();
        tapText(home.getWindow().getDecorView(), "Star pair of Monsoon Letters");
        com.ixvevel.bombaytimes.activity.NewsDetailActivity a = awaitActivity(com.ixvevel.bombaytimes.activity.NewsDetailActivity.class);
        waitUntil("page", () -> com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a) != null && com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a).findViewById(R.id.ll_bookmark) != null);
        com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a).findViewById(R.id.ll_bookmark).performClick();
        System.out.println("BM " + screenText2(com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a).findViewById(R.id.ll_bookmark)));
        com.ixvevel.bombaytimes.activity.NewsDetailActivity b = com.ixvevel.bombaytimes.views.MovieReviewDetailViewTest.openReview(home.getWindow().getDecorView(), "Monsoon Letters movie review");
        android.view.View page2 = com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(b);
        page2.findViewById(R.id.ll_bookmark).performClick();
        System.out.println("BM2 " + screenText2(page2.findViewById(R.id.ll_bookmark)));

        home.findViewById(R.id.tab_settings).performClick();
        waitUntil("settings", () -> home.findViewById(R.id.rl_my_bookmarks) != null);
        home.findViewById(R.id.rl_my_bookmarks).performClick();
        com.ixvevel.bombaytimes.bookmark.BookMarkActivity bm = awaitActivity(com.ixvevel.bombaytimes.bookmark.BookMarkActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("BMA " + screenText(bm));
        androidx.viewpager.widget.ViewPager vp = bm.findViewById(R.id.view_pager);
        for (int i = 0; i < 4; i++) {
            vp.setCurrentItem(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("TAB" + i + " " + screenText(bm));
        }
        vp.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
        bm.getWindow().getDecorView().findViewsWithText(out, "Remove bookmark", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        System.out.println("DEL " + out.size());
        for (android.view.View o : out) System.out.println("  " + o.isShown() + " " + o.getWidth());
        tapText(bm.getWindow().getDecorView(), "Monsoon Letters movie review");
        System.out.println("OPEN " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void probe5() throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 50000, 50000);
        MainActivity home = launchToHome();
        android.os.Bundle push = new android.os.Bundle();
        push.putString("alert", "Monsoon Letters bookmarked");
        push.putString("actions", "{\"^d\":\"bookmark\"}");
        Intent i = new Intent(com.urbanairship.AirshipReceiver.ACTION_OPENED).addCategory("com.ixvevel.bombaytimes").putExtra("push", push).putExtra("notification_id", 7);
        home.sendBroadcast(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("NEXT " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        com.sybezo.reader.activities.SplashScreenActivity sp = awaitActivity(com.sybezo.reader.activities.SplashScreenActivity.class);
        com.ixvevel.bombaytimes.bookmark.BookMarkActivity bma = awaitActivity(com.ixvevel.bombaytimes.bookmark.BookMarkActivity.class);
        System.out.println("BMA " + bma.getIntent().getExtras() + screenText(bma));
        android.os.Bundle push2 = new android.os.Bundle();
        push2.putString("actions", "{\"deep_link_action\":\"settings\"}");
        home.sendBroadcast(new Intent(com.urbanairship.AirshipReceiver.ACTION_PUSH_RECEIVED).addCategory("com.ixvevel.bombaytimes").putExtra("push", push2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("TAGS " + com.urbanairship.UAirship.shared().getPushManager().getTags());
        try { waitUntil("events", () -> { runServices(); return server.cokeUploads("event").toString().contains("delivered"); }); } catch (Throwable t) { System.out.println("NOUP " + t); }
        System.out.println("UP " + server.cokeUploads("event") + " switch " + com.ixvevel.bombaytimes.settings.SettingsManager.getInstance().getBoolean("COKE_SWITCH", false) + " " + server.requests());
    }

    @Test
    public void probe6() throws Exception {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_settings).performClick();
        waitUntil("settings", () -> home.findViewById(R.id.rl_image_download) != null);
        home.findViewById(R.id.rl_image_download).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, 0, 0);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PREF " + com.ixvevel.bombaytimes.settings.SettingsManager.getInstance().getString("IMAGE_DOWNLOAD_STATUS") + " net " + com.ixvevel.bombaytimes.ui.ImageDownloadSettings.getCurrentNetworkType(home));
        int before = server.requests().size();
        home.findViewById(R.id.tab_top_news).performClick();
        tapText(home.getWindow().getDecorView(), "Star pair of Monsoon Letters");
        com.ixvevel.bombaytimes.activity.NewsDetailActivity a = awaitActivity(com.ixvevel.bombaytimes.activity.NewsDetailActivity.class);
        waitUntil("page", () -> com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a) != null && com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a).findViewById(R.id.image_download) != null);
        advance(500);
        android.view.View ov = com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page(a).findViewById(R.id.image_download);
        System.out.println("OV " + ov.getVisibility() + " " + server.requests().subList(before, server.requests().size()));
        ov.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog pr = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("PROMPT " + screenText2(pr.getWindow().getDecorView()));
        pr.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        advance(500);
        System.out.println("PREF2 " + com.ixvevel.bombaytimes.settings.SettingsManager.getInstance().getString("IMAGE_DOWNLOAD_STATUS") + " " + server.requests().subList(before, server.requests().size()));
    }

    static String screenText2(android.view.View v) { return String.join(" | ", texts(v)); }

    static WebView findWeb(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWeb(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
