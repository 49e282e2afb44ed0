/*
 * Exposes the views of an article screen: an image with a caption, title, info and footer text, a
 * scroll view, a progress bar, content and bottom containers, and a custom bottom bar. It also
 * holds four nested bindings, for the action row, the error view, the next-story ad and the
 * collapsing app bar. A subclass maps the layout and passes each piece to the constructor, and
 * each nested binding is linked as contained right after it is stored. No bindable variables are
 * declared.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmenix.library.bottombar.CustomBottomBar;
import com.sybezo.imageloader.TOIImageView;

public abstract class ArticleScreenBinding extends ViewDataBinding {

    /**
     * The four nested bindings come from included layouts; each is linked to this binding in the
     * constructor.
     */
    public final ActionBarItemBinding actionBarItem;
    public final CustomBottomBar bottomBar;
    public final ViewErrorBinding errorView;
    public final LinearLayout contentLayout;
    public final LinearLayout bottomLayout;
    public final NextStoryAdBinding nextStoryAd;
    public final TextView titleText;
    public final CollapsingAppBarBinding appBar;
    public final RelativeLayout rootLayout;
    /**
     * Image view type from the image-loading library imported above.
     */
    public final TOIImageView image;
    public final TextView captionText;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollView;
    public final LinearLayout llContainer;
    public final TextView infoText;
    public final TextView footerText;

    protected ArticleScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActionBarItemBinding actionBarItem, CustomBottomBar bottomBar,
            ViewErrorBinding errorView, LinearLayout contentLayout,
            LinearLayout bottomLayout, NextStoryAdBinding nextStoryAd,
            TextView titleText, CollapsingAppBarBinding appBar,
            RelativeLayout rootLayout, TOIImageView image,
            TextView captionText, ProgressBar progressBar,
            NestedScrollView scrollView, LinearLayout llContainer, TextView infoText,
            TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarItem = actionBarItem;
        // Linking a nested binding makes this one its container, so the child's rebind requests
        // are routed through the parent.
        setContainedBinding(actionBarItem);
        this.bottomBar = bottomBar;
        this.errorView = errorView;
        setContainedBinding(errorView);
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.nextStoryAd = nextStoryAd;
        setContainedBinding(nextStoryAd);
        this.titleText = titleText;
        this.appBar = appBar;
        setContainedBinding(appBar);
        this.rootLayout = rootLayout;
        this.image = image;
        this.captionText = captionText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.llContainer = llContainer;
        this.infoText = infoText;
        this.footerText = footerText;
    }

    /**
     * Any variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
