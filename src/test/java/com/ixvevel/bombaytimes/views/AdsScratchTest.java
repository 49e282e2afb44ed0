package com.ixvevel.bombaytimes.views;

import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.colombia.android.service.AdTask;
import org.junit.Test;

public class AdsScratchTest extends AppTestBase {
    static View page(NewsDetailActivity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        return pager.findViewWithTag(pager.getCurrentItem() + 2131821006);
    }
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) { T f = find(((ViewGroup) v).getChildAt(i), c); if (f != null) return f; }
        return null;
    }
    @Test
    public void dfp() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("explore", () -> screenText(home).contains("Entertainment"));
        System.out.println("EXP " + screenText(home));
        RecyclerView grid = home.findViewById(R.id.recycleViewHome);
        for (int i = 0; i < grid.getChildCount(); i++) if (texts(grid.getChildAt(i)).contains("Bollywood")) grid.getChildAt(i).performClick();
        waitUntil("header", () -> screenText(home).contains("/bt/header/bollywood"));
        System.out.println("HOME " + screenText(home));
        tapText(home.findViewById(R.id.recycleViewHome), "Star pair");
        NewsDetailActivity a = awaitActivity(NewsDetailActivity.class);
        waitUntil("story", () -> page(a) != null && texts(page(a)).toString().contains("/bt/mrec/101"));
        System.out.println("PAGE " + texts(page(a)));
    }
    @Test
    public void explore() {
        MainActivity home = launchToHome();
        RecyclerView l = home.findViewById(R.id.recycleViewHome);
        tapText(l, "Star pair of Monsoon Letters");
        NewsDetailActivity a = awaitActivity(NewsDetailActivity.class);
        waitUntil("story", () -> page(a) != null && texts(page(a)).toString().contains("/bt/mrec/101"));
        NestedScrollView sv = find(page(a), NestedScrollView.class);
        System.out.println("SV " + sv + " h=" + sv.getHeight() + " child=" + sv.getChildAt(0).getHeight());
        sv.scrollTo(0, 100000);
        waitUntil("recs", () -> texts(page(a)).toString().contains("Around the web"));
        System.out.println("PAGE " + texts(page(a)));
        System.out.println("REQS " + AdTask.REQUESTS);
        tapText(page(a), "Story 1.1");
        android.content.Intent in = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("INTENT " + in + " " + (in == null ? "" : in.getData()));
        tapText(page(a), "Ad 1.2");
        in = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("INTENT " + in + " " + (in == null ? "" : in.getData()));
        tapText(page(a), "Next story");
        advance(1000);
        System.out.println("PAGER " + ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
