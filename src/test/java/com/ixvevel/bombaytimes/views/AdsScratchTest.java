package com.ixvevel.bombaytimes.views;

import androidx.recyclerview.widget.RecyclerView;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.colombia.android.service.AdTask;
import org.junit.Test;

public class AdsScratchTest extends AppTestBase {
    @Test
    public void explore() {
        MainActivity home = launchToHome();
        waitUntil("rows", () -> { RecyclerView l = home.findViewById(R.id.recycleViewHome); return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 8; });
        RecyclerView l = home.findViewById(R.id.recycleViewHome);
        for (int i = 0; i < 3; i++) { l.scrollBy(0, 300); advance(500); waitUntil("y", () -> true); System.out.println("SCREEN" + i + " " + screenText(home)); }
        
        waitUntil("x", () -> true);
        l.scrollBy(0, -600); advance(300);
        tapText(l, "Ad 1.1");
        android.content.Intent in = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("INTENT " + in + " " + (in == null ? "" : in.getData() + " " + in.getExtras()));
        System.out.println("TRACKED " + com.ixvevel.colombia.android.network.UrlTracker.TRACKED);
        System.out.println("SCREEN " + screenText(home));
        System.out.println("REQS " + AdTask.REQUESTS);
        System.out.println("SERVER " + server.requests());
    }
}
