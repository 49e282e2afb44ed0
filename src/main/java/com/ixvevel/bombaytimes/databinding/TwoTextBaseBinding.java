/*
 * Holds two text views for a subclass: tvUp is stored as firstText and tvCount as secondText.
 * setVariable returns false for every id, so the binding takes no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;

  protected TwoTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvUp, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = tvUp;
    this.secondText = tvCount;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
