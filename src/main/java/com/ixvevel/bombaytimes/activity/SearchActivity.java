/*
 * Runs a news search against the configured search feed and lists the results, and remembers
 * recent queries to offer when no query is given. onCreate either shows the stored past queries or
 * fills the toolbar input and calls search, and the editor action does the same with the typed
 * text. search stores the query through rememberQuery, logs a screen view and fetches the feed;
 * its callback builds a title row and one row per item, which showList puts into the container.
 * getPastQueries and rememberQuery share the list stored under "SEARCH_PAST_QUERIES", kept newest
 * first and at most MAX_PAST_QUERIES long.
 */
package com.ixvevel.bombaytimes.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.databinding.SearchToolbarBindingImpl;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.ui.SectionViewFactory;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.ixvevel.bombaytimes.views.SearchPastAdapter;
import com.ixvevel.bombaytimes.views.SearchTitleAdapter;

import java.util.ArrayList;

/**
 * Searches the search feed for the query typed in the toolbar or given in "KEY_QUERY" and lists
 * the results; with no query it offers the past ones.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Cap on the stored list: rememberQuery drops entries from the end beyond it, so an eleventh
     * distinct query pushes the oldest one out.
     */
    private static final int MAX_PAST_QUERIES = 10;

    /**
     * Set once in onCreate before any search can run, then used by the callbacks to reach the
     * input, progress bar and list container.
     */
    private SearchToolbarBindingImpl binding;
    /**
     * Picks the row view for each result from the result's template in the search callback.
     */
    private SectionViewFactory viewFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        viewFactory = new SectionViewFactory(this);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                search(textView.getText().toString().trim());
                return true;
            }
        });
        // A caller can pass a ready query; an absent or empty extra falls back to the past-queries
        // list.
        String query = getIntent().getStringExtra("KEY_QUERY");
        if (TextUtils.isEmpty(query)) {
            showPastQueries();
        } else {
            // The text is set before searching so the toolbar shows the query the results belong
            // to.
            binding.searchInput.setText(query);
            search(query);
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<String> getPastQueries() {
        // Anything under the key that is not an ArrayList, including nothing at all, yields a
        // fresh empty list, so callers never get null.
        Object saved = SettingsManager.getInstance().getObject("SEARCH_PAST_QUERIES");
        return saved instanceof ArrayList ? (ArrayList<String>) saved : new ArrayList<String>();
    }

    /**
     * Replaces whatever the container shows with a new list view built for rows and hides the
     * progress bar; an empty rows list leaves the container blank.
     */
    private void showList(ArrayList<RecycleAdapterParams> rows) {
        RecycleMultiItemView listView = new RecycleMultiItemView(this);
        SingleItemRecycleAdapter adapter = new SingleItemRecycleAdapter();
        adapter.setAdapterParams(rows);
        listView.setAdapter(adapter);
        binding.progressBar.setVisibility(View.GONE);
        binding.listContainer.removeAllViews();
        binding.listContainer.addView(listView.getPopulatedView());
    }

    private void showPastQueries() {
        ArrayList<String> queries = getPastQueries();
        ArrayList<RecycleAdapterParams> rows = new ArrayList<>();
        // With no stored queries no title row is added either, so the screen stays blank rather
        // than showing a heading over nothing.
        if (!queries.isEmpty()) {
            rows.add(new RecycleAdapterParams(null, new SearchTitleAdapter(this, "Past searches")));
            // One adapter instance serves every past-query row; the rows differ only by their
            // query string.
            SearchPastAdapter pastAdapter = new SearchPastAdapter(this);
            for (String query : queries) {
                rows.add(new RecycleAdapterParams(query, pastAdapter));
            }
        }
        showList(rows);
    }

    private void rememberQuery(String query) {
        ArrayList<String> queries = getPastQueries();
        // Removing first moves a repeated query to the front instead of storing it twice: with [a,
        // b, c], a search for b gives [b, a, c].
        queries.remove(query);
        queries.add(0, query);
        // Trims from the end, which holds the oldest queries.
        while (queries.size() > MAX_PAST_QUERIES) {
            queries.remove(queries.size() - 1);
        }
        SettingsManager.getInstance().putObject("SEARCH_PAST_QUERIES", queries);
    }

    private void search(final String query) {
        // An empty query or no configured search feed does nothing: the keyboard stays, nothing is
        // stored and no request is sent.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(AppConfig.feedSearch)) {
            return;
        }
        AppUtils.hideKeyboard(this);
        // The query is stored before the request, so it is listed among past searches even when
        // the request fails.
        rememberQuery(query);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The analytics path carries the raw query, while the request URL below carries it
        // encoded.
        final String gtmPath = "/search/" + query;
        AnalyticsManager.getInstance().trackScreenView(1, gtmPath, null);
        // The query is percent-encoded into the "<query>" placeholder, so "red carpet" goes in as
        // "red%20carpet".
        String url = AppConfig.feedSearch.replace("<query>", Uri.encode(query));
        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // The reply can arrive after the screen began closing; returning here keeps it
                // from touching the views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                FeedResponse feedResponse = (FeedResponse) response;
                // Hidden before the success check so a failed request leaves no spinner behind the
                // error toast.
                binding.progressBar.setVisibility(View.GONE);
                if (!feedResponse.hasSucceeded()) {
                    AppUtils.showErrorToast(SearchActivity.this, feedResponse);
                    return;
                }
                NewsItems results = (NewsItems) feedResponse.getBusinessObj();
                // A missing business object or item list counts as zero results. The title row is
                // still shown, e.g. 0 results for "abc".
                ArrayList<NewsItems.NewsItem> items = results == null ? null : results.getArrlistItem();
                ArrayList<RecycleAdapterParams> rows = new ArrayList<>();
                rows.add(new RecycleAdapterParams(null, new SearchTitleAdapter(SearchActivity.this,
                        (items == null ? 0 : items.size()) + " results for \"" + query + "\"")));
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        // Each view model gets the whole result list, its index i and the same
                        // analytics path; the row view is chosen by the item's template.
                        rows.add(new RecycleAdapterParams(new NewsItemViewModel(SearchActivity.this, i, items, gtmPath),
                                viewFactory.getViewForSection(items.get(i).getTemplate(), null)));
                    }
                }
                showList(rows);
            }
        });
        // Marked isToBeRefreshed(true), which the video feed request in VideoPlayActivity does not
        // set.
        params.setModelClassForJson(NewsItems.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(params.build());
    }

    /**
     * No search item on the search screen itself.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being displayed on this screen.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first. Only a screen opened with IS_FROM_DEEPLINK set to true
        // then calls navigateToHome.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false)) {
            navigateToHome();
        }
    }
}
