/*
 * Adds nothing to ContainerBinding: the constructor only forwards the component and root, so any
 * view mapping happens in that superclass.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binds view_login_forgot_password, which holds the same views as view_login_signup.
 */
public class LinearContainerBindingImpl extends ContainerBinding {
    public LinearContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
