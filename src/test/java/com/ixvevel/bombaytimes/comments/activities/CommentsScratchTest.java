package com.ixvevel.bombaytimes.comments.activities;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

public class CommentsScratchTest extends AppTestBase {
    @Test
    public void probe() {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).contains("Star pair"));
        RecyclerView rv = home.findViewById(R.id.recycleViewHome);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).toString().contains("Star pair")) row = rv.getChildAt(i);
        row.performClick();
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        android.view.ViewGroup pager = d.findViewById(R.id.view_pager);
        waitUntil("story", () -> page(pager, "Star pair") != null);
        page(pager, "Star pair").findViewById(R.id.ll_comment).performClick();
        CommentListingActivity c = awaitActivity(CommentListingActivity.class);
        try { waitUntil("comments", () -> screenText(c).contains("Winter")); } finally {
        System.out.println("COMMENTS " + screenText(c));
        System.out.println("REQ " + server.requests());
        RecyclerView r = c.listView.getRecyclerView();
        System.out.println("DBG0 root=" + c.binding.getRoot().getHeight() + " decor=" + c.getWindow().getDecorView().getHeight()+ " sw=" + c.listView.getPopulatedView().getHeight());
        advance(1000);
        android.view.ViewGroup col = (android.view.ViewGroup) c.binding.llContainer.getParent();
        for (int i = 0; i < col.getChildCount(); i++) System.out.println("DBGC " + col.getChildAt(i) + " " + col.getChildAt(i).getHeight() + " vis=" + col.getChildAt(i).getVisibility());
        System.out.println("DBG items=" + c.items.size() + " ad=" + c.adapter.getItemCount() + " rvch=" + r.getChildCount() + " llvis=" + c.binding.llContainer.getVisibility() + " h=" + c.binding.llContainer.getHeight() + " rvh=" + r.getHeight() + " ll=" + r.getLayoutManager() + " radapter=" + r.getAdapter() + " pb=" + c.binding.progressBar.getVisibility());
        }
    }

    static View page(android.view.ViewGroup pager, String headline) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (texts(v).toString().contains(headline) && v.findViewById(R.id.ll_comment) != null) return v;
        }
        return null;
    }
}
