/*
 * Holds the three BaseViewBinding children of the login form (forgot password, sign in and sign
 * up) for a concrete subclass to pass once after mapping.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding
  extends ViewDataBinding
{
  public final BaseViewBinding forgotPassword;
  public final BaseViewBinding signIn;
  public final BaseViewBinding signUp;
  
  protected LoginBaseBinding(Object bindingComponent, View root, int localFieldCount, BaseViewBinding forgotPassword, BaseViewBinding signIn, BaseViewBinding signUp)
  {
    super(bindingComponent, root, localFieldCount);
    this.forgotPassword = forgotPassword;
    // Registers each include as contained in this binding, so a rebind the child requests is
    // routed through this parent.
    setContainedBinding(this.forgotPassword);
    this.signIn = signIn;
    setContainedBinding(this.signIn);
    this.signUp = signUp;
    setContainedBinding(this.signUp);
  }

  /**
   * Accepts no layout variables: every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
