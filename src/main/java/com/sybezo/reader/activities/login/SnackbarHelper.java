package com.sybezo.reader.activities.login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.snackbar.Snackbar;
import com.library.helpers.ErrorHelper;
import com.ixvevel.bombaytimes.R;

public class SnackbarHelper extends ErrorHelper {
    /**
     * Walks up to the nearest CoordinatorLayout, else the decor content frame, else the outermost
     * other FrameLayout passed. Returns null if none is found.
     */
    private static ViewGroup findSnackbarParent(View view) {
        ViewGroup ret = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    ret = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return ret;
    }

    /**
     * Short duration with no action.
     */
    public static Snackbar makeSnackbar(View view, String msg) {
        return makeSnackbarWithDuration(view, msg, Snackbar.LENGTH_SHORT);
    }


    public static Snackbar makeSnackbarWithDuration(View view, String msg, int duration) {
        return makeSnackbarWithAction(view, msg, "", duration, null);
    }

    /**
     * Returns null when the parent is a non-empty NestedScrollView or when any step throws;
     * callers must null-check. The action is added only when a listener is given, so actionMessage
     * is unused without one.
     */
    public static Snackbar makeSnackbarWithAction(View view, String msg, String actionMessage, int duration, View.OnClickListener onClickListener) {

        try {
            final Context context = view.getContext();
            final int SNACKBAR_BG_COLOR = ContextCompat.getColor(context, R.color.color_snackbar_background_default);

            ViewGroup viewGroup = findSnackbarParent(view);
            if (viewGroup != null && viewGroup instanceof NestedScrollView) {
                /**
                 * No Snackbar is shown when the parent found is a non-empty NestedScrollView.
                 * It is returning null.
                 */
                if (viewGroup.getChildCount() > 0) {
                    return null;
                }
            }

            Snackbar snackbar = Snackbar.make(view, msg, duration);

            // Relies on the Snackbar layout holding R.id.snackbar_text; if it does not, the
            // exception is caught and null is returned.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            if (onClickListener != null) {
                snackbar.setAction(actionMessage, onClickListener);
            }

            snackbar.getView().setBackgroundColor(SNACKBAR_BG_COLOR);

            snackbar.show();

            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.snackbar_action_text_color));

            return snackbar;
        } catch (Exception ignore) {}

        return null;
    }

}
