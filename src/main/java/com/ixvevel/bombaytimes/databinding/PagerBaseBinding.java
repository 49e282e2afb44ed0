/*
 * Holds a tab layout, a view pager, a progress bar and a nested error-view binding for a paged
 * screen. Registering the error binding as contained ties its rebinding to this binding. The
 * binding accepts no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.library.controls.CustomViewPager;

public abstract class PagerBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ViewErrorBinding errorView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final CustomViewPager viewPager;

  protected PagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewErrorBinding vError, ProgressBar progressBar, TabLayout tabLayout, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = vError;
    // Marks errorView as contained in this binding, so its rebind requests go through this binding
    // rather than being scheduled on their own.
    setContainedBinding(this.errorView);
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

    /**
     * Returns false for every id, so no variable is set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
