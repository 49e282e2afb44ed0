/*
 * Holds every view of a detail layout with ratings, cast, tabs and a bottom bar as public final
 * fields. Four of them are bindings of included layouts, which the constructor registers as
 * children of this one. A subclass resolves the views and passes them in once, by position.
 * Nothing here reads data, and setVariable rejects every id. Callers reach the included layouts'
 * views through those four child binding fields.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmenix.library.bottombar.CustomBottomBar;
import com.google.android.material.tabs.TabLayout;

public abstract class MovieReviewDetailBinding extends ViewDataBinding {
    /**
     * Binding of an included layout, not a plain view. Like viewError, parallaxSmoothAppLayout and
     * viewAdsNextStory, it is registered as a child in the constructor.
     */
    @NonNull
    public final ActionBarItemBinding viewDetailBottomToolbar;

    /**
     * In the subclass's include table, this bar is the parent slot of the
     * view_detail_bottom_toolbar layout.
     */
    @NonNull
    public final CustomBottomBar bottomBar;

    @NonNull
    public final Button btnGaana;

    @NonNull
    public final Button btnReviewMovie;

    /**
     * Included error layout binding; the error view's own widgets are reached through this field.
     */
    @NonNull
    public final ViewErrorBinding viewError;

    /**
     * Icons for the three rating groups; the matching texts are tvCriticsRating, tvUsersRating and
     * tvYourRating.
     */
    @NonNull
    public final ImageView ivCriticsRating;

    @NonNull
    public final ImageView ivReadMoreLess;

    @NonNull
    public final ImageView ivRevised;

    @NonNull
    public final ImageView ivUsersRating;

    @NonNull
    public final ImageView ivYourRating;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final LinearLayout llCast;

    @NonNull
    public final LinearLayout llDepthAnalysisContent;

    @NonNull
    public final LinearLayout llDepthAnalysisHeader;

    @NonNull
    public final LinearLayout llDirector;

    @NonNull
    public final LinearLayout llMrec;

    /**
     * In the subclass's include table, this layout is the parent slot of the view_ads_nextstory
     * include.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Typed NextStoryAdBinding; the subclass fills it from the slot of the view_ads_nextstory
     * include.
     */
    @NonNull
    public final NextStoryAdBinding parallaxSmoothAppLayout;

    /**
     * Filled from the slot mapped to R.id.ll_next_story_container.
     */
    @NonNull
    public final TextView nextStoryContainer;

    /**
     * Typed CollapsingAppBarBinding; the subclass fills it from the slot of the
     * parallax_smooth_applayout include.
     */
    @NonNull
    public final CollapsingAppBarBinding viewAdsNextStory;

    @NonNull
    public final LinearLayout llPhotosVideos;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final LinearLayout llReadMoreLess;

    @NonNull
    public final LinearLayout llSummary;

    /**
     * Typed as a plain View, so text or child methods need a cast.
     */
    @NonNull
    public final View noTabDivider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlCriticsRating;

    @NonNull
    public final LinearLayout rlCriticsRatingPart;

    @NonNull
    public final RelativeLayout rlRate;

    @NonNull
    public final RelativeLayout rlUserRating;

    @NonNull
    public final LinearLayout rlUserRatingPart;

    @NonNull
    public final LinearLayout rlYourRatingPart;

    @NonNull
    public final NestedScrollView scrollNewsDetail;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvByline;

    @NonNull
    public final TextView tvCast;

    @NonNull
    public final TextView tvCriticsRating;

    @NonNull
    public final TextView tvCriticsRatingLabel;

    @NonNull
    public final TextView tvCriticsReview;

    @NonNull
    public final TextView tvCriticsReviewText;

    @NonNull
    public final TextView tvDepthDisclaimer;

    @NonNull
    public final TextView tvDirector;

    @NonNull
    public final TextView tvRateLabel;

    @NonNull
    public final TextView tvReadMoreLess;

    @NonNull
    public final TextView tvUsersRating;

    @NonNull
    public final TextView tvYourRating;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or LinearLayouts
     * still compiles but binds the wrong views. The order must match the subclass's call exactly.
     */
    protected MovieReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarItemBinding viewDetailBottomToolbar, CustomBottomBar bottomBar, Button btnGaana, Button btnReviewMovie, ViewErrorBinding viewError, ImageView ivCriticsRating, ImageView ivReadMoreLess, ImageView ivRevised, ImageView ivUsersRating, ImageView ivYourRating, LinearLayout llButton, LinearLayout llCast, LinearLayout llDepthAnalysisContent, LinearLayout llDepthAnalysisHeader, LinearLayout llDirector, LinearLayout llMrec, RelativeLayout contentLayout, NextStoryAdBinding parallaxSmoothAppLayout, TextView nextStoryContainer, CollapsingAppBarBinding viewAdsNextStory, LinearLayout llPhotosVideos, LinearLayout llRating, LinearLayout llReadMoreLess, LinearLayout llSummary, View noTabDivider, ProgressBar progressBar, RelativeLayout rlCriticsRating, LinearLayout rlCriticsRatingPart, RelativeLayout rlRate, RelativeLayout rlUserRating, LinearLayout rlUserRatingPart, LinearLayout rlYourRatingPart, NestedScrollView scrollNewsDetail, TabLayout tabs, TextView tvByline, TextView tvCast, TextView tvCriticsRating, TextView tvCriticsRatingLabel, TextView tvCriticsReview, TextView tvCriticsReviewText, TextView tvDepthDisclaimer, TextView tvDirector, TextView tvRateLabel, TextView tvReadMoreLess, TextView tvUsersRating, TextView tvYourRating) {
        // The local field count comes from the subclass as 4, one slot for each included binding
        // it can observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewDetailBottomToolbar = viewDetailBottomToolbar;
        // Each included binding is registered as a child right after it is assigned, so its rebind
        // requests go through this binding. This is the first of four such registrations.
        setContainedBinding(this.viewDetailBottomToolbar);
        this.bottomBar = bottomBar;
        this.btnGaana = btnGaana;
        this.btnReviewMovie = btnReviewMovie;
        this.viewError = viewError;
        setContainedBinding(this.viewError);
        this.ivCriticsRating = ivCriticsRating;
        this.ivReadMoreLess = ivReadMoreLess;
        this.ivRevised = ivRevised;
        this.ivUsersRating = ivUsersRating;
        this.ivYourRating = ivYourRating;
        this.llButton = llButton;
        this.llCast = llCast;
        this.llDepthAnalysisContent = llDepthAnalysisContent;
        this.llDepthAnalysisHeader = llDepthAnalysisHeader;
        this.llDirector = llDirector;
        this.llMrec = llMrec;
        this.contentLayout = contentLayout;
        this.parallaxSmoothAppLayout = parallaxSmoothAppLayout;
        // Only the included-binding fields get this call; plain views need none.
        setContainedBinding(this.parallaxSmoothAppLayout);
        this.nextStoryContainer = nextStoryContainer;
        this.viewAdsNextStory = viewAdsNextStory;
        setContainedBinding(this.viewAdsNextStory);
        this.llPhotosVideos = llPhotosVideos;
        this.llRating = llRating;
        this.llReadMoreLess = llReadMoreLess;
        this.llSummary = llSummary;
        this.noTabDivider = noTabDivider;
        this.progressBar = progressBar;
        this.rlCriticsRating = rlCriticsRating;
        this.rlCriticsRatingPart = rlCriticsRatingPart;
        this.rlRate = rlRate;
        this.rlUserRating = rlUserRating;
        this.rlUserRatingPart = rlUserRatingPart;
        this.rlYourRatingPart = rlYourRatingPart;
        this.scrollNewsDetail = scrollNewsDetail;
        this.tabs = tabs;
        this.tvByline = tvByline;
        this.tvCast = tvCast;
        this.tvCriticsRating = tvCriticsRating;
        this.tvCriticsRatingLabel = tvCriticsRatingLabel;
        this.tvCriticsReview = tvCriticsReview;
        this.tvCriticsReviewText = tvCriticsReviewText;
        this.tvDepthDisclaimer = tvDepthDisclaimer;
        this.tvDirector = tvDirector;
        this.tvRateLabel = tvRateLabel;
        this.tvReadMoreLess = tvReadMoreLess;
        this.tvUsersRating = tvUsersRating;
        this.tvYourRating = tvYourRating;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
