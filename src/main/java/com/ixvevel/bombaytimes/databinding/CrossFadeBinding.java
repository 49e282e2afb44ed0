/*
 * Holds typed references to a layout's two CrossFadeImageView images, its overlay ImageView and
 * the FrameLayout that contains them, for a concrete subclass to fill once after it maps the view
 * tree.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;

public abstract class CrossFadeBinding
  extends ViewDataBinding
{
  public final CrossFadeImageView backgroundImage;
  public final FrameLayout imageContainer;
  public final CrossFadeImageView mainImage;
  public final ImageView overlayIcon;
  
  /**
   * The parameters run mainImage, imageContainer, overlayIcon, backgroundImage, which is not the
   * field order, so a subclass must pass its views in this order.
   */
  protected CrossFadeBinding(Object bindingComponent, View root, int localFieldCount, CrossFadeImageView mainImage, FrameLayout imageContainer, ImageView overlayIcon, CrossFadeImageView backgroundImage)
  {
    super(bindingComponent, root, localFieldCount);
    this.mainImage = mainImage;
    this.imageContainer = imageContainer;
    this.overlayIcon = overlayIcon;
    this.backgroundImage = backgroundImage;
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
