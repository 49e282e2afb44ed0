/*
 * Holds typed references to a TOINoCrossfadeImageView and its caption TextView, for a concrete
 * subclass to fill once after mapping the view tree.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.TOINoCrossfadeImageView;

public abstract class ImageCaptionBinding
  extends ViewDataBinding
{
  public final TextView caption;
  public final TOINoCrossfadeImageView imageView;
  
  protected ImageCaptionBinding(Object bindingComponent, View root, int localFieldCount, TOINoCrossfadeImageView imageView, TextView caption)
  {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.caption = caption;
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
