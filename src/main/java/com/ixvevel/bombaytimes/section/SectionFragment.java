/*
 * Shows a scrollable news list for one section or one API URL: it fetches a Sections feed and
 * turns its featured items, sub-sections, ad templates, horizontal strips and filters into
 * RecycleAdapterParams rows in adapterParams, which a SingleItemRecycleAdapter renders. initViews
 * builds the ad view factory, the list view and its scroll listener, then calls loadSections,
 * whose response goes to bindSections; that rebuilds the rows, attaches them, adds sub-sections
 * and filters, and inserts a header ad at the top once it loads. Choosing a filter calls
 * loadFilteredSection, which keeps the rows up to and including the filter row and replaces the
 * rest. Later pages come through loadPage and appendFeatured, and featuredItems collects every
 * item below the filter so row indexes stay absolute. All row changes are paired with adapter
 * notify calls on the same indexes.
 */
package com.ixvevel.bombaytimes.section;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.AdManager;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AdConfig;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.ActionListener;
import com.ixvevel.bombaytimes.databinding.ProgressListBinding;
import com.ixvevel.bombaytimes.model.AdItem;
import com.ixvevel.bombaytimes.model.FilterItem;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.Pagination;
import com.ixvevel.bombaytimes.model.Section;
import com.ixvevel.bombaytimes.model.Sections;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.bombaytimes.ui.SectionViewFactory;
import com.ixvevel.bombaytimes.views.BaseAdapterView;
import com.ixvevel.bombaytimes.views.DfpAdAdapter;
import com.ixvevel.bombaytimes.views.DividerAdapter;
import com.ixvevel.bombaytimes.views.FilterAdapter;
import com.ixvevel.bombaytimes.views.HeadingMoreAdapter;
import com.ixvevel.bombaytimes.views.HorizontalScrollAdapter;
import com.ixvevel.bombaytimes.views.ProgressBarAdapter;
import com.ixvevel.colombia.android.service.ColombiaAdManager;

import java.util.ArrayList;

/**
 * Receives pull-to-refresh callbacks from the list view; every network callback below returns
 * early once the fragment is no longer added.
 */
public class SectionFragment extends BaseFragment implements MultiListInterfaces.OnPullToRefreshListener {

    /**
     * Row position at or past which the pinned filter bar is shown; -1 means unset, and the scroll
     * listener then does nothing. bindSections sets it one past the rows it builds, and the header
     * ad raises it by one when filters exist.
     */
    private int filterThreshold = -1;
    /**
     * Makes the filter view go into llProgress only once; after that the scroll listener only
     * toggles its visibility.
     */
    private boolean filtersShown = false;
    private SingleItemRecycleAdapter adapter;
    private RecycleMultiItemView listView;
    /**
     * Row list shared with the adapter; each insert or remove must be matched by a notify call
     * with the same indexes, or the visible list drifts from the data.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    private ProgressListBinding binding;
    private FilterAdapter filterAdapter;
    private String requestUrl;
    /**
     * Number of leading rows kept when a filter result replaces the list: every row up to and
     * including the filter row.
     */
    private int headerCount;
    /**
     * The in-list filter row; it is added to adapterParams only when the first non-empty filter
     * result arrives.
     */
    private RecycleAdapterParams filterParams;
    /**
     * Scratch holder reused by every row builder and by async callbacks; it only holds the row
     * built most recently.
     */
    private RecycleAdapterParams currentParams;
    private ArrayList<FilterItem> filters;
    private Section section;
    private boolean isTabbed;
    private String apiUrl;
    /**
     * Items of the current filter, page after page; its indexes are the ones passed to
     * NewsItemViewModel, and a new filter result clears it.
     */
    private ArrayList<NewsItems.NewsItem> featuredItems;
    /**
     * Progress row appended while the first filter loads; appendFeatured removes it before adding
     * items.
     */
    private RecycleAdapterParams loaderParams;
    private NewsItemViewModel featuredAdapter;
    /**
     * Read by load-more listeners when they fire, so the newest pagination response sets the page
     * limit they see.
     */
    private int totalPages = 0;
    private SectionViewFactory adViewFactory;
    /**
     * Ad settings from the latest sections response; its id goes to every ad-template row, or ""
     * when it is null.
     */
    private AdItem adItem;
    private ColombiaAdManager colombiaAdManager;

    /**
     * The pinned bar is a second view taken from filterAdapter, placed in llProgress above the
     * list, and separate from the in-list filter row.
     */
    private void showFilters() {

        if (!filtersShown) {
            binding.llProgress.removeAllViews();
            binding.llProgress.addView(filterAdapter.getView(null, null));
            filtersShown = true;
        }
    }

    /**
     * All sections destined to be displayed as per the heirarchy are
     * added in this method.
     */
    private void addSections(Sections sectionItems) {
        int prevIndex;
        // Each sub-section adds a heading row and then its featured rows from index 0. For
        // example, with 10 rows and two sections of 3 plain items each, rows 10 to 17 are added
        // and the notify covers (10, 8). Items with the hscroll template add no row here.
        if (sectionItems.getSections() != null && !sectionItems.getSections().isEmpty()) {
            prevIndex = adapterParams.size();
            for (Section sec : sectionItems.getSections()) {
                currentParams = new RecycleAdapterParams(sec, new HeadingMoreAdapter(context, subtitle));
                adapterParams.add(currentParams);
                addFeaturedRange(0, sec.getFeatured());
            }
            adapter.notifyItemRangeHasInserted(prevIndex, adapterParams.size() - prevIndex);
        }

        // Selecting a filter reloads the rows below the filter row. A loader row is shown, and the
        // first filter is requested at once, so the list first shows filter 0's items.
        if (sectionItems.getFilters() != null && !sectionItems.getFilters().isEmpty()) {
            filters = sectionItems.getFilters();
            filterAdapter = new FilterAdapter(context, filters, new FilterAdapter.FilterSelectionListener() {
                @Override
                public void onFilterSelected(FilterItem selectedItem) {
                    loadFilteredSection(selectedItem.getName(), selectedItem.getUrl());
                }
            });
            filterParams = new RecycleAdapterParams(null, filterAdapter);
            // This local adapter hides the field, so the notify call two lines down names
            // this.adapter.
            ProgressBarAdapter adapter = new ProgressBarAdapter(context);
            loaderParams = new RecycleAdapterParams(null, adapter);
            adapterParams.add(loaderParams);
            this.adapter.notifyDatahasChanged();
            loadFilteredSection(sectionItems.getFilters().get(0).getName(), sectionItems.getFilters().get(0).getUrl());
        }
    }

    private String getEventCategory() {

        // getString needs the fragment to be attached, so a detached fragment gets an empty
        // category.
        if (!isAdded()) {
            return "";
        } else if (section != null) {
            return getString(R.string.event_category_explore);
        } else {
            return getString(R.string.event_category_top_news);
        }


    }

    /**
     * Builds the analytics path from the title argument and the section name, or the top-news
     * string when there is no section. For example, title "home" and section "Movies" give
     * "home/Movies".
     */
    private String buildGtmPath() {

        String reportPath = title + "/";

        if (section != null) {
            reportPath += section.getName();
        } else {
            reportPath += getString(R.string.event_category_top_news);
        }

        return reportPath;
    }

    private void loadSections(final boolean isDueToPullToRefresh) {
        // Timing slot 1 is stopped only on a fresh network success; a cached result or a failure
        // clears it, so times from the cache are never reported.
        AnalyticsManager.getInstance().startTiming(1, getEventCategory(), subtitle);

        // apiUrl wins over the section's default URL. The result is kept in a field because the
        // load-more listener from bindSections builds page URLs from it.
        requestUrl = "";
        if (!TextUtils.isEmpty(apiUrl)) {
            requestUrl =  apiUrl;
        } else if( section != null &&  !TextUtils.isEmpty(section.getDefaulturl())) {
            requestUrl = section.getDefaulturl();
            // Tabbed fragments leave the toolbar title to their host.
            if( !isTabbed) {
                ((BaseActivity) context).setToolbarTitle(section.getName());

            }
        }

        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(requestUrl,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        // The response can arrive after the fragment is detached, when views and
                        // getString can no longer be used.
                        if( !isAdded() ) {
                            return;
                        }
                        hideLoader();
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            if( !feedResponse.isDataFromCache()) {
                                AnalyticsManager.getInstance().stopTiming(1, getEventCategory(), subtitle);
                            } else {
                                AnalyticsManager.getInstance().clearTimings(1);
                            }
                            // Any exception while binding is logged to Crashlytics and the list
                            // keeps its earlier state.
                            try {
                                Sections events = (Sections) feedResponse.getBusinessObj();
                                if (events != null)
                                    bindSections(events);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log(" "+e.getLocalizedMessage());
                            }
                        } else {
                            AnalyticsManager.getInstance().clearTimings(1);
                            // A failed refresh only shows a toast and keeps the current list. A
                            // failed first load shows the error view, whose retry shows the loader
                            // and repeats a non-refresh load.
                            if (isDueToPullToRefresh) {
                                AppUtils.showErrorToast(context, feedResponse);
                            } else {
                                AppUtils.showErrorView(context, binding.viewError, feedResponse, new ActionListener() {
                                    @Override
                                    public void onAction() {
                                        showLoader();
                                        loadSections(false);
                                    }
                                });
                            }
                        }

                        // Ends the refresh spinner on success and on failure.
                        if (isDueToPullToRefresh) {
                            listView.pullToRefreshComplete();
                        }
                    }
                });

        params.setModelClassForJson(Sections.class).setActivityTaskId(activityTaskId).isToBeRefreshed(isDueToPullToRefresh);
        FeedManager.getInstance().executeRequest(params.build());

    }

    private void loadFilteredSection(final String filterName, final String url) {
        // Adds the filter name to the section path, for example "home/Movies/Latest", and uses it
        // as the timing label.
        final String trackingPath = buildGtmPath() + "/"+filterName;
        AnalyticsManager.getInstance().startTiming(1, getEventCategory(),  trackingPath);

        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        if( !isAdded() ) {
                            return;
                        }
                        // The filter's progress dialog closes whatever the result.
                        ((BaseActivity) context).dismissProgressDialog();
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {

                            if( !feedResponse.isDataFromCache()) {
                                AnalyticsManager.getInstance().stopTiming(1, getEventCategory(), trackingPath);
                            } else {
                                AnalyticsManager.getInstance().clearTimings(1);
                            }


                            try {
                                final Sections businessObj = (Sections) feedResponse.getBusinessObj();
                                if (businessObj != null) {

                                    // An empty filtered result leaves the current rows, including
                                    // any loader row, in place.
                                    if (businessObj.getFeatured() == null || businessObj.getFeatured().isEmpty()) {
                                        return;
                                    }

                                    // Page URLs for this listener come from the filter URL and not
                                    // from requestUrl. For example, with totalPages 3, pages 2 and
                                    // 3 are loaded and a request for page 4 removes the listener.
                                    if (businessObj.getPagination() != null) {

                                        totalPages = Pagination.getTotalPages(businessObj.getPagination());
                                        if (totalPages > 1) {
                                            listView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                                @Override
                                                public void loadMoreData(int currentPage) {
                                                    if (currentPage <= totalPages) {
                                                        String pageUrl = CommonUtils.appendPageParam(url, currentPage, businessObj.getPagination());
                                                        loadPage(pageUrl);
                                                    } else {
                                                        listView.removeLoadMoreListener();
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // The filter row is appended once, and headerCount becomes one
                                    // past it. For example, with the filter row at 6 and 15 rows,
                                    // headerCount is 7 and rows 7 to 14 are removed with notify
                                    // (7, 8).
                                    if (filterParams != null) {
                                        if(!adapterParams.contains(filterParams)) {
                                            adapterParams.add(filterParams);
                                            adapter.notifyItemHasInserted(adapterParams.size() - 1);
                                        }
                                        headerCount = adapterParams.indexOf(filterParams) + 1;
                                    }
                                    if (headerCount != adapterParams.size()) {
                                        int oldSize = adapterParams.size();
                                        adapterParams.subList(headerCount, adapterParams.size()).clear();
                                        adapter.notifyItemRangeHasRemoved(headerCount, oldSize - headerCount);
                                    }
                                    // Clearing the items makes appendFeatured number the new
                                    // result from 0.
                                    featuredItems.clear();
                                    appendFeatured(businessObj);
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log(" "+e.getLocalizedMessage());
                            }
                        } else {
                            AnalyticsManager.getInstance().clearTimings(1);
                        }

                    }
                });
        params.setModelClassForJson(Sections.class).setActivityTaskId(activityTaskId);
        FeedManager.getInstance().executeRequest(params.build());
    }

    private void loadHorizontalScroll(final String title, final String url, final int index) {
        //only load horizontal scroll if data is present
        final RecycleAdapterParams anchorParams = index > 0 ? adapterParams.get(index - 1) : null;

        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        if( !isAdded() ) {
                            return;
                        }
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            try {
                                final Sections businessObj = (Sections) feedResponse.getBusinessObj();
                                if (businessObj != null) {
                                    if (businessObj.getFeatured() == null || businessObj.getFeatured().isEmpty()) {
                                        return;
                                    }
                                    // An index of 0 with no anchor puts the strip at the top. If
                                    // the anchor has left the list, indexOf gives -1 and insertAt
                                    // 0, and the strip is dropped.
                                    int insertAt = anchorParams != null ? adapterParams.indexOf(anchorParams) + 1 : 0;
                                    if (anchorParams != null && insertAt == 0) {
                                        return;
                                    }
                                    ArrayList<NewsItems.NewsItem> featuredItems = businessObj.getFeatured();
                                    HorizontalScrollAdapter adapter = new HorizontalScrollAdapter(context, title, featuredItems, subtitle);
                                    currentParams = new RecycleAdapterParams(null, adapter);
                                    currentParams.setParamViewTypeUnique(true);
                                    adapterParams.add(insertAt, currentParams);
                                    // The local HorizontalScrollAdapter hides the field, so the
                                    // list adapter is named through SectionFragment.this.
                                    SectionFragment.this.adapter.notifyItemHasInserted(insertAt);
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log(" "+e.getLocalizedMessage());
                            }
                        }

                    }
                });
        params.setModelClassForJson(Sections.class).setActivityTaskId(activityTaskId);
        FeedManager.getInstance().executeRequest(params.build());
    }

    private void hideLoader() {
        // Hides both the spinner and any earlier error view.
        binding.progressBar.setVisibility(View.GONE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Appends one page of featured items below the current rows; an empty page adds nothing and
     * still removes the footer loader.
     */
    private void loadPage(String url) {
        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        if( !isAdded() ) {
                            return;
                        }
                        try {
                            FeedResponse feedResponse = (FeedResponse) response;
                            final Sections businessObj = (Sections) feedResponse.getBusinessObj();
                            if (businessObj != null && businessObj.getFeatured() != null && !businessObj.getFeatured().isEmpty()) {
                                appendFeatured(businessObj);
                            }
                            listView.removeFooterLoader();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log(" "+e.getLocalizedMessage());
                        }
                    }
                });
        params.setModelClassForJson(Sections.class).setActivityTaskId(hashCode());
        FeedManager.getInstance().executeRequest(params.build());
    }

    /**
     * The argument keys are read back in onCreateView. GTM_PATH is not set here, so title stays ""
     * unless the caller adds it.
     */
    public static Fragment newInstance(Section sec, boolean isTabbed) {
        SectionFragment fragment = new SectionFragment();
        Bundle data = new Bundle();
        data.putSerializable("KEY_SECTION", sec);
        data.putBoolean("KEY_IS_TABBED", isTabbed);
        fragment.setArguments(data);
        return fragment;
    }


    /**
     * Without a section, isTabbed reads as false and the analytics category is top news.
     */
    public static SectionFragment newInstanceFromApi(String apiUrl) {
        SectionFragment fragment = new SectionFragment();
        Bundle data = new Bundle();
        data.putString("KEY_API", apiUrl);
        fragment.setArguments(data);
        return fragment;
    }

    private void populateView() {
        // The adapter is attached only when there are rows, and it lays out at most 2 columns.
        if( adapterParams != null && ! adapterParams.isEmpty()) {
            adapter.setAdapterParams(adapterParams);
            adapter.setMaxColumnCount(2);
            listView.setAdapter(adapter);
        }
        binding.progressBar.setVisibility(View.GONE);
        // The container is cleared before the list view is added, so repeated binds such as a
        // refresh don't add the list twice.
        if( binding.llContainer != null) {
            binding.llContainer.setVisibility(View.VISIBLE);
            binding.llContainer.removeAllViews();
            binding.llContainer.addView(listView.getPopulatedView());
        }
    }

    /**
     * Starts at 1 because item 0 is drawn by the "top" row. For count 5, items 1 to 4 become
     * two-column rows. Items with an ad template are switched to the featured-ad template; the
     * others become "featured" news rows.
     */
    private void addLeadingFeatured(Sections events, int count) {
        for (int i = 1; i < count; i++) {
            AdConfig.AdTemplate template = AdConfig.AdTemplate.fromTemplate( events.getFeatured().get(i).getTemplate());
            BaseAdapterView adapter;
            if (template != null) {
                events.getFeatured().get(i).setTemplate(AdConfig.AdTemplate.TEMPLATE_FEATURED_AD.toString());
                adapter  = adViewFactory.getViewForSection(events.getFeatured().get(i).getTemplate(), (adItem != null) ? adItem.getId() : "");
                currentParams = new RecycleAdapterParams(events.getFeatured().get(i), adapter);
            } else {
                adapter  = adViewFactory.getViewForSection("featured", null);
                events.getFeatured().get(i).setViewType("featured");
                featuredAdapter = new NewsItemViewModel(context, i, events.getFeatured(), subtitle);
                currentParams = new RecycleAdapterParams(featuredAdapter, adapter);
            }
            currentParams.setNumOfColumn(2);
            adapterParams.add(currentParams);

        }
    }

    private void bindSections(final Sections sections) {
        // The old rows are dropped here; the adapter sees the new list when populateView sets it
        // again.
        adapterParams.clear();
        BaseAdapterView adapter;
        adItem = sections.getAd();

        if (sections.getFeatured() != null && !sections.getFeatured().isEmpty()) {
            // For this one section id, every item gets a row built from its own template, with no
            // top row and no divider.
            if (section != null && !TextUtils.isEmpty(section.getSectionId()) && section.getSectionId().equals("MovieReviews-01")) {
                for (int i = 0; i < sections.getFeatured().size(); i++) {
                    AdConfig.AdTemplate template = AdConfig.AdTemplate.fromTemplate(sections.getFeatured().get(i).getTemplate());
                    if (template != null) {
                        adapter  = adViewFactory.getViewForSection(sections.getFeatured().get(i).getTemplate(), (adItem != null) ? adItem.getId() : "");
                        currentParams = new RecycleAdapterParams(sections.getFeatured().get(i), adapter);
                    } else {
                        adapter = adViewFactory.getViewForSection(sections.getFeatured().get(i).getTemplate(), null);
                        sections.getFeatured().get(i).setViewType("featured");
                        featuredAdapter = new NewsItemViewModel(context, i, sections.getFeatured(), subtitle);
                        currentParams = new RecycleAdapterParams(featuredAdapter, adapter);
                    }
                    adapterParams.add(currentParams);
                }
                filterThreshold = adapterParams.size() + 1;

            } else {
                // Otherwise item 0 becomes a single-column top row.
                adapter = adViewFactory.getViewForSection("top", null);
                featuredAdapter = new NewsItemViewModel(context, 0, sections.getFeatured(), subtitle);
                currentParams = new RecycleAdapterParams(featuredAdapter, adapter);
                currentParams.setNumOfColumn(1);
                adapterParams.add(currentParams);

                // With filters or sub-sections, all remaining featured items become two-column
                // leading rows, and the filter threshold falls just past them.
                if (sections.getFilters() != null || sections.getSections() != null) {
                    addLeadingFeatured(sections, sections.getFeatured().size());
                    filterThreshold = adapterParams.size() + 1;
                } else {
                    DividerAdapter dividerAdapter = new DividerAdapter(context);
                    final RecycleAdapterParams dividerParams = new RecycleAdapterParams(null, dividerAdapter);
                    // Defaults to 5 and is replaced by AppConfig.featureStoryNum when that parses
                    // as an integer. For example, with 12 items and 5, items 1 to 4 are leading
                    // rows, then a divider, then items 5 to 11 go through addFeaturedRange.
                    int featuredItemSize = 5;
                    try {
                        featuredItemSize = Integer.valueOf(AppConfig.featureStoryNum);
                    } catch (NumberFormatException e) {
                        //do nothing
                    }
                    if (sections.getFeatured().size() > featuredItemSize) {
                        // add leading stories leaving 1 to the top
                        addLeadingFeatured(sections, featuredItemSize);
                        adapterParams.add(dividerParams);
                        addFeaturedRange(featuredItemSize, sections.getFeatured());
                    } else {
                        addLeadingFeatured(sections, sections.getFeatured().size());
                    }

                    if (sections.getPagination() != null) {
                        totalPages = Pagination.getTotalPages(sections.getPagination());

                        // With more than one page, a divider goes before the paged items even when
                        // there were too few items to add one above.
                        if (totalPages > 1) {
                            if( !adapterParams.contains(dividerParams)){
                                adapterParams.add(dividerParams);
                            }
                            listView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                @Override
                                public void loadMoreData(int currentPage) {
                                    if (currentPage <= totalPages) {
                                        String pageUrl = CommonUtils.appendPageParam(requestUrl, currentPage, sections.getPagination());
                                        loadPage(pageUrl);
                                    } else {
                                        listView.removeLoadMoreListener();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

        // The adapter is attached before addSections, whose range notifications need it in place.
        populateView();

        if( sections.getFilters() != null || sections.getSections()!= null) {
            addSections(sections);
        }

        // Ad Always Top of Page
        ((BaseActivity) context).loadAdForSlot(context, adItem, "DFP_HEADER", new AdManager.AdManagerListener() {
            @Override
            public void AdLoaded(View adView) {
                DfpAdAdapter adAdapter = new DfpAdAdapter(context);
                currentParams = new RecycleAdapterParams(adView, adAdapter);
                currentParams.setNumOfColumn(1);
                adapterParams.add(0, currentParams);
                SectionFragment.this.adapter.notifyDatahasChanged();

                if (sections.getFilters() != null) {
                    filterThreshold += 1;
                }
            }

            @Override
            public void AdFailed(int errorCode) {
                //do nothing
            }
        });
    }

    private void appendFeatured(Sections businessObj) {
        // Removes the loader row before adding items so the insert range starts at the real end of
        // the list.
        int loaderIndex = adapterParams.indexOf(loaderParams);
        if (loaderIndex >= 0) {
            adapterParams.remove(loaderIndex);
            adapter.notifyItemRangeHasRemoved(loaderIndex, 1);
        }

        ArrayList<NewsItems.NewsItem> featuredItemsFromSevrer = businessObj.getFeatured();
        // Only the new items get rows, each with its absolute index. For example, with 10 items
        // held and 10 received, rows are built for indexes 10 to 19 and notified from
        // previousSize.
        int end = featuredItems.size();
        int previousSize = adapterParams.size();
        featuredItems.addAll(featuredItemsFromSevrer);
        addFeaturedRange(end, featuredItems);
        adapter.notifyItemRangeHasInserted(previousSize, adapterParams.size() - previousSize);

    }

    /**
     * Builds rows for items from start to the end of the list. Ad-template items get an ad view
     * with the ad id, or "", and the rest get a NewsItemViewModel holding the whole list and its
     * index.
     */
    private void addFeaturedRange(int start, ArrayList<NewsItems.NewsItem> items) {
        BaseAdapterView adapter;
        for (int i = start; i < items.size(); i++) {
            if( "hscroll".equalsIgnoreCase(items.get(i).getTemplate())){
                // No row is added here. The horizontal strip is fetched separately and inserted
                // later right after the row that precedes it at this moment, which is its slot
                // among its neighbours.
                loadHorizontalScroll(items.get(i).getName(), items.get(i).getDefaultUrl(), adapterParams.size());
            } else {
                if (AdConfig.AdTemplate.fromTemplate(items.get(i).getTemplate()) != null) {
                    adapter  = adViewFactory.getViewForSection(items.get(i).getTemplate(), (adItem != null) ? adItem.getId() : "");
                    currentParams = new RecycleAdapterParams(items.get(i), adapter);
                } else {
                    adapter  = adViewFactory.getViewForSection(items.get(i).getTemplate(), null);
                    featuredAdapter = new NewsItemViewModel(context, i, items, subtitle);
                    currentParams = new RecycleAdapterParams(featuredAdapter, adapter);
                }
                adapterParams.add(currentParams);
            }
        }
    }

    private void showLoader() {
        // Also hides any error view, so a retry shows only the spinner.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // A resized ad refreshes only its own row, and only once the list adapter exists.
        this.adViewFactory = new SectionViewFactory(context, new SectionViewFactory.ViewEventListener() {
            @Override
            public void onAdResized(int position) {
                if (adapter != null)
                {
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onAdLoaded() {

            }
        });

        // A fresh ad manager is created for each view set-up and reset on pull-to-refresh.
        colombiaAdManager = ColombiaAdManager.create(context);
        this.adViewFactory.setAdManager(colombiaAdManager);

        listView = new RecycleMultiItemView(context);
        listView.setPullToRefreshListener(this);
        listView.isPullRefrshEnabled(true);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Compares the first fully visible row to filterThreshold, and ignores
                // NO_POSITION. For example, with threshold 8, the pinned filter bar appears and
                // the toolbar shadow hides once row 8 is first fully visible, and scrolling back
                // reverses this, leaving the shadow alone in tabbed mode.
                int firstCompleteyVisibleItemPosition = listView.getLayoutManager().findFirstCompletelyVisibleItemPosition();

                if (filterParams != null && filterThreshold != -1 && firstCompleteyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    if (firstCompleteyVisibleItemPosition >= filterThreshold && filters != null && !filters.isEmpty() && filterAdapter != null) {
                        binding.llProgress.setVisibility(View.VISIBLE);
                        showFilters();
                        ((BaseActivity) context).setShadowVisible(false);
                    } else {
                        if( !isTabbed) {
                            ((BaseActivity) context).setShadowVisible(true);
                        }
                        binding.llProgress.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The row lists and the adapter must exist before loadSections, because its callbacks and
        // the row builders use them.
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<RecycleAdapterParams>();
        featuredItems = new ArrayList<>();
        loadSections(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments and derives subtitle, which serves as the analytics label and is
        // passed to every news row.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_section, container, false);
        if( getArguments() != null) {
            this.apiUrl = getArguments().getString("KEY_API");
            this.section = (Section) getArguments().getSerializable("KEY_SECTION");
            this.isTabbed = getArguments().getBoolean("KEY_IS_TABBED");
            this.title = getArguments().getString("GTM_PATH", "");
            this.subtitle = buildGtmPath();
        }

        return binding.getRoot();
    }

    @Override
    public void onPulltoRefreshCalled() {
        // Resets the ad manager and tells the factory to reload ads before the refresh request;
        // bindSections then rebuilds every row from the new response.
        colombiaAdManager.reset();
        adViewFactory.setAdManager(colombiaAdManager);
        adViewFactory.setNeedsReload(true);
        loadSections(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabbed fragments don't report a screen view here.
        if( !isTabbed) {
            AnalyticsManager.getInstance().trackScreenView(1, subtitle, null);
        }
    }
}
