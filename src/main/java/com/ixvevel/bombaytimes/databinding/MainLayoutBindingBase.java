/*
 * Abstract base for a main layout binding. It exposes two contained child bindings, an action bar
 * item and a toolbar, plus a bottom bar, a fragment container, a placeholder view and a title view
 * as public final fields. The constructor stores each field and registers both child bindings as
 * contained bindings of this one. It accepts no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melmenix.library.bottombar.CustomBottomBar;

public abstract class MainLayoutBindingBase extends ViewDataBinding {
    public final ActionBarItemBinding appBarBinding;
    public final CustomBottomBar bottomBar;
    public final LinearLayout fragmentContainer;
    public final View placeholderView;
    public final TextView titleView;
    public final ToolbarBinding toolbarBinding;

    protected MainLayoutBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount
            , ActionBarItemBinding appBarBinding
            , CustomBottomBar bottomBar
            , LinearLayout fragmentContainer
            , ToolbarBinding toolbarBinding
            , View placeholderView
            , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.appBarBinding = appBarBinding;
        // Registration ties the child binding to this binding's lifecycle, right after the field
        // is set.
        setContainedBinding(appBarBinding);
        this.bottomBar = bottomBar;
        this.fragmentContainer = fragmentContainer;
        this.toolbarBinding = toolbarBinding;
        // The toolbar binding is registered the same way as the action bar binding.
        setContainedBinding(toolbarBinding);
        this.placeholderView = placeholderView;
        this.titleView = titleView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
