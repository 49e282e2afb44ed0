/*
 * Holds typed references to a recommendations block: an icon, a recommend text, an inner layout, a
 * label text and the root layout. A subclass constructor stores them once, and the binding accepts
 * no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OutbrainBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView recommendedIcon;
  @NonNull
  public final TextView recommendText;
  @NonNull
  public final LinearLayout outbrainLayout;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Parameters map by role, not by order: the container parameter goes to rootLayout, recommendTxt
   * to recommendText and tvLabelName to labelText.
   */
  protected OutbrainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llOutbrain, RelativeLayout outbrainContainer, TextView recommendTxt, ImageView recommendedIcon, TextView tvLabelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outbrainLayout = llOutbrain;
    this.rootLayout = outbrainContainer;
    this.recommendText = recommendTxt;
    this.recommendedIcon = recommendedIcon;
    this.labelText = tvLabelName;
  }

    /**
     * Returns false for every id, because there are no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
