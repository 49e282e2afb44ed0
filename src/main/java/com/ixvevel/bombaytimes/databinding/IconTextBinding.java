/*
 * Holds typed references to an icon ImageView and its title and subtitle TextViews, for a concrete
 * subclass to pass once after mapping the view tree.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding
  extends ViewDataBinding
{
  public final ImageView icon;
  public final TextView subtitleText;
  public final TextView titleText;
  
  /**
   * The titleText and subtitleText parameters come in that order, which is not the field order.
   */
  protected IconTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView titleText, TextView subtitleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
