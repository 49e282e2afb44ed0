/*
 * Binds the login screen: a ScrollView root holding a toolbar include inside one LinearLayout and
 * the sign-in, forgot-password and sign-up includes inside another. No views are mapped by id.
 * Changes that the three form bindings report set bits 1, 2 and 4 of dirtyFlags, and invalidateAll
 * sets bit 8. executeBindings clears the flags and then runs all four children in turn.
 * hasPendingBindings and invalidateAll likewise reach the toolbar and each form binding.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class LoginBinding
  extends LoginBaseBinding
{
  /**
   * There are seven slots: 0 is the ScrollView, 1 and 2 are the two containers, 3 is the toolbar,
   * and 4 to 6 are the form includes.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
  /**
   * This is null, so only tagged views and includes fill the mapped array.
   */
  private static final SparseIntArray viewsWithIds = null;
  // bit flags of the bindings that still need to be rebound
  private long dirtyFlags = -1L;
  private final LinearLayout toolbarContainer;
  private final ToolbarBinding toolbar;
  private final ScrollView scrollView;
  private final LinearLayout formContainer;
  
  static
  {
    includes.setIncludes(1, new String[] { "toolbar" }, new int[] { 3 }, new int[] { R.layout.toolbar });
    // Container slot 2 holds three includes, placed in slots 4, 5 and 6 in the listed order.
    includes.setIncludes(2, new String[] { "view_login_signin", "view_login_forgot_password", "view_login_signup" }, new int[] { 4, 5, 6 }, new int[] { R.layout.view_login_signin, R.layout.view_login_forgot_password, R.layout.view_login_signup });
  }
  
  public LoginBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots 5, 4 and 6 are passed in the forgot-password, sign-in, sign-up order that
    // LoginBaseBinding takes. localFieldCount 3 covers the three form bindings, which cases 0 to 2
    // of onFieldChange match.
    super(bindingComponent, root, 3, (BaseViewBinding)bindings[5], (BaseViewBinding)bindings[4], (BaseViewBinding)bindings[6]);
    this.scrollView = ((ScrollView)bindings[0]);
    this.scrollView.setTag(null);
    this.toolbarContainer = ((LinearLayout)bindings[1]);
    this.toolbarContainer.setTag(null);
    this.toolbar = ((ToolbarBinding)bindings[3]);
    // The toolbar is contained like the form includes, but it has no case in onFieldChange and no
    // dirty bit. It is still rebound and invalidated with the others.
    setContainedBinding(this.toolbar);
    this.formContainer = ((LinearLayout)bindings[2]);
    this.formContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onForgotPasswordChanged(BaseViewBinding binding, int fieldId)
  {
    // Only field id 0 sets the forgot-password bit and reports that a rebind is needed.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onSignInChanged(BaseViewBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onSignUpChanged(BaseViewBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local id 0 (sign in) sets bit 1, id 1 (forgot password) sets bit 2, and id 2 (sign up) sets
    // bit 4. For example, a sign-up change with field id 0 turns flags 0 into 4, and a later
    // sign-in change makes them 5.
    switch (localFieldId)
    {
    case 0: 
      return onSignInChanged((BaseViewBinding)object, fieldId);
    case 1: 
      return onForgotPasswordChanged((BaseViewBinding)object, fieldId);
    case 2: 
      return onSignUpChanged((BaseViewBinding)object, fieldId);
    default: 
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The flags are cleared before the children run, so any change reported during their pass
      // sets a new bit and leaves a rebind pending.
      this.dirtyFlags = 0L;
    }
    // Each executeBindingsOn runs that child's pending bindings, in the order toolbar, sign in,
    // forgot password, sign up.
    executeBindingsOn(this.toolbar);
    executeBindingsOn(this.signIn);
    executeBindingsOn(this.forgotPassword);
    executeBindingsOn(this.signUp);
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
    // The first pending child ends the check, and the remaining children are not asked.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    if (this.signIn.hasPendingBindings()) {
      return true;
    }
    if (this.forgotPassword.hasPendingBindings()) {
      return true;
    }
    if (this.signUp.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 8 is the first bit above the three child bits, so after a full invalidation followed by a
      // sign-in change the flags read 9.
      this.dirtyFlags = 8L;
    }
    this.toolbar.invalidateAll();
    this.signIn.invalidateAll();
    this.forgotPassword.invalidateAll();
    this.signUp.invalidateAll();
    requestRebind();
  }
}
