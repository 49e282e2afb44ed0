/*
 * Stateless string, date, view and ad helpers for the app's screens. Feed URLs are built by
 * filling tokens in master-feed templates and resolving the domain from AppConfig.domains. Query
 * parameters are added through one shared appender that picks ? or &. Date helpers convert between
 * the stored dd-MM-yyyy form and display forms, and return the input unchanged when it does not
 * parse. The URL and rating helpers read static AppConfig fields, so the master feed must be
 * loaded before they run.
 */
package com.ixvevel.bombaytimes.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.model.MasterFeedItems;
import com.ixvevel.bombaytimes.model.Pagination;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for feed URLs, dates, views and ads.
 */
public class CommonUtils {

    /**
     * Date patterns the profile date is shown in.
     */
    public enum DateFormatType {
        /**
         * The only display pattern; formatDate assumes its input is in this form.
         */
        DD_MMM_YYYY("dd MMM yyyy");

        final String pattern;

        DateFormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    /** The form a date of birth is sent and stored in. */
    private static final String SERVER_DATE = "dd-MM-yyyy";

    /**
     * The template with token replaced by value (a null value by ""), or null for an empty template.
     */
    public static String replaceIfNotEmpty(String template, String token, String value) {
        // An empty template means the master feed has no URL for this item, so callers get null
        // rather than a URL made only of the token.
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        // String.replace swaps every occurrence: "x/<id>/y/<id>" with 7 gives "x/7/y/7".
        return template.replace(token, value == null ? "" : value);
    }

    /**
     * Fills the id token and resolves the item's domain key against the master feed's domains
     * into the "<domain>" token; an unknown key takes the default domain.
     */
    public static String buildDomainUrl(String template, String token, String id, String domainKey) {
        String url = replaceIfNotEmpty(template, token, id);
        // Templates without the domain token, or a master feed with no domain list, are returned
        // with only the id filled.
        if (url == null || !url.contains("<domain>") || AppConfig.domains == null) {
            return url;
        }
        // Stays "" when nothing matches and no item is default, so the token is removed rather
        // than left in the URL.
        String domain = "";
        for (MasterFeedItems.DomainItem item : AppConfig.domains) {
            // A key match ends the loop, so it wins over any default met earlier; a null domainKey
            // never matches and falls through to the default.
            if (item.getDomainKey() != null && item.getDomainKey().equalsIgnoreCase(domainKey)) {
                domain = item.getDomainValue();
                break;
            }
            // Only the first default counts, because later defaults find domain already filled.
            if (item.isDefault() && TextUtils.isEmpty(domain)) {
                domain = item.getDomainValue();
            }
        }
        return url.replace("<domain>", domain == null ? "" : domain);
    }

    /**
     * Picks & when the URL already has a query: "a?x=1" plus "frmapp=yes" gives
     * "a?x=1&frmapp=yes", while "a" gives "a?frmapp=yes". A null URL passes through as null.
     */
    private static String appendParam(String url, String param) {
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /**
     * The photo id of an image src: the value of its query ("...?msid=123" gives "123"), else the
     * last path segment without its extension.
     */
    public static String getQueryValue(String url) {
        Uri uri = Uri.parse(url);
        String query = uri.getQuery();
        // Takes the value of the first parameter only: "...?msid=123&w=2" gives "123".
        if (!TextUtils.isEmpty(query) && query.contains("=")) {
            String value = query.substring(query.indexOf('=') + 1);
            return value.contains("&") ? value.substring(0, value.indexOf('&')) : value;
        }
        // Without a query, "/photos/456.cms" gives "456"; a segment with several dots loses only
        // its last extension.
        String segment = uri.getLastPathSegment();
        if (segment != null && segment.contains(".")) {
            segment = segment.substring(0, segment.lastIndexOf('.'));
        }
        return segment;
    }

    /** Marks a URL as opened from the app. */
    public static String addFrmAppParam(String url) {
        return appendParam(url, "frmapp=yes");
    }

    /** The URL of page "page" of a paged feed. */
    public static String appendPageParam(String url, int page, Pagination pagination) {
        // Page 3 appends "curpg=3", with ? or & chosen by appendParam.
        return appendParam(url, "curpg=" + page);
    }

    public static int dpToPx(int dp) {
        // Uses the system resources, so the density is the device's: 16 dp at density 2.75 gives
        // 44 px after rounding.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isValidString(String value) {
        // Rejects the literal text "null" in any case, as well as null and "", because feeds can
        // carry it as a string.
        return !TextUtils.isEmpty(value) && !value.equalsIgnoreCase("null");
    }

    public static boolean isNullOrEmpty(String value) {
        // Text made only of whitespace counts as empty.
        return value == null || value.trim().length() == 0;
    }

    /**
     * Sizes the list to show every row, so it can sit in a scroll view.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left as it is.
        if (adapter == null) {
            return;
        }
        // Before the first layout the list has no width yet, so rows are measured at the screen's.
        int listWidth = listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels;
        // AT_MOST lets rows wrap their text within the list width, and an UNSPECIFIED height gives
        // each row its full natural height.
        int width = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with no recycled view, so the cost grows with the item
            // count; call this after the adapter's data is final.
            View row = adapter.getView(i, null, listView);
            row.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 304 px.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The rating labels of the master feed (comma separated, one per half step from 1.0 to 5.0),
     * or null when it gives fewer than nine.
     */
    public static String[] getConfigList() {
        if (TextUtils.isEmpty(AppConfig.ratingNames)) {
            return null;
        }
        String[] labels = AppConfig.ratingNames.split(",");
        // Nine labels cover 1.0, 1.5 and so on up to 5.0; a shorter list returns null, so callers
        // never index past its end.
        return labels.length < 9 ? null : labels;
    }

    /**
     * Adds the size to an image URL; a width or height that is not positive (MATCH_PARENT,
     * WRAP_CONTENT) is left out.
     */
    public static String buildImageUrl(String url, int width, int height) {
        // Null or empty URLs come back unchanged, so no size is ever appended to nothing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // (url, 300, 0) gives "url?width=300"; (url, 300, 200) gives "url?width=300&height=200".
        if (width > 0) {
            url = appendParam(url, "width=" + width);
        }
        if (height > 0) {
            url = appendParam(url, "height=" + height);
        }
        return url;
    }

    /** Sizes an image URL to the screen width. */
    public static String appendImageSize(String url) {
        return buildImageUrl(url, Resources.getSystem().getDisplayMetrics().widthPixels, 0);
    }

    /** "Movies & TV" gives "Movies_TV". */
    public static String toUnderscoreName(String name) {
        // Trims first so outer spaces do not become underscores; each run of other characters
        // collapses into one underscore.
        return name == null ? "" : name.trim().replaceAll("[^A-Za-z0-9]+", "_");
    }

    /** Keeps an ad response in the manager under its list position. */
    public static void addAd(ItemResponse response, ColombiaAdManager adManager, String position) {
        adManager.getAdUtil().putAd(position, response);
    }

    public static void fadeIn(View view) {
        // Re-enabled together with the fade back to full opacity; the alpha change animates with
        // the default duration.
        view.setEnabled(true);
        view.animate().alpha(1f);
    }

    public static void fadeOut(View view) {
        // Disabled while dimmed so the half-transparent view ignores taps; it keeps its place in
        // the layout instead of hiding.
        view.setEnabled(false);
        view.animate().alpha(0.5f);
    }

    public static boolean isActivityAlive(Activity activity) {
        // An activity that is finishing counts as gone already; isDestroyed needs API 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static String convert(String date, String from, String to) {
        try {
            // New SimpleDateFormat objects are made on each call because the class is not
            // thread-safe. The English locale keeps month names such as "Mar" fixed whatever the
            // device language. "05-03-1990" to DD_MMM_YYYY gives "05 Mar 1990".
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Unparseable text comes back untouched, so callers show what they had.
            return date;
        }
    }

    /** A stored date of birth in the given display form. */
    public static String formatDateWithPattern(String date, DateFormatType type) {
        return convert(date, SERVER_DATE, type.pattern);
    }

    /** A displayed date of birth back in its stored form. */
    public static String formatDate(String date) {
        // Inverse of formatDateWithPattern: "05 Mar 1990" gives "05-03-1990".
        return convert(date, DateFormatType.DD_MMM_YYYY.pattern, SERVER_DATE);
    }

    /** A feed's date line in milliseconds as "12 Mar 2018, 10:30 AM"; other text as it is. */
    public static String formatTimestamp(String dateLine) {
        try {
            // The device time zone applies. Catching RuntimeException covers both a non-numeric
            // line and a null one.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(Long.parseLong(dateLine.trim())));
        } catch (RuntimeException e) {
            return dateLine;
        }
    }

    /** A duration in minutes as "2 hrs 30 min"; other text as it is. */
    public static String formatDuration(String minutes) {
        try {
            int total = Integer.parseInt(minutes.trim());
            // Integer division: 150 gives "2 hrs 30 min", 120 gives "2 hrs 0 min", 45 gives "45
            // min".
            return total < 60 ? total + " min" : (total / 60) + " hrs " + (total % 60) + " min";
        } catch (RuntimeException e) {
            return minutes;
        }
    }
}
