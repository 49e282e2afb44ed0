/*
 * Binds a rating row: a LinearLayout root with a title text, a seek bar and a rating text, each
 * found by id. There are no binding expressions, so the rebind cycle only moves one dirty bit:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class SeekBarRatingBinding
  extends ProgressTextBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  // bit flags of the bindings that still need to be rebound
  private long dirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    // Slot 0 is the root, so the three ids take slots 1 to 3, and the array size passed is 4.
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.tv_title, 1);
    viewsWithIds.put(R.id.seekBar, 2);
    viewsWithIds.put(R.id.tv_rating, 3);
  }
  
  public SeekBarRatingBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  
  private SeekBarRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The seek bar fills the ProgressBar slot, which works because SeekBar extends ProgressBar.
    // titleText receives slot 3, the tv_rating view, and subtitleText receives slot 1, the
    // tv_title view.
    super(bindingComponent, root, 0, (ProgressBar)bindings[2], (TextView)bindings[3], (TextView)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Nothing is applied to views here. Clearing the flag is what lets hasPendingBindings report
      // false.
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 1 is the only bit this binding uses, and requestRebind schedules the pass that clears it.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
}
