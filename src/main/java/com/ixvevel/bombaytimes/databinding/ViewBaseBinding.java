/*
 * Holds one view, contentView, which the subclass constructor sets. setVariable returns false for
 * every id, so the binding takes no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final View contentView;

  protected ViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
