/*
 * Returns the adapter view for a section name, creating each kind on first request and reusing it
 * afterwards. A section that AdConfig.AdTemplate.fromTemplate recognises gets a ColombiaAdAdapter
 * built with the current ad manager and grxExtra. That adapter is rebuilt only after
 * setNeedsReload(true), and its callbacks are forwarded to the optional ViewEventListener. Other
 * names are matched exactly in a switch, and any unmatched name gets a NewsItemAdapter.
 * setAdManager should be called before the first ad section is requested, because the manager is
 * handed over when the adapter is built.
 */
package com.ixvevel.bombaytimes.ui;

import android.content.Context;

import com.ixvevel.bombaytimes.app.AdConfig;
import com.ixvevel.bombaytimes.views.BaseAdapterView;
import com.ixvevel.bombaytimes.views.ColombiaAdAdapter;
import com.ixvevel.bombaytimes.views.FeaturedAdapter;
import com.ixvevel.bombaytimes.views.MovieReviewAdapter;
import com.ixvevel.bombaytimes.views.NewsItemAdapter;
import com.ixvevel.bombaytimes.views.PhotoVideoAdapter;
import com.ixvevel.bombaytimes.views.TopItemAdapter;
import com.ixvevel.colombia.android.service.ColombiaAdManager;

public class SectionViewFactory {

    private final Context context;

    private BaseAdapterView movieReviewView;
    private BaseAdapterView featuredView;
    private BaseAdapterView photoView;
    private BaseAdapterView defaultView;
    private BaseAdapterView topView;
    private BaseAdapterView adListView;
    private ColombiaAdManager adManager;
    private boolean needsReload;
    private ViewEventListener listener;

    public SectionViewFactory(Context context) {
        this.context = context;
    }
    public SectionViewFactory(Context context,ViewEventListener listener){
        this.context = context;
        this.listener = listener;
    }

    public BaseAdapterView getViewForSection(String section, String grxExtra) {
        AdConfig.AdTemplate adSection = null;
        adSection = adSection.fromTemplate(section);
        // The template check runs before the switch, so a name recognised as an ad template never
        // reaches the named cases.
        if (adSection != null) {
            if (adListView == null || needsReload) {
                adListView = new ColombiaAdAdapter(context, grxExtra, adManager, new ColombiaAdAdapter.AdCallback() {
                    @Override
                    public void onAdFailed() {
                        // Both outcomes reach the listener: a failure as onAdLoaded() with no
                        // height, and a success as onAdResized with the ad's height.
                        if (listener != null)
                            listener.onAdLoaded();
                    }

                    @Override
                    public void onAdLoaded(int adHeight) {
                        if (listener != null)
                            listener.onAdResized(adHeight);
                    }
                });
                ((ColombiaAdAdapter) adListView).resetRequestCounter(needsReload);
                ((ColombiaAdAdapter) adListView).setColumbiaAdManager(adManager);
                // Cleared so that later requests reuse this adapter until setNeedsReload(true) is
                // called again. The first build passes false to resetRequestCounter, and a rebuild
                // after setNeedsReload(true) passes true.
                needsReload = false;
            }
            return adListView;
        }
        // A null section becomes "" and falls to the default branch. Matching is case-sensitive,
        // so "Top" also gets the NewsItemAdapter.
        switch (section == null ? "" : section) {
            case "top":
                if (topView == null)
                    topView = new TopItemAdapter(context);
                return topView;
            // Java matches cases by label, not position, so the later labels are still reached
            // even though default comes first.
            default:
                if (defaultView == null) {
                    defaultView = new NewsItemAdapter(context);
                }
                return defaultView;
            case "featured":
                if (featuredView == null)
                    featuredView = new FeaturedAdapter(context);
                return featuredView;
            // These three section names share one PhotoVideoAdapter instance.
            case "photo":
            case "photostory":
            case "video":
                if (photoView == null)
                    photoView = new PhotoVideoAdapter(context);
                return photoView;
            case "movie reviews":
                if (movieReviewView == null)
                    movieReviewView = new MovieReviewAdapter(context);
                return movieReviewView;
        }
    }

    public void setAdManager(ColombiaAdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * A true value makes the next ad-section request build a new ColombiaAdAdapter.
     */
    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    public interface ViewEventListener{
        void onAdLoaded();
        void onAdResized(int adHeight);
    }

}
