/*
 * A card-style button that inflates progress_button, holding a label, an icon and a progress bar,
 * into itself and sets them up from its styleable attributes. showProgress swaps the label for the
 * progress text, shows the spinner and swallows touches. hideProgress undoes all three, so callers
 * must pair the two calls.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ixvevel.bombaytimes.R;

public class ProgressButton extends CardView {
    /**
     * While this is true, onTouchEvent consumes every touch, so the button cannot be clicked.
     */
    private boolean loading;
    private TextView textView;
    private String text;
    private String progressText;
    private int textColor;
    private int iconPosition;
    private ImageView iconView;
    private ProgressBar progressBar;
    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Attributes are read by index into the styleable array, so the indexes must follow the order
     * of the declared attributes. An icon position missing from the XML defaults to 102, which
     * matches neither case in alignIcon, so the icon keeps its layout position.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.progress_button, this, true);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0);
        text = attributes.getString(2);
        progressText = attributes.getString(4);
        // A default of -1 is 0xFFFFFFFF, which is opaque white text.
        textColor = attributes.getColor(5, -1);
        iconPosition = attributes.getInt(0, 102);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.button_fb_login);
        int backgroundColor = -1;
        GradientDrawable background = null;
        Drawable icon = null;

        if (attributes.getResourceId(3, 0) != 0) {
            icon = ContextCompat.getDrawable(getContext(), attributes.getResourceId(3, 0));
        }
        // A colour of 0, which is fully transparent, counts as no colour, and the card keeps its
        // default background. When a colour is set, the button_fb_login drawable must be a
        // GradientDrawable or the cast fails.
        if (attributes.getColor(1, 0) != 0) {
            ColorDrawable colorDrawable = new ColorDrawable(attributes.getColor(1, 0));
            background = (GradientDrawable) drawable;
            background.setColor(attributes.getColor(1, 0));
            backgroundColor = attributes.getColor(1, 0);
        }
        textView = (TextView) findViewById(R.id.tv_button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        // background is non-null only when a background colour was found above, and the card
        // itself is coloured only in that case.
        if (background != null)
            setCardBackgroundColor(backgroundColor);
        textView.setText(text);
        textView.setTextColor(textColor);
        if (icon != null)
            iconView.setImageDrawable(icon);
        alignIcon();
    }

    /**
     * Value 100 pins the icon to the parent's top and 101 to its bottom. Any other value leaves
     * the layout params unchanged.
     */
    private void alignIcon() {
        switch (iconPosition) {
            case 100: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iconView.setLayoutParams(params);
                break;
            }
            case 101: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                iconView.setLayoutParams(params);
                break;
            }
        }
    }

    public void showProgress() {
        loading = true;
        // A missing progress-text attribute leaves the label empty while loading.
        textView.setText(progressText);
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        loading = false;
        textView.setText(text);
        progressBar.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch, so no click is delivered while loading.
        if (loading) return true;
        return super.onTouchEvent(event);
    }
}
