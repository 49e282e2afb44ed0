/*
 * Shows a three-column grid of explore sections fetched from a configured feed URL, with a
 * progress bar while loading and a retryable error view on failure. The binding comes from
 * onCreateView, which the fragment lifecycle runs before onActivityCreated triggers initViews.
 * initViews builds the recycler view, adapter and divider, then calls loadSections. Its callback
 * either hands the parsed result to showSections or shows an error view whose action reloads.
 * showSections places the grid in the layout container and, if a section id was given through
 * newInstanceForSection, opens the matching section once.
 */
package com.ixvevel.bombaytimes.section;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.ActionListener;
import com.ixvevel.bombaytimes.databinding.ErrorContainerBinding;
import com.ixvevel.bombaytimes.model.Section;
import com.ixvevel.bombaytimes.model.Sections;
import com.ixvevel.bombaytimes.ui.GridDividerDecoration;
import com.ixvevel.bombaytimes.views.ExploreAdapter;

import java.util.ArrayList;

public class ExploreFragment extends BaseFragment {
    private ErrorContainerBinding binding;
    private RecycleMultiItemView multiItemView;
    private SingleItemRecycleAdapter adapter;
    private ArrayList<RecycleAdapterParams> adapterParams;
    private String sectionId;

    public ExploreFragment() {
    }


    private void loadSections() {
        String url = AppConfig.exploreUrl;

        // Timing under id 1 starts here and is stopped only for a fresh network response; cached
        // results and failures clear it instead, so only a network load produces a timing.
        AnalyticsManager.getInstance().startTiming(1,context.getString(R.string.event_category_explore),"");
        // The JSON body is parsed into Sections, which showSections checks for before drawing
        // anything.
        FeedParams.GetParamBuilder feedParamBuilders = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        hideLoading();
                        // The cast relies on the feed manager delivering a FeedResponse for this
                        // request.
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            // Any exception while building the grid is logged to Crashlytics
                            // instead of propagating, so the callback still reaches the timing
                            // step below.
                            try {
                                showSections(feedResponse.getBusinessObj());
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
                            }
                            if (!feedResponse.isDataFromCache()) {
                                AnalyticsManager.getInstance().stopTiming(1,context.getString(R.string.event_category_explore),"");
                            } else {
                                AnalyticsManager.getInstance().clearTimings(1);
                            }
                        } else {
                            AnalyticsManager.getInstance().clearTimings(1);
                            // The error view's action shows the spinner and calls loadSections
                            // again, so each retry repeats the whole request and timing cycle.
                            AppUtils.showErrorView(context, binding.viewError, feedResponse, new ActionListener() {
                                @Override
                                public void onAction() {
                                    showLoading();
                                    loadSections();
                                }
                            });

                        }

                    }
                }).setModelClassForJson(Sections.class);

        // Ties the request to this fragment instance's id set in BaseFragment.onCreate.
        feedParamBuilders.setActivityTaskId(activityTaskId);
        FeedParams.FeedParam feedParams = feedParamBuilders.build();
        FeedManager.getInstance().executeRequest(feedParams);

    }

    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    public static ExploreFragment newInstance() {
        ExploreFragment exploreFragment = new ExploreFragment();
        return exploreFragment;
    }

    /**
     * The id is kept until the first populated load and compared case-insensitively, so "movies"
     * would match a section id of "Movies".
     */
    public static ExploreFragment newInstanceForSection(String sectionId) {
        ExploreFragment exploreFragment = new ExploreFragment();
        exploreFragment.sectionId = sectionId;
        return exploreFragment;
    }

    /**
     * Returns without changing the container for a null result, a non-Sections object, or an empty
     * or missing item list.
     */
    private void showSections(BusinessObject businessObject) {
        if (businessObject == null)
            return;
        if (businessObject instanceof Sections) {
            Sections sections = (Sections) businessObject;
            if (sections.getArrlistItem() != null && sections.getArrlistItem().size() > 0) {
                ExploreAdapter adapter = new ExploreAdapter(context);
                RecycleAdapterParams params = new RecycleAdapterParams(sections.getArrlistItem(), adapter);
                // Three columns match the span given to GridDividerDecoration in initViews, so
                // dividers line up with the grid.
                params.setNumOfColumn(3);
                adapterParams.add(params);
                if(adapterParams.size() > 0){
                    this.adapter.setAdapterParams(adapterParams);
                    multiItemView.setAdapter(this.adapter);
                }
                binding.progressBar.setVisibility(View.GONE);
                // The container is touched only when the inflated layout provides it.
                if (binding.llContainer != null) {
                    binding.llContainer.setVisibility(View.VISIBLE);
                    // Clearing first keeps a single populated view in the container when this runs
                    // again, for example after a retry.
                    binding.llContainer.removeAllViews();
                    binding.llContainer.addView(multiItemView.getPopulatedView());
                }
                // Open the section requested at creation, if it is in the list
                if (sectionId != null) {
                    for (int i = 0, size = sections.getArrlistItem().size(); i < size; i++) {
                        Section section = (Section) sections.getArrlistItem().get(i);
                         if (section != null) {
                            // This local shadows the field, so the comparison below uses
                            // this.sectionId for the requested id.
                            String sectionId = section.getSectionId();
                            // Sections with an empty id are skipped; the first case-insensitive
                            // match is opened and the loop stops.
                            if (!TextUtils.isEmpty(sectionId) && sectionId.equalsIgnoreCase(this.sectionId)) {
                                adapter.openSection(section);
                                break;
                            }
                        }
                    }
                }
                // Cleared after any populated load, matched or not, so later loads never reopen
                // the requested section.
                sectionId = null;
            }
        }
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        ((BaseActivity) context).resetToolbar();
        multiItemView = new RecycleMultiItemView(context);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();
        // The divider drawable and the span of 3 give the grid its separators between cells.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider);
        GridDividerDecoration itemDecoration = new GridDividerDecoration(drawable, 3);
        multiItemView.getRecyclerView().addItemDecoration(itemDecoration);
        loadSections();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_recycler_container_padding, container, false);
        // The root returned here becomes the fragment's view; the binding field stays for the
        // loading, error and container updates.
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, so returning to this fragment counts again.
        AnalyticsManager.getInstance().trackScreenView(1, "/" + getString(R.string.event_category_explore), null);
    }
}
