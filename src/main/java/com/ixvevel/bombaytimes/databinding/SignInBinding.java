/*
 * Abstract binding for a sign-in screen that exposes eight views as public final fields, including
 * the root LinearLayout itself, all set by the protected constructor. The layout declares no
 * variables, so setVariable refuses every id and the subclass only has to locate views.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.login.views.TOITextView;

public abstract class SignInBinding extends ViewDataBinding {
    public final LinearLayout closeContainer;
    /**
     * Unlike the other bindings here, the root view is a public field, filled from slot 0 of the
     * mapped array.
     */
    public final LinearLayout rootLayout;
    public final ImageView logoImage;
    public final TextView oneNetworkText;
    public final Button signInCrossAppButton;
    public final TextView signInOtherText;
    public final TOITextView termsConditionsText;
    public final TextView termsText;

    /**
     * Three parameters are TextViews and two are LinearLayouts, so the compiler cannot catch
     * arguments of the same type passed in the wrong order.
     */
    protected SignInBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout closeContainer, LinearLayout rootLayout, ImageView logoImage, TextView oneNetworkText, Button signInCrossAppButton, TextView signInOtherText, TOITextView termsConditionsText, TextView termsText) {
        super(bindingComponent, root, localFieldCount);
        this.closeContainer = closeContainer;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.oneNetworkText = oneNetworkText;
        this.signInCrossAppButton = signInCrossAppButton;
        this.signInOtherText = signInOtherText;
        this.termsConditionsText = termsConditionsText;
        this.termsText = termsText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
