/*
 * Base for an item binding that exposes one image view and holds a single NewsItemViewModel
 * variable. The subclass implements setItem to observe the model and schedule a rebind.
 * setVariable routes variable id 1 to setItem.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public abstract class ImageItemBaseBinding extends ViewDataBinding {
    public abstract void setItem(@Nullable NewsItemViewModel item);
    @Nullable
    protected NewsItemViewModel mItem;
  // views
  @NonNull
  public final TOIImageView imageView;

  protected ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TOIImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A non-null value that is not a NewsItemViewModel throws
        // ClassCastException at the cast below.
        if (variableId != 1) return false;
        setItem((NewsItemViewModel) variable);
        return true;
    }
}
