/*
 * Abstract binding that holds five views of the next-story ad layout (image, text, ad container,
 * recommendation container and progress bar) as public final fields, all filled by the protected
 * constructor from the subclass. It declares no layout variable, so setVariable rejects every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NextStoryAdBinding extends ViewDataBinding {
    public final ImageView adNextStoryImage;
    public final LinearLayout nextStoryAdContainer;
    public final LinearLayout recommendContainer;
    public final ProgressBar recommendProgress;
    public final TextView adNextStoryText;

    /**
     * Arguments arrive in this parameter order, not in the order of the mapped array slots.
     * Swapping two arguments of the same type, such as the two LinearLayouts, would still compile
     * but bind the wrong views.
     */
    protected NextStoryAdBinding(Object bindingComponent, View root, int localFieldCount, ImageView adNextStoryImage, LinearLayout nextStoryAdContainer, LinearLayout recommendContainer, ProgressBar recommendProgress, TextView adNextStoryText) {
        super(bindingComponent, root, localFieldCount);
        this.adNextStoryImage = adNextStoryImage;
        this.nextStoryAdContainer = nextStoryAdContainer;
        this.recommendContainer = recommendContainer;
        this.recommendProgress = recommendProgress;
        this.adNextStoryText = adNextStoryText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
