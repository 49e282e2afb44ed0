/*
 * Exposes the views of a password-reset form: a container, an email input, a reset text and a
 * submit button with progress. They are passed in by a subclass that maps the layout. No variables
 * are declared.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;
import com.sybezo.reader.activities.login.views.TOITextView;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final TOIInputView emailInput;
    public final TOITextView resetText;
    public final ProgressButton submitButton;

    protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, TOIInputView emailInput,
            TOITextView resetText, ProgressButton submitButton) {
        // Base setup runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emailInput = emailInput;
        this.resetText = resetText;
        this.submitButton = submitButton;
    }

    /**
     * Refuses every variable id with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
