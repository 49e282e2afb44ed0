/*
 * Holds the views of a profile editing form: the picture and its change text, phone and e-mail
 * rows with verified icons, an add-number row, four input views, a change-password row and an
 * update button. A subclass supplies the views through the constructor, and callers read the
 * public fields to fill the form and handle its actions. No variables are bound.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.imageloader.TOIImageView;
import com.sybezo.reader.activities.login.views.TOIInputView;

/**
 * Profile form (layout fragment_user_info).
 */
public abstract class EditProfileBinding extends ViewDataBinding {
    /**
     * The scrolling root of the form.
     */
    public final ScrollView rootLayout;
    public final TOIImageView profileImage;
    public final TextView changePictureText;
    public final LinearLayout mobileLayout;
    public final TextView phoneNumberText;
    public final TextView verifyChangeNumberText;
    public final ImageView mobileVerifiedIcon;
    public final LinearLayout addMobileLayout;
    public final TextView addNumberText;
    public final LinearLayout mailLayout;
    public final TextView emailLabel;
    public final TextView mailAddressText;
    public final ImageView emailVerifiedIcon;
    /**
     * The four TOIInputView fields share a type, as do the seven TextViews, four LinearLayouts and
     * two ImageViews.
     */
    public final TOIInputView inputName;
    public final TOIInputView inputSex;
    public final TOIInputView inputDate;
    public final TOIInputView inputLocation;
    public final LinearLayout changePasswordLayout;
    public final TextView changePasswordText;
    public final ProgressButton updateButton;

    /**
     * Arguments are matched by position only. Passing two same-typed views in swapped order, such
     * as inputName and inputLocation, compiles but puts each view in the other's field.
     */
    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ScrollView rootLayout
            , TOIImageView profileImage
            , TextView changePictureText
            , LinearLayout mobileLayout
            , TextView phoneNumberText
            , TextView verifyChangeNumberText
            , ImageView mobileVerifiedIcon
            , LinearLayout addMobileLayout
            , TextView addNumberText
            , LinearLayout mailLayout
            , TextView emailLabel
            , TextView mailAddressText
            , ImageView emailVerifiedIcon
            , TOIInputView inputName
            , TOIInputView inputSex
            , TOIInputView inputDate
            , TOIInputView inputLocation
            , LinearLayout changePasswordLayout
            , TextView changePasswordText
            , ProgressButton updateButton
    ) {
        // The views are stored in final fields and stay fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.profileImage = profileImage;
        this.changePictureText = changePictureText;
        this.mobileLayout = mobileLayout;
        this.phoneNumberText = phoneNumberText;
        this.verifyChangeNumberText = verifyChangeNumberText;
        this.mobileVerifiedIcon = mobileVerifiedIcon;
        this.addMobileLayout = addMobileLayout;
        this.addNumberText = addNumberText;
        this.mailLayout = mailLayout;
        this.emailLabel = emailLabel;
        this.mailAddressText = mailAddressText;
        this.emailVerifiedIcon = emailVerifiedIcon;
        this.inputName = inputName;
        this.inputSex = inputSex;
        this.inputDate = inputDate;
        this.inputLocation = inputLocation;
        this.changePasswordLayout = changePasswordLayout;
        this.changePasswordText = changePasswordText;
        this.updateButton = updateButton;
    }

    /**
     * Returns false for every id, since the form layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
