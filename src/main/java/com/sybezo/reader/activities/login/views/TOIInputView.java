/*
 * Builds a horizontal row in code: an EditText that takes all spare width, and a down-arrow
 * ImageView that starts hidden. The constructor copies the layout's hint and inputType onto the
 * EditText. The login fragments then read the field through getText and flag it through showError.
 */
package com.sybezo.reader.activities.login.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Input field of the login screens: an EditText with an optional drop-down icon on its right.
 * The layout's android:hint and android:inputType go to the EditText; errors show on it.
 */
public class TOIInputView extends LinearLayout {

    private final EditText editText;

    /**
     * Public, so callers can reach the icon directly as well as through setDropDownEnabled.
     */
    public final View dropDownIcon;

    public TOIInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        // Index 0 is hint and index 1 is inputType, following the order of this array. A missing
        // inputType falls back to plain text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        editText.setHint(a.getText(0));
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        // Recycled as soon as both values have been read; the array must not be used after this.
        a.recycle();
        // A width of 0 with weight 1 gives the field all the width the icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.arrow_down_float);
        icon.setVisibility(GONE);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dropDownIcon = icon;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The text as typed; never null.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void showError(String error) {
        // Passing null removes an error shown earlier.
        editText.setError(error);
    }

    public void setDropDownEnabled(boolean enabled) {
        dropDownIcon.setVisibility(enabled ? VISIBLE : GONE);
    }
}
