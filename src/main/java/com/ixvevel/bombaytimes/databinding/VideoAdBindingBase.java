/*
 * Holds final references to the eight child views of a video ad layout, including a
 * ColombiaVideoView and the text and image views around it. The constructor only stores what the
 * subclass maps. No child bindings are registered, and setVariable refuses every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.colombia.android.service.ColombiaVideoView;

public abstract class VideoAdBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView adAttributionText;
    @NonNull
    public final LinearLayout videoBodyLayout;
    @NonNull
    public final LinearLayout colomLayout;
    @NonNull
    public final ImageView colomIcon;
    @NonNull
    public final ColombiaVideoView videoView;
    @NonNull
    public final TextView videoBody;
    @NonNull
    public final TextView videoHeadline;
    @NonNull
    public final ImageView videoIcon;

    /**
     * Subclasses must pass views in this parameter order, because each one is stored directly into
     * the matching field with no checks.
     */
    protected VideoAdBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView adAttributionText
            , LinearLayout videoBodyLayout
            , LinearLayout colomLayout
            , ImageView colomIcon
            , ColombiaVideoView videoView
            , TextView videoBody
            , TextView videoHeadline
            , ImageView videoIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adAttributionText = adAttributionText;
        this.videoBodyLayout = videoBodyLayout;
        this.colomLayout = colomLayout;
        this.colomIcon = colomIcon;
        this.videoView = videoView;
        this.videoBody = videoBody;
        this.videoHeadline = videoHeadline;
        this.videoIcon = videoIcon;
    }

    /**
     * Always false, because the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
