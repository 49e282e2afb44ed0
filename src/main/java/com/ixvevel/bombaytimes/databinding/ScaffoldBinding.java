/*
 * Holds typed references to a screen scaffold: an AppBarLayout, a BottomBar and the FrameLayout
 * that takes the content. A concrete subclass fills them once after mapping the view tree.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.roughike.bottombar.BottomBar;

public abstract class ScaffoldBinding
  extends ViewDataBinding
{
  public final AppBarLayout appBar;
  public final BottomBar bottomBar;
  public final FrameLayout contentFrame;
  
  /**
   * The parameters follow the field order: app bar, bottom bar, content frame.
   */
  protected ScaffoldBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, BottomBar bottomBar, FrameLayout contentFrame)
  {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
