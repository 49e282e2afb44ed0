/*
 * Gives callers direct handles on the views of the photo story item, which they fill in code. The
 * layout binds no variables, so setVariable declines every id. The constructor takes the views in
 * the order the fields are declared, and the subclass supplies them in its id-mapping slot order.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.library.controls.CrossFadeImageView;

/**
 * Photo story item (layout view_photo_story_item): image with video and download icons, headline and caption.
 */
public abstract class TopImageStoryBinding extends ViewDataBinding {
    public final FrameLayout topView;
    public final CrossFadeImageView topImage;
    public final ImageView videoPlayIcon;
    public final ImageView downloadIcon;
    public final LinearLayout headlineLayout;
    public final TextView headlineText;
    public final TextView captionText;

    /**
     * The parameter order must match the subclass's slots 1 to 7, from the image frame through the
     * caption. Swapping the two ImageViews or the two TextViews would still compile but would wire
     * the wrong views.
     */
    protected TopImageStoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout topView
            , CrossFadeImageView topImage
            , ImageView videoPlayIcon
            , ImageView downloadIcon
            , LinearLayout headlineLayout
            , TextView headlineText
            , TextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.topImage = topImage;
        this.videoPlayIcon = videoPlayIcon;
        this.downloadIcon = downloadIcon;
        this.headlineLayout = headlineLayout;
        this.headlineText = headlineText;
        this.captionText = captionText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
