/*
 * Shows a section's sub-sections as swipeable tabs. onCreateView reads the Section argument,
 * builds the analytics path and logs a screen view, and initViews starts the feed request and sets
 * the toolbar title. When the feed returns a non-empty Sections list, onSectionsLoaded stores it
 * and builds the ViewPager with SectionPagerAdapter, which makes one SectionFragment per entry. A
 * failed response shows the error view, whose retry action requests again. The sections list is
 * read by both the adapter and the page listener, so it has to be set before setupViewPager runs.
 */
package com.ixvevel.bombaytimes.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.ActionListener;
import com.ixvevel.bombaytimes.databinding.PagerBaseBinding;
import com.ixvevel.bombaytimes.model.Section;
import com.ixvevel.bombaytimes.model.Sections;
import com.ixvevel.bombaytimes.ui.PageTransformer;

import java.util.ArrayList;

public class SectionTabsFragment extends BaseFragment {
    private PagerBaseBinding binding;
    private Section section;
    private ArrayList<Section> sections;
    private String gtmPath;
    private String currentGtmPath;

    private void loadSections() {
        // The request URL is the parent section's default url, and the JSON is parsed into
        // Sections. The request is tagged with the hosting activity's task id.
        FeedParams.GetParamBuilder data = new FeedParams.GetParamBuilder(section.getDefaulturl(), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // Loading is hidden on both branches, and the error view is shown only after that,
                // on failure.
                hideLoading();
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    try {
                        Sections sectionList = (Sections) feedResponse.getBusinessObj();

                        // A null or empty list leaves the pager without an adapter, so the screen
                        // shows neither tabs nor an error view.
                        if (sectionList != null && sectionList.getSections() != null && !sectionList.getSections().isEmpty()) {
                            onSectionsLoaded(sectionList);
                        }
                    } catch (Exception e) {
                        // Cast or parse errors are only logged to Crashlytics, with a leading
                        // space before the message.
                        FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
                    }
                } else {
                    // The retry action shows the progress bar and calls loadSections again, so
                    // each retry sends a fresh request with a new callback.
                    AppUtils.showErrorView(context, binding.errorView, feedResponse, new ActionListener() {
                        @Override
                        public void onAction() {
                            showLoading();
                            loadSections();
                        }
                    });
                }
            }
        }).setModelClassForJson(Sections.class).setActivityTaskId(activityTaskId);
        // The builder is cast to FeedParams.FeedParamBuilder to call build(), and the request is
        // handed to the shared FeedManager.
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) data).build());
    }

    /**
     * This also hides the error layout, so a success after a retry clears any earlier error.
     */
    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.errorView.errorLayout.setVisibility(View.GONE);
    }

    /**
     * This is called only from onSectionsLoaded, so the adapter always sees a non-null list.
     */
    private void setupViewPager() {
        binding.viewPager.setAdapter(new SectionPagerAdapter(getChildFragmentManager()));
        binding.viewPager.setOffscreenPageLimit(1);
        // The tab binding is posted to the view's message queue, so it runs after the adapter is
        // set and the current pass finishes.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.tabLayout.setupWithViewPager(binding.viewPager);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, a gtmPath of "/Home/Movies" and a tab named "News" give
                // "/Home/Movies/News", which is logged as a screen view.
                SectionTabsFragment.this.currentGtmPath = gtmPath + "/" + sections.get(position).getName();
                AnalyticsManager.getInstance().trackScreenView(1, currentGtmPath, null);
            }
        });
        binding.viewPager.setPageTransformer(true, new PageTransformer());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param section the section whose sub-sections are shown as tabs.
     * @return A new instance of fragment SectionTabsFragment.
     */
    public static SectionTabsFragment newInstance(Section section) {
        // Section goes in as a Serializable under KEY_SECTION, and onCreateView reads it back
        // under the same key.
        SectionTabsFragment fragment = new SectionTabsFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_SECTION", section);
        fragment.setArguments(args);
        return fragment;
    }

    private void onSectionsLoaded(Sections arrSection) {
        sections = arrSection.getSections();
        setupViewPager();
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorView.errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        loadSections();
        ((BaseActivity) context).setToolbarTitle(section.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab, container, false);
        View view = binding.getRoot();
        // The arguments are expected to be set, which newInstance always does.
        section = (Section) getArguments().getSerializable("KEY_SECTION");
        // For example, a GTM_PATH argument of "/Home" with the section "Movies" gives
        // "/Home/Movies". Without the argument the result is "/Movies".
        gtmPath = getArguments().getString("GTM_PATH", "") + "/" + section.getName();
        AnalyticsManager.getInstance().trackScreenView(1, gtmPath, null);
        return view;
    }

    /**
     * Uses the child fragment manager, so tab pages belong to this fragment. Pages that are
     * dropped keep only their saved state.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {

        SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each page receives this fragment's gtmPath as its GTM_PATH argument, so the child
            // can extend the same path.
            Fragment fragment = SectionFragment.newInstance(sections.get(position),true);
            Bundle args = fragment.getArguments();
            // This covers a SectionFragment.newInstance that sets no arguments.
            if (args == null) {
                args = new Bundle();
            }
            args.putString("GTM_PATH", gtmPath);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // The tab count follows the list loaded from the feed, and the adapter exists only
            // after that list is set.
            return sections.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sections.get(position).getName();
        }
    }

}
