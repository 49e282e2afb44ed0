/*
 * Shows the user's saved bookmarks as tabs in a pager, one page per entry of the bookmark_titles
 * array, each page built by a BookmarkPageFragment for one bookmark type. onCreate reads the
 * deep-link flag, finds the tabs and pager and builds the analytics category path. Each onResume
 * logs a screen view, rebuilds the pager's listener and adapter, and reopens the page that onPause
 * saved in currentPage. Selecting a page updates trackingPath and logs a new screen view; back
 * also goes home when the screen came from a deep link.
 */
package com.ixvevel.bombaytimes.bookmark;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.controls.CustomViewPager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;

public class BookMarkActivity extends BaseActivity {
    private CustomViewPager viewPager;

    /**
     * Tab labels: entry i names page i, sets the page count and ends that page's tracking path.
     */
    private String[] titles;
    private String trackingPath;
    private String categoryPath;
    private TabLayout tabLayout;
    private boolean fromDeepLink;

    /**
     * Index of the selected page; starts at 0, so the first tracking path and the first resume use
     * the first title.
     */
    private int currentPage = 0;

    /**
     * Must run before setupPager, which reads titles and categoryPath set here.
     */
    private void initToolbar() {
        fromDeepLink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(0);
        titles = getResources().getStringArray(R.array.bookmark_titles);
        viewPager.setTitleChangeListner(new CustomViewPager.OnGetTitleCalledListner() {
            @Override
            public String onGetTitleCalled(int position) {
                return titles[position];
            }
        });

        // Gives a path of the form "/<settings label>/<bookmarks label>"; trackingPath then
        // appends the title of the current page.
        categoryPath = "/" + getString(R.string.event_category_settings) +"/"+ getString(R.string.event_category_bookmarks);
        trackingPath = categoryPath + "/"+titles[currentPage];
    }

    private void setupPager() {
        // setupPager runs on every resume; the listener of the previous run is dropped first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Kept in step with trackingPath so onPause and later resumes agree on the page.
                currentPage = i;
                trackingPath = categoryPath + "/" + titles[i];
                AnalyticsManager.getInstance().trackScreenView(1, trackingPath, null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The page count is titles.length, and each page view is built on demand through this
        // callback.
        viewPager.setAdapterParams(titles.length, new CustomViewPager.OnGetViewCalledListner() {
            @Override
            public View onGetViewCalled(int position, ViewGroup container) {
                BookmarkManager.BookmarkType bookmarkType;
                // Position maps to type in a fixed order: 0 news, 1 photos, 2 MOVIEW_REVIEW, 3
                // PHOTO_STORY, and any other position falls back to NEWS, so bookmark_titles must
                // list pages in this order.
                switch (position) {
                    case 0:
                        bookmarkType = BookmarkManager.BookmarkType.NEWS;
                        break;
                    case 1:
                        bookmarkType = BookmarkManager.BookmarkType.PHOTOS;
                        break;
                    case 2:
                        bookmarkType = BookmarkManager.BookmarkType.MOVIEW_REVIEW;
                        break;
                    case 3:
                        bookmarkType = BookmarkManager.BookmarkType.PHOTO_STORY;
                        break;

                    default:
                        bookmarkType = BookmarkManager.BookmarkType.NEWS;
                        break;
                }

                // Each page gets its own tracking path, e.g. position 1 gives categoryPath + "/" +
                // titles[1]; passing null as convertView makes the page inflate a fresh layout.
                return new BookmarkPageFragment(BookMarkActivity.this, bookmarkType, categoryPath + "/" + titles[position]).
                        createView(null, container);
            }
        });



        // Tabs are rebuilt from the pager's current adapter, so this has to follow
        // setAdapterParams.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A deep-link launch also calls navigateToHome after the default back handling.
        if(fromDeepLink){
            navigateToHome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        setToolbarTitle(getString(R.string.lbl_my_bookmarks));
        initToolbar();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saved so that onResume can reopen the same tab after the pager is rebuilt.
        currentPage = viewPager.getCurrentItem();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // trackingPath holds the last selected page's path, or page 0's path on the first resume.
        AnalyticsManager.getInstance().trackScreenView(1, trackingPath, null);

        setupPager();
        viewPager.setCurrentItem(currentPage);
    }
}
