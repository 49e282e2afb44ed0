/*
 * Data-binding model for one list entry. It wraps the item at a given position of a shared list
 * and exposes text, View visibility constants and click listeners derived from that item. Most
 * getters act only when the item is a NewsItems.NewsItem (the headline needs a ListItem) and
 * otherwise return "", null or View.GONE. Deleting asks for confirmation, then removes the
 * bookmark, drops the item from the caller's list and reports its old index to the listener set
 * through setRemoveListener. The share listener passes the item, the list and the source to
 * NewsNavigator.
 */
package com.ixvevel.bombaytimes.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.bookmark.BookmarkManager;
import com.ixvevel.bombaytimes.bookmark.BookmarkPageFragment;
import com.ixvevel.bombaytimes.model.ListItem;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.deeplink.NewsNavigator;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.sybezo.imageloader.TOIImageView;

import java.util.ArrayList;

public class NewsItemViewModel extends BaseObservable {

    private final Context context;
    private final BusinessObject item;
    /**
     * The caller's list itself, so a confirmed delete changes what the caller sees.
     */
    private final ArrayList<?> items;
    /**
     * Null until setRemoveListener is called. It decides both whether the remove control is shown
     * and whether a deletion is reported.
     */
    private BookmarkPageFragment.OnItemRemovedListener removeListener;
    private String source;

    public NewsItemViewModel(final Context context, final int position, final ArrayList<?> data, String src) {
        this.context = context;
        // Throws IndexOutOfBoundsException if position is outside data, and ClassCastException if
        // that element is not a BusinessObject.
        this.item = (BusinessObject) data.get(position);
        this.items = data;
        this.source = src;
    }

    private void showDeleteBookmarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_title_delete_bookmark));
        builder.setMessage(context.getString(R.string.dialog_msg_delete_bookmark));

        // Confirming deletes the bookmark from storage, drops the item from the shared list, and
        // then tells the listener.
        builder.setPositiveButton(context.getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BookmarkManager.getInstance(BTApplication.getInstance().getApplicationContext()).removeBookmark(item);
                // The index is taken before the removal, because afterwards indexOf would return
                // -1; the listener runs after it, so it sees the list without the item.
                int position = items.indexOf(item);
                items.remove(item);
                if (removeListener != null) {
                    removeListener.onItemRemoved(position);
                }
            }
        });
        // Cancel only closes the dialog. Because setCancelable(false) is set below, back and
        // outside taps cannot dismiss it, so a button press is the only way out.
        builder.setNegativeButton(context.getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        Dialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Each call builds a new listener. The dialog itself is built only when the view is clicked.
     */
    public View.OnClickListener getDeleteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteBookmarkDialog();
            }
        };
    }

    public View.OnClickListener getShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsNavigator.openBusinessObject(context, item, items, null, source, null);
            }
        };
    }

    public void setRemoveListener(BookmarkPageFragment.OnItemRemovedListener listener) {
        this.removeListener = listener;
    }

    /**
     * Static binding helper that sizes the image request from the view's layout params. A view
     * with MATCH_PARENT or WRAP_CONTENT therefore passes those negative constants on to
     * buildImageUrl.
     */
    public static void loadImage(TOIImageView view, String url) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.loadUrl(CommonUtils.buildImageUrl(url, layoutParams.width, layoutParams.height));
    }


    public String getImageUrl() {

        if (this.item instanceof NewsItems.NewsItem) {
            return CommonUtils.replaceIfNotEmpty(AppConfig.urlThumb, "<photoid>", ((NewsItems.NewsItem) this.item).getImageId());
        }
        return "";
    }


    public String getCriticsRatingText() {

        if (this.item instanceof NewsItems.NewsItem) {
            String criticsRating = (((NewsItems.NewsItem) this.item).getCriticsRating());
            // A null or empty rating passes through ensureDecimal unchanged.
            return ensureDecimal(criticsRating);
        }
        return "";
    }

    public int getCriticsRatingVisibility() {

        if (this.item instanceof NewsItems.NewsItem) {
            String criticsRating = (((NewsItems.NewsItem) this.item).getCriticsRating());
            // Matches the text getter: the rating is shown only when it is non-empty.
            if (!TextUtils.isEmpty(criticsRating))
                return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getRemoveVisibility() {

        // The remove control appears only on screens that registered a removal listener.
        if (this.removeListener != null) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String getUserRatingText() {

        if (this.item instanceof NewsItems.NewsItem) {
            String userRating = (((NewsItems.NewsItem) this.item).getUserRating());
            return ensureDecimal(userRating);
        }
        return "";
    }

    public int getUserRatingVisibility() {

        if (this.item instanceof NewsItems.NewsItem) {
            String userRating = (((NewsItems.NewsItem) this.item).getUserRating());
            if (!TextUtils.isEmpty(userRating))
                return View.VISIBLE;
        }
        return View.GONE;
    }

    // Whole-number ratings are shown with one decimal place, e.g. "3" becomes "3.0".
    private String ensureDecimal(String rating) {
        // A rating that already contains a dot, such as "4.5", is returned as is, and so are null
        // and "".
        if (!TextUtils.isEmpty(rating) && !rating.contains(".")) {
            rating = rating + ".0";
        }
        return rating;
    }

    public String getHeadLine() {

        if (this.item instanceof ListItem) {
            return ((ListItem) this.item).getHeadLine();
        }
        return "";
    }

    public String getCast() {

        if (this.item instanceof NewsItems.NewsItem) {
            return ((NewsItems.NewsItem) this.item).getCast();
        }
        return "";
    }

    public int getCastVisibility() {

        if (this.item instanceof NewsItems.NewsItem) {
            String cast = (((NewsItems.NewsItem) this.item).getCast());
            if (!TextUtils.isEmpty(cast))
                return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getVideoVisibility() {
        if (this.item instanceof NewsItems.NewsItem) {
            // The template must equal "video" exactly, case included, whereas getMediaVisibility
            // ignores case.
            return ("video".equals(((NewsItems.NewsItem) this.item).getTemplate()) ? View.VISIBLE : View.GONE);
        }
        return View.GONE;
    }

    public int getPhotoCountVisibility() {

        // getPhotoCount gives null for items that are not a NewsItem; TextUtils.isEmpty treats
        // that as empty, so those items get GONE.
        return !TextUtils.isEmpty(getPhotoCount()) ? View.VISIBLE : View.GONE;

    }

    public String getPhotoCount() {

        if (this.item instanceof NewsItems.NewsItem) {
            return ((NewsItems.NewsItem) this.item).getPhotoCount();
        }
        return null;
    }

    public int getMediaVisibility() {
        // Featured videos, and photo or photostory items in horizontalScroll view, are hidden
        // whatever their label. Every other case is visible only when getMediaLabel is non-empty.
        if (this.item instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem item = ((NewsItems.NewsItem) this.item);
            if (!TextUtils.isEmpty(item.getTemplate()) && item.getTemplate().equalsIgnoreCase("video")) {
                if (!TextUtils.isEmpty(item.getViewType()) && item.getViewType().equalsIgnoreCase("featured")) {
                    return View.GONE;
                }
            }
            if (!TextUtils.isEmpty(item.getTemplate()) && (item.getTemplate().equalsIgnoreCase("photo") || item.getTemplate().equalsIgnoreCase("photostory"))) {
                if (!TextUtils.isEmpty(item.getViewType()) && item.getViewType().equalsIgnoreCase("horizontalScroll")) {
                    return View.GONE;
                }
            }
        }
        return !TextUtils.isEmpty(getMediaLabel()) ? View.VISIBLE : View.GONE;
    }


    // Video items show their duration, photo items their photo count.
    public String getMediaLabel() {
        // The switch matches case-sensitively, so a template such as "Video" falls through to "".
        // The null check is needed because switching on a null String throws NullPointerException.
        if (item instanceof NewsItems.NewsItem && ((NewsItems.NewsItem) this.item).getTemplate() != null) {
            switch (((NewsItems.NewsItem) this.item).getTemplate()) {
                case "video":
                    if (!TextUtils.isEmpty(((NewsItems.NewsItem) this.item).getMediaDuration())) {
                        String dur = ((NewsItems.NewsItem) this.item).getMediaDuration();
                        // "2:05" becomes "2 min 5 sec" and "0:45" becomes "45 sec". If parsing
                        // fails, the raw string is returned; "1:xx" fails to parse, and "5:"
                        // splits into one part, so reading durs[1] throws.
                        if (dur.contains(":")) {
                            try {
                                String[] durs = dur.split(":");
                                int min = Integer.parseInt(durs[0]);
                                int sec = Integer.parseInt(durs[1]);
                                dur = min > 0 ? min + " min " + sec + " sec" : sec + " sec";
                            } catch (Exception e) {
                                // Do nothing
                            }
                        }
                        // A duration without a colon, such as "90", is returned unchanged.
                        return dur;
                    }
                    break;
                case "photo":
                case "photostory":
                    if (!TextUtils.isEmpty(((NewsItems.NewsItem) this.item).getPhotoCount()))
                        try {
                            int count = Integer.parseInt(((NewsItems.NewsItem) this.item).getPhotoCount());
                            // count is passed both as the quantity that picks the plural form and
                            // as its format argument.
                            return context.getResources().getQuantityString(R.plurals.photo, count, count);
                        } catch (NumberFormatException e) {
                            // A non-numeric count is logged to Crashlytics with the item's id, and
                            // the method then falls through to return "".
                            FirebaseCrashlytics.getInstance().log("MSID: " + this.item.getId());
                        }
                    break;
            }

        }
        return "";
    }

    public String getViewType() {

        if (this.item instanceof NewsItems.NewsItem) {
            return ((NewsItems.NewsItem) this.item).getViewType();
        }
        return null;
    }
}
