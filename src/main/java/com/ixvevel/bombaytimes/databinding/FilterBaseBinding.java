/*
 * Holds typed references to a filter row's layout, name text and divider, stored once by a
 * subclass constructor. The binding accepts no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout filterLayout;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final View divider;

  protected FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFilter, TextView name, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLayout = llFilter;
    this.nameText = name;
    this.divider = vDivider;
  }

    /**
     * Returns false for every id, because there is no variable to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
