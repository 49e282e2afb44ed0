/*
 * Holds a progress bar and a vertical view pager for a subclass. The activityProgressBar parameter
 * is stored as progressBar. setVariable returns false for every id, so the binding takes no
 * variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.library.controls.CustomVerticalViewPager;

public abstract class VerticalPagerBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final CustomVerticalViewPager viewPager;

  protected VerticalPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar activityProgressBar, CustomVerticalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = activityProgressBar;
    this.viewPager = viewPager;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
