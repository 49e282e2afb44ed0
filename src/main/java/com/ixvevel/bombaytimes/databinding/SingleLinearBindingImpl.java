/*
 * Wraps a view_login_signin root in ContainerBinding, passing the component and root on unchanged
 * and adding nothing of its own.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binds view_login_signin, which holds the same views as view_login_signup.
 */
public class SingleLinearBindingImpl extends ContainerBinding {
    public SingleLinearBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
