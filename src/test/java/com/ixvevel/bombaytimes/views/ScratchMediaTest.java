package com.ixvevel.bombaytimes.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

public class ScratchMediaTest extends AppTestBase {

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View c = clickable(((ViewGroup) v).getChildAt(i)); if (c != null) return c; }
        return null;
    }

    static void scroll(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) v.scrollBy(0, 400);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        for (int i = 0; v == null && i < 30; i++) {
            scroll(a.getWindow().getDecorView());
            advance(100);
            v = find(a.getWindow().getDecorView(), text);
        }
        if (v == null) throw new AssertionError("no " + text + " in " + screenText(a));
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.hasOnClickListeners()) v = clickable(v);
        v.performClick();
    }

    @Test
    public void moviereview() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).length() > 100);
        tap(home, "Explore");
        advance(500);
        waitUntil("explore", () -> find(home.getWindow().getDecorView(), "Movie Reviews") != null);
        tap(home, "Movie Reviews");
        waitUntil("reviews", () -> screenText(home).contains("Monsoon Letters movie review"));
        System.out.println("LIST: " + screenText(home));
        tap(home, "Monsoon Letters movie review");
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        advance(500);
        waitUntil("review", () -> screenText(d).contains("Rhea Sen"));
        advance(1000);
        System.out.println("DETAIL: " + screenText(d));
        System.out.println(server.requests());
    }

    static View page(NewsDetailActivity d) {
        androidx.viewpager.widget.ViewPager p = d.findViewById(com.ixvevel.bombaytimes.R.id.view_pager);
        return p.findViewWithTag(p.getCurrentItem() + 2131821006);
    }

    static void signUp(String email) {
        com.sybezo.reader.activities.login.activities.LoginSignUpActivity l = awaitActivity(com.sybezo.reader.activities.login.activities.LoginSignUpActivity.class);
        l.findViewById(com.ixvevel.bombaytimes.R.id.tv_signup).performClick();
        advance(100);
        type(l, com.ixvevel.bombaytimes.R.id.input_name, "Rita");
        type(l, com.ixvevel.bombaytimes.R.id.input_email, email);
        type(l, com.ixvevel.bombaytimes.R.id.input_password, "pass#123");
        type(l, com.ixvevel.bombaytimes.R.id.input_password_confirm, "pass#123");
        l.findViewById(com.ixvevel.bombaytimes.R.id.button_signup).performClick();
        waitUntil("otp screen", () -> l.findViewById(com.ixvevel.bombaytimes.R.id.input_otp) != null);
        type(l, com.ixvevel.bombaytimes.R.id.input_otp, h.a.a.a.otp(email));
        l.findViewById(com.ixvevel.bombaytimes.R.id.button_verify).performClick();
        waitUntil("signed in", l::isFinishing);
    }

    static void type(Activity a, int id, String text) {
        ((com.sybezo.reader.activities.login.views.TOIInputView) a.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void rate() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).length() > 100);
        tap(home, "Explore");
        advance(500);
        waitUntil("explore", () -> find(home.getWindow().getDecorView(), "Movie Reviews") != null);
        tap(home, "Movie Reviews");
        waitUntil("reviews", () -> screenText(home).contains("Monsoon Letters movie review"));
        tap(home, "Monsoon Letters movie review");
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        waitUntil("review", () -> page(d) != null && texts(page(d)).contains("Rate this"));
        page(d).findViewById(com.ixvevel.bombaytimes.R.id.rl_rate).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(d);
        signUp("rita" + System.nanoTime() + "@example.com");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(d);
        NewsDetailActivity d2 = awaitActivity(NewsDetailActivity.class);
        waitUntil("review", () -> page(d2) != null && texts(page(d2)).contains("Rate this"));
        advance(500);
        page(d2).findViewById(com.ixvevel.bombaytimes.R.id.rl_rate).performClick();
        advance(500);
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment) d2.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        View dv = f.getDialog().getWindow().getDecorView();
        System.out.println("DIALOG: " + texts(dv));
        ((android.widget.SeekBar) dv.findViewById(com.ixvevel.bombaytimes.R.id.seekbar)).setProgress(65);
        System.out.println("DIALOG: " + texts(dv));
        ((TextView) dv.findViewById(com.ixvevel.bombaytimes.R.id.et_review)).setText("Lovely film");
        System.out.println("enabled " + dv.findViewById(com.ixvevel.bombaytimes.R.id.tv_submit).isEnabled());
        dv.findViewById(com.ixvevel.bombaytimes.R.id.tv_submit).performClick();
        waitUntil("posted", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        advance(500);
        System.out.println("PAGE: " + texts(page(d2)));
        System.out.println(server.requests());
    }

    @Test
    public void search() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).length() > 100);
        org.robolectric.Shadows.shadowOf(home).clickMenuItem(com.ixvevel.bombaytimes.R.id.action_search);
        com.ixvevel.bombaytimes.activity.SearchActivity s = awaitActivity(com.ixvevel.bombaytimes.activity.SearchActivity.class);
        android.widget.EditText in = s.findViewById(com.ixvevel.bombaytimes.R.id.et_search);
        in.setText("monsoon");
        in.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil("results", () -> screenText(s).contains("results for"));
        advance(500);
        System.out.println("SEARCH: " + screenText(s));
        System.out.println(server.requests());
    }

    @Test
    public void gallery() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).length() > 100);
        tap(home, "Throwback");
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        waitUntil("photos", () -> page(d) != null && texts(page(d)).contains("1/4"));
        advance(500);
        System.out.println("GALLERY: " + texts(page(d)));
        for (int i = 0; i < 5; i++) { scroll(page(d)); advance(300); }
        System.out.println("GALLERY2: " + texts(page(d)));
        page(d).findViewById(com.ixvevel.bombaytimes.R.id.image_icon).performClick();
        Activity o = awaitActivity(com.ixvevel.bombaytimes.activity.PhotoStoryOverflowActivity.class);
        advance(1000);
        System.out.println("OVERFLOW: " + screenText(o));
        System.out.println(server.requests());
    }

    @Test
    public void photostory() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).length() > 100);
        tap(home, "Red carpet looks of the week");
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        advance(500);
        waitUntil("photos", () -> page(d) != null && texts(page(d)).contains("Gold sequins"));
        System.out.println("DETAIL: " + texts(page(d)));
        for (int i = 0; i < 6; i++) { scroll(page(d)); advance(300); androidx.recyclerview.widget.RecyclerView rv = page(d).findViewById(com.ixvevel.bombaytimes.R.id.recycleViewHome); System.out.println("P: " + rv.getAdapter().getItemCount() + " h=" + rv.getHeight() + " ch=" + rv.getChildCount() + " " + texts(page(d))); }
        System.out.println(server.requests());
    }
}
