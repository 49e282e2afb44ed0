/*
 * Holds typed references to six views of a layout, so callers reach them as public fields instead
 * of looking them up by id. The views are text views, an icon and a cross-fading image. A subclass
 * finds the views and passes them up through the constructor. This class only stores them and
 * accepts no binding variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;

public abstract class CrossFadeBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView captionText;
  @NonNull
  public final CrossFadeImageView crossFadeImage;
  @NonNull
  public final TextView extraText;

  /**
   * Parameters are stored by position, not by name: caption goes to titleText, imageIcon to
   * iconImage, item to subtitleText, personName to captionText, crossFade to crossFadeImage and
   * txtVideo to extraText.
   */
  protected CrossFadeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView caption, ImageView imageIcon, TextView item, TextView personName, CrossFadeImageView crossFade, TextView txtVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = caption;
    this.iconImage = imageIcon;
    this.subtitleText = item;
    this.captionText = personName;
    this.crossFadeImage = crossFade;
    this.extraText = txtVideo;
  }

    /**
     * Returning false for every id tells data binding that no variable was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
