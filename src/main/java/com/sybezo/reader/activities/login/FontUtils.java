/*
 * Applies one cached typeface, loaded from the fonts/AvenirMedium.ttf asset, to every TextView in
 * a view tree. Each view keeps its current style, such as bold or italic.
 */
package com.sybezo.reader.activities.login;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
    /**
     * Loaded on first use and kept for the life of the process.
     */
    private static Typeface fontCache = null;

    private static Typeface loadTypeface(final Context context) {
        if (fontCache == null) {
            fontCache = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirMedium.ttf");
        }
        return fontCache;
    }

    /**
     * fontType is ignored, so every type gives the same cached face.
     */
    public static Typeface getTypeface(Context context, FontType fontType) {

      return   loadTypeface(context);
    }

    public enum FontType{
        ARIAL, HELVETICA, ROBOTO_REGULAR, MAYFLOWER, ROBOTO_LIGHT, ROBOTO_BOLD, ROBOTO_MEDIUM, OPEN_SANS_REGULAR, OPEN_SANS_SEMI_BOLD
    }

    public static void applyFont(final Context context, final View view, final FontType fontType) {
        try {
            // Walks the tree depth-first through each child. Subclasses of TextView, such as
            // Button and EditText, get the font too.
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyFont(context, vg.getChildAt(i), fontType);
                }
            } else if (view instanceof TextView) {

                // Passing the old style keeps bold or italic. A view with no typeface gets the
                // face as it is.
                if(((TextView)view).getTypeface()!=null)
                ((TextView)view).setTypeface(getTypeface(context,fontType),((TextView) view).getTypeface().getStyle());
                else
                    ((TextView) view).setTypeface(getTypeface(context,fontType));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
