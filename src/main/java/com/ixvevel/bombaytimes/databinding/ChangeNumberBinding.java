/*
 * Holds the three views of a number-entry layout for code that fills and submits it; a subclass
 * maps the views and passes them to the constructor.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;

/**
 * Number input form (layout fragment_change_number).
 */
public abstract class ChangeNumberBinding extends ViewDataBinding {
    public final ProgressButton submitButton;
    public final TOIInputView numberInput;
    public final LinearLayout container;

    /**
     * Views arrive by position and land in the matching final fields, fixed for the binding's
     * life.
     */
    protected ChangeNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressButton submitButton
            , TOIInputView numberInput
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.numberInput = numberInput;
        this.container = container;
    }

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
