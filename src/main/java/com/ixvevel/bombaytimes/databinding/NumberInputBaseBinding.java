/*
 * Holds typed references to a number-entry form, stored once by a subclass constructor. The form
 * has a description text, a container layout, an input view and a progress button. The binding
 * accepts no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;

public abstract class NumberInputBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final TOIInputView numberInput;
  @NonNull
  public final ProgressButton progressButton;

  /**
   * Several parameters are stored under other names: buttonSubmit goes to progressButton,
   * inputNumber to numberInput and tvDesc to descriptionText.
   */
  protected NumberInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressButton buttonSubmit, LinearLayout containerLayout, TOIInputView inputNumber, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = buttonSubmit;
    this.containerLayout = containerLayout;
    this.numberInput = inputNumber;
    this.descriptionText = tvDesc;
  }

    /**
     * Returns false for every id, so no variable is ever set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
