/*
 * Holds two text views of the photo story title row and accepts no variables, so callers set their
 * text in code.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Photo story title row (layout view_photo_story_title): headline and dateline.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {
    /**
     * The field names follow the constructor's parameter order, not the views: the subclass passes
     * the headline view as subtitleText.
     */
    public final TextView subtitleText;
    public final TextView titleText;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView subtitleText
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
