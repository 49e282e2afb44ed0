package com.ixvevel.bombaytimes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding
  extends ViewDataBinding
{
  public final PlainViewBinding forgotPassword;
  public final SingleLinearBinding signIn;
  public final EmptyBinding signUp;
  
  /**
   * The three arguments are include bindings, not plain views, and each becomes a child of this
   * binding.
   */
  protected LoginBaseBinding(Object bindingComponent, View root, int localFieldCount, PlainViewBinding forgotPassword, SingleLinearBinding signIn, EmptyBinding signUp)
  {
    super(bindingComponent, root, localFieldCount);
    this.forgotPassword = forgotPassword;
    // Marking each include as contained ties it to this binding, so a rebind it requests is
    // handled through this parent.
    setContainedBinding(this.forgotPassword);
    this.signIn = signIn;
    setContainedBinding(this.signIn);
    this.signUp = signUp;
    setContainedBinding(this.signUp);
  }
}
