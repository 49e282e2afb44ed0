/*
 * Holds the views of a card built around two cross-fading images, a blurred one and a top one
 * inside an image frame, plus a video icon and heading and info text. A subclass maps the layout
 * and passes each view in. No variables are declared.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;

public abstract class CrossFadeCardBinding extends ViewDataBinding {

    public final CrossFadeImageView blurredImage;
    public final FrameLayout imageFrame;
    public final CrossFadeImageView topImage;
    public final ImageView videoIcon;
    public final TextView headingText;
    public final TextView infoText;

    protected CrossFadeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CrossFadeImageView blurredImage, FrameLayout imageFrame,
            CrossFadeImageView topImage, ImageView videoIcon,
            TextView headingText, TextView infoText) {
        // Base setup comes first; every view field is assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurredImage = blurredImage;
        this.imageFrame = imageFrame;
        this.topImage = topImage;
        this.videoIcon = videoIcon;
        this.headingText = headingText;
        this.infoText = infoText;
    }

    /**
     * Refuses every variable id with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
