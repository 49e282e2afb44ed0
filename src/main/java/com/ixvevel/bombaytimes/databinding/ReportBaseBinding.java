/*
 * Holds typed references to a report form: a heading, a radio group of reasons, a comment input
 * and two text views. A subclass constructor stores them once, and the binding accepts no
 * variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReportBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final EditText commentInput;
  @NonNull
  public final RadioGroup flagGroup;
  @NonNull
  public final TextView headingText;

  /**
   * Parameters are stored under other names: btnCancel goes to titleText, btnSubmit to
   * subtitleText, etComment to commentInput, flagReason to flagGroup and tvHeading to headingText.
   */
  protected ReportBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnSubmit, EditText etComment, RadioGroup flagReason, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = btnCancel;
    this.subtitleText = btnSubmit;
    this.commentInput = etComment;
    this.flagGroup = flagReason;
    this.headingText = tvHeading;
  }

    /**
     * Returns false for every id, so there is nothing to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
