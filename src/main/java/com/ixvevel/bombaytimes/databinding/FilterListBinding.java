/*
 * Binds a list screen whose RelativeLayout root holds a progress bar, two LinearLayouts and an
 * included error layout with its own binding. dirtyFlags uses two bits: bit 1 is set when the
 * error binding reports field id 0, and bit 2 is set by invalidateAll. executeBindings clears the
 * parent's flags and then drives the error binding. hasPendingBindings and invalidateAll also
 * reach through to that child, so parent and child are rebound as one unit.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class FilterListBinding
  extends ProgressListBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  // bit flags of the bindings that still need to be rebound
  private long dirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  
  static
  {
    ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(5);
    includes = layouts;
    // Slot 0, the root, contains the "view_error" include, and its binding lands in slot 1 of the
    // mapped array.
    layouts.setIncludes(0, new String[] { "view_error" }, new int[] { 1 }, new int[] { R.layout.view_error });
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.progress_bar, 2);
    viewsWithIds.put(R.id.ll_container, 3);
    viewsWithIds.put(R.id.ll_filter, 4);
  }
  
  public FilterListBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  
  private FilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // A localFieldCount of 1 reserves one observed field, the error binding, which matches case 0
    // in onFieldChange.
    super(bindingComponent, root, 1, (ViewErrorBinding)bindings[1], (LinearLayout)bindings[3], (LinearLayout)bindings[4], (ProgressBar)bindings[2]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onErrorChanged(ViewErrorBinding binding, int fieldId)
  {
    // Only field id 0 marks the parent dirty. Returning true asks the base class for a rebind, and
    // any other id returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onErrorChanged((ViewErrorBinding)object, fieldId);
    default: 
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The flags are cleared before the child runs, so a change the child reports meanwhile sets
      // a fresh bit and stays pending. For example, 3 becomes 0, and an error change then makes it
      // 1.
      this.dirtyFlags = 0L;
    }
    executeBindingsOn(this.viewError);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // The child is checked only after the parent's own flags are found clear, and outside the
    // lock.
    if (this.viewError.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 2 is the bit just above the error bit 1, so a full invalidation stays distinguishable from
      // a child change.
      this.dirtyFlags = 2L;
    }
    this.viewError.invalidateAll();
    requestRebind();
  }
}
