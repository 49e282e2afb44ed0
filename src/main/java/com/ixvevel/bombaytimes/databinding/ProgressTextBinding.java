/*
 * Holds typed references to a ProgressBar and its title and subtitle TextViews, for a concrete
 * subclass to pass once after mapping the view tree.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBinding
  extends ViewDataBinding
{
  public final ProgressBar progressBar;
  public final TextView subtitleText;
  public final TextView titleText;
  
  /**
   * The parameters come as progressBar, titleText, subtitleText, which is the order subclasses
   * must follow.
   */
  protected ProgressTextBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView titleText, TextView subtitleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
