/*
 * Binds the error layout, which has a RelativeLayout root, an error image, an error text and a
 * try-again text, each found by id once. The binding has no expressions, so its rebind cycle only
 * moves one dirty bit. invalidateAll sets the bit and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reads it, each under the object's monitor.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ErrorViewBinding
  extends ViewErrorBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the three
   * ids take slots 1 to 3, which is why the array size passed is 4.
   */
  private static final SparseIntArray viewsWithIds;
  // bit flags of the bindings that still need to be rebound
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.iv_error, 1);
    viewsWithIds.put(R.id.tv_error, 2);
    viewsWithIds.put(R.id.tv_try_again, 3);
  }
  
  public ErrorViewBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  
  private ErrorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 0, the root, is cast to RelativeLayout. The three id-mapped views follow in the order
    // the superclass constructor takes them.
    super(bindingComponent, root, 0, (ImageView)bindings[1], (RelativeLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[3]);
    // Clears the tag that mapBindings used to find the root, now that the reference is held.
    this.errorLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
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
      // Nothing is applied to views here. Clearing the flag is what makes hasPendingBindings
      // return false afterwards.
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
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
}
