/*
 * Binds the article detail screen: a RelativeLayout root with a CoordinatorLayout, a bottom area,
 * headline and byline texts, HTML and slideshow containers, a photo gallery block, a next-story
 * text, a progress bar and a NestedScrollView. It also holds four included layouts with their own
 * bindings: error, collapsing app bar, next-story ad and bottom toolbar. Their changes set one bit
 * each in dirtyFlags (bottom toolbar 1, app bar 2, ad 4, error 8), and invalidateAll sets 16.
 * executeBindings clears the flags and then drives the four child bindings, and hasPendingBindings
 * and invalidateAll reach each child too.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmenix.library.bottombar.CustomBottomBar;
import com.ixvevel.bombaytimes.R;
import com.sybezo.imageloader.TOIImageView;

public class NewsDetailBinding
  extends ArticleScreenBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  // bit flags of the bindings that still need to be rebound
  private long dirtyFlags = -1L;
  private final CoordinatorLayout coordinatorLayout;
  private final RelativeLayout rootLayout;
  
  static
  {
    // There are eighteen slots: 0 to 3 are the tagged containers that hold includes, 4 to 7 are
    // the include bindings, and 8 to 17 are the views found by id.
    ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(18);
    includes = layouts;
    // Each setIncludes call names the container slot, the include's layout tag, its binding slot
    // and its layout resource. For example, container 1 holds the app bar include, which lands in
    // slot 6.
    layouts.setIncludes(0, new String[] { "view_error" }, new int[] { 4 }, new int[] { R.layout.view_error });
    includes.setIncludes(1, new String[] { "parallax_smooth_applayout" }, new int[] { 6 }, new int[] { R.layout.parallax_smooth_applayout });
    includes.setIncludes(2, new String[] { "view_ads_nextstory" }, new int[] { 5 }, new int[] { R.layout.view_ads_nextstory });
    includes.setIncludes(3, new String[] { "view_detail_bottom_toolbar" }, new int[] { 7 }, new int[] { R.layout.view_detail_bottom_toolbar });
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    // The id-mapped views take consecutive slots, starting at 8, right after the four include
    // bindings.
    ids.put(R.id.progress_bar, 8);
    viewsWithIds.put(R.id.scroll_news_detail, 9);
    viewsWithIds.put(R.id.tv_headline, 10);
    viewsWithIds.put(R.id.tv_byline, 11);
    viewsWithIds.put(R.id.html_container, 12);
    viewsWithIds.put(R.id.slideShowContainer, 13);
    viewsWithIds.put(R.id.ll_photogallery, 14);
    viewsWithIds.put(R.id.photogallery_thumbnail, 15);
    viewsWithIds.put(R.id.photogallery_title, 16);
    viewsWithIds.put(R.id.ll_next_story_container, 17);
  }
  
  public NewsDetailBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
  }
  
  private NewsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots are passed in the superclass's parameter order, not in slot order; the first is slot
    // 7, the bottom toolbar binding. localFieldCount 4 matches cases 0 to 3 of onFieldChange.
    super(bindingComponent, root, 4, (ActionBarItemBinding)bindings[7], (CustomBottomBar)bindings[3], (ViewErrorBinding)bindings[4], (LinearLayout)bindings[12], (LinearLayout)bindings[2], (NextStoryAdBinding)bindings[5], (TextView)bindings[17], (CollapsingAppBarBinding)bindings[6], (RelativeLayout)bindings[14], (TOIImageView)bindings[15], (TextView)bindings[16], (ProgressBar)bindings[8], (NestedScrollView)bindings[9], (LinearLayout)bindings[13], (TextView)bindings[11], (TextView)bindings[10]);
    this.bottomBar.setTag(null);
    this.bottomLayout.setTag(null);
    // The root and the coordinator layout are referenced only in this class. Their binding tags
    // are cleared like the others.
    this.rootLayout = ((RelativeLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.coordinatorLayout = ((CoordinatorLayout)bindings[1]);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onBottomToolbarChanged(ActionBarItemBinding binding, int fieldId)
  {
    // Only field id 0 sets the bottom toolbar bit. Any other id returns false, so no rebind is
    // requested.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onErrorChanged(ViewErrorBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onAdsChanged(NextStoryAdBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onParallaxChanged(CollapsingAppBarBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local id 0 maps to the bottom toolbar, 1 to the app bar, 2 to the ad and 3 to the error
    // view. For example, with flags at 0, an ad change and then an error change leave 4 | 8 = 12.
    switch (localFieldId)
    {
    case 0: 
      return onBottomToolbarChanged((ActionBarItemBinding)object, fieldId);
    case 1: 
      return onParallaxChanged((CollapsingAppBarBinding)object, fieldId);
    case 2: 
      return onAdsChanged((NextStoryAdBinding)object, fieldId);
    case 3: 
      return onErrorChanged((ViewErrorBinding)object, fieldId);
    default: 
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The flags are cleared first, so a child that reports a change while it runs below leaves a
      // new bit set and a further pass pending.
      this.dirtyFlags = 0L;
    }
    // The children are run in the order error view, next-story ad, app bar, bottom toolbar.
    executeBindingsOn(this.errorView);
    executeBindingsOn(this.nextStoryAd);
    executeBindingsOn(this.appBar);
    executeBindingsOn(this.actionBarItem);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // This is checked only after the parent's own flags are found clear, and it stops at the first
    // pending child.
    if (this.errorView.hasPendingBindings()) {
      return true;
    }
    if (this.nextStoryAd.hasPendingBindings()) {
      return true;
    }
    if (this.appBar.hasPendingBindings()) {
      return true;
    }
    if (this.actionBarItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 16 lies above the four child bits, so a full invalidation followed by an app bar change
      // reads 18.
      this.dirtyFlags = 16L;
    }
    this.errorView.invalidateAll();
    this.nextStoryAd.invalidateAll();
    this.appBar.invalidateAll();
    this.actionBarItem.invalidateAll();
    requestRebind();
  }
}
