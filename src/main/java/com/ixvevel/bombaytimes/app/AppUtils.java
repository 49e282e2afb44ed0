/*
 * Static helpers used across screens: sizing image URLs to the screen, checking connectivity,
 * hiding or toggling the soft keyboard, opening links and custom tabs, switching data tracking,
 * sharing content items, and showing error views and toasts. The only state kept is a cached
 * ConnectivityManager. Several helpers read AppConfig at call time, so AppConfig's class loading,
 * and through it the application singleton, must be ready first. The helpers that cast the Context
 * to Activity run inside try blocks, so a non-Activity context does nothing instead of throwing.
 */
package com.ixvevel.bombaytimes.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.library.basemodels.BusinessObject;
import com.library.helpers.ErrorHelper;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.util.ImageDownloaderCrossFade;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.appbar.ActionListener;
import com.ixvevel.bombaytimes.customtab.CustomTabLauncher;
import com.ixvevel.bombaytimes.customtab.TabCloseListener;
import com.ixvevel.bombaytimes.databinding.ViewErrorBinding;
import com.ixvevel.bombaytimes.model.MovieReviews;
import com.ixvevel.bombaytimes.model.MovieStoryDetailItems;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.coke.manager.CokeManager;
import com.urbanairship.h0;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Fetched lazily by the first isNetworkAvailable call and reused after that, whatever context
     * later calls pass.
     */
    private static ConnectivityManager cm;

    /**
     * Appends with "&", so the URL must already carry a query string. For example, "feed?id=7" on
     * a 1080-pixel-wide screen becomes "feed?id=7&width=1080&resizemode=4".
     */
    public static String addWidthParam(Context context, String url) {
        return url + "&width=" + context.getResources().getDisplayMetrics().widthPixels + "&resizemode=4";
    }

    /**
     * Example: an 800x600 image on a 1080-pixel-wide screen gives height 600*1080/800 = 810.
     * Integer division truncates, and an imageWidth of 0 throws ArithmeticException.
     */
    public static String addSizeParams(Context context, String url, int imageWidth, int imageHeight) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Height keeps the image's aspect ratio at full screen width.
        return url + "&width=" + widthPixels + "&height=" + ((imageHeight * widthPixels) / imageWidth) + "&resizemode=1";

    }

    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (cm == null) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            cm = (ConnectivityManager) context.getSystemService(
                    "connectivity");
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Hides the soft keyboard only when the focused view is an EditText; any exception, including
     * a failed Activity cast, is ignored.
     */
    public static void hideKeyboard(Context context) {
        try {
            if (((Activity) context).getCurrentFocus() != null) {
                if (((Activity) context).getCurrentFocus() instanceof EditText) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the FeedManager cache and turns on the progress bar for cross-fade image downloads.
     */
    public static void initImageCache(Context context) {
        FeedManager.getInstance().checkSetCache(context, 30, 200, true);
        ImageDownloaderCrossFade.isProgressBarToBeShown = true;
    }

    /**
     * Any installed package counts; a NameNotFoundException is the only path to false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * If no activity handles the VIEW intent, it retries the same intent through a system chooser.
     */
    public static void openUri(Context context, String uri) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(uri)), null));
        }
    }

    /**
     * Appends the in-app parameter through CommonUtils.addFrmAppParam before launching. Any
     * failure, such as a non-Activity context, is ignored, with no fallback to a browser.
     */
    public static void openCustomTab(Context context, String url, boolean launchHomeOnFinish) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            CustomTabLauncher.launch((Activity) context, customTabsIntent,
                    Uri.parse(CommonUtils.addFrmAppParam(url)),
                    new TabCloseListener(launchHomeOnFinish));
        } catch (Exception e) {
        }
    }

    /**
     * The setting defaults to true when unset, and the Coke sync and the DMP are always switched
     * together.
     */
    public static void updateDmpTracking(Context context) {
        if (SettingsManager.getInstance().getBoolean("TRACK_APPS_DATA", true)) {
            CokeManager.getInstance().setSyncEnabled(true);
            DmpManager.enableDMP(context);
        } else {
            CokeManager.getInstance().setSyncEnabled(false);
            DmpManager.disableDMP(context);
        }
    }

    /**
     * Collects headline, web URL, template, section and domain URL from one of five item types,
     * then offers plain-text share intents for every app that can receive one. A businessObject of
     * another type leaves all those values empty.
     */
    public static void shareItem(final Context context, BusinessObject businessObject,
                                 final MovieStoryDetailItems.MovieStoryDetailItem.TgItems.ItemModel itemModel,
                                 final String label) {
        // A null item means the content has not loaded yet, so the user gets the waitForLoad toast
        // instead of a share.
        if (businessObject != null) {
            String webUrl = "";
            String headline = "";
            String sec = "";
            String domainUrl = "";
            String template = "";

            if (businessObject instanceof NewsItems.NewsItem) {
                NewsItems.NewsItem newsItem = (NewsItems.NewsItem) businessObject;
                headline = newsItem.getHeadLine();
                webUrl = newsItem.getWebUrl();
                template = newsItem.getTemplate();
                sec = newsItem.getSection();
                domainUrl = CommonUtils.buildDomainUrl(AppConfig.newsItemId, "<msid>", businessObject.getId(), newsItem.getDomain());
            } else if (businessObject instanceof StoryFeedItems.StoryFeedItem) {
                StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem) businessObject;
                headline = storyFeedItem.getHeadLine();
                webUrl = storyFeedItem.getWebUrl();
                template = storyFeedItem.getTemplate();
                sec = storyFeedItem.getSecValue();
                domainUrl = CommonUtils.buildDomainUrl(AppConfig.newsItemId, "<msid>", businessObject.getId(), storyFeedItem.getDomain());
            } else if (businessObject instanceof MovieReviews.MovieReview) {
                MovieReviews.MovieReview movieReview = (MovieReviews.MovieReview) businessObject;
                headline = movieReview.getHeadLine();
                webUrl = movieReview.getWebURL();
                template = movieReview.getTemplate();
                sec = movieReview.getSection();
                domainUrl = CommonUtils.buildDomainUrl(AppConfig.feedMovieReview, "<msid>", businessObject.getId(), movieReview.getDomain());
            } else if (businessObject instanceof MovieStoryDetailItems.MovieStoryDetailItem) {
                MovieStoryDetailItems.MovieStoryDetailItem movieReviewItem = (MovieStoryDetailItems.MovieStoryDetailItem) businessObject;
                // A non-null itemModel means a trivia entry is shared, so its value replaces the
                // review headline.
                if (itemModel != null) {
                    headline = itemModel.getVal();
                } else {
                    headline = movieReviewItem.getHeadLine();
                }
                webUrl = movieReviewItem.getWeburl();
                sec = movieReviewItem.getSectionValue();
                domainUrl = CommonUtils.buildDomainUrl(AppConfig.feedMovieReview, "<msid>", businessObject.getId(), movieReviewItem.getDomain());
                // The template is fixed here rather than read from the item; it feeds the
                // analytics section label.
                template = "movie reviews";

            } else if (businessObject instanceof ShowCaseItems.HeadItems) {
                ShowCaseItems.HeadItems headItems = (ShowCaseItems.HeadItems) businessObject;
                headline = headItems.getHeadLine();
                webUrl = headItems.getWebUrl();
                sec = headItems.getSection();
                domainUrl = CommonUtils.buildDomainUrl(AppConfig.photoStoryFeed, "<msid>", businessObject.getId(), headItems.getDomain());
                template = "photostory";
            }
            String subjectHeadline = headline;
            // A trivia subject becomes " Movie Trivia - " plus the headline, keeping the leading
            // space.
            if (itemModel != null) {
                subjectHeadline = " Movie Trivia - " + headline;
            }

            //tracking start
            AnalyticsManager.getInstance().trackEvent(1, context.getString(R.string.event_name_share), context.getString(R.string.event_action_share), AnalyticsManager.getInstance().getSectionLabel(template), headline);
            //tracking end

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Each activity that accepts a plain-text send gets its own targeted intent in the
            // loop below.
            List<ResolveInfo> resInfo = h0.w().queryIntentActivities(sharingIntent, 0);
            List<Intent> targetedShareIntents = new ArrayList<Intent>();

            String delimiter = "";
            // The newline goes in only when both parts are present. Headline "Star wins" and URL
            // "u" give "Star wins\nu", while an empty headline gives just "u".
            if (!TextUtils.isEmpty(headline) && !TextUtils.isEmpty(webUrl)) {
                delimiter = "\n";
            }
            String shareText = headline + delimiter + webUrl;

            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                String packageName = ri.activityInfo.packageName;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.appShareTitle + ": " + subjectHeadline);
                // Mail apps get a longer body with a greeting and a sign-off; every other app gets
                // the share text followed by AppConfig.viaText.
                if (packageName.contains("android.apps.inbox")
                        || packageName.contains("android.gm")
                        || packageName.contains("microsoft.office.outlook")
                        || packageName.contains("yahoo.mobile.client.android.mail")) {
                    intent.putExtra(Intent.EXTRA_TEXT, "Check this out:" + "\n" + shareText + "\n\n" + "Shared from Showbiz News App" + "\n" + "www.showbiznews.example/app");
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText + " " + AppConfig.viaText);
                }
                targetedShareIntents.add(intent);

            }

            // With no receiving app, nothing is tracked and no chooser opens. Otherwise the first
            // intent becomes the chooser's base and the rest go in EXTRA_INITIAL_INTENTS, so each
            // app appears once.
            if (!targetedShareIntents.isEmpty()) {
                CokeSettingsTracker cokeSettingsTracker=new CokeSettingsTracker();
                cokeSettingsTracker.trackEvent(context,context.getString(R.string.coke_event_name_share),sec,webUrl,label,domainUrl);
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), AppConfig.shareChooserTitle);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                context.startActivity(chooserIntent);
            }


        } else {
            Toast.makeText(context,
                    AppConfig.waitForLoad,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * feedResponse must be non-null. Tapping the message retries through listener only when a
     * network is available; otherwise it re-runs this method, which shows the same view again.
     */
    public static void showErrorView(final Context context, final ViewErrorBinding binding, FeedResponse feedResponse, final ActionListener listener) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(context)) {
                    listener.onAction();
                } else {
                    AppUtils.showErrorView(context, binding, feedResponse, listener);
                }
            }
        });
        // -1002 is the status code for a missing internet connection
        if (feedResponse.getStatusCode() != -1002) {
            binding.errorImage.setImageResource(R.drawable.ic_server_down);
            binding.errorTitle.setText(context.getResources().getString(R.string.msg_server_error));
        } else {
            binding.errorImage.setImageResource(R.drawable.ic_no_internet);
            binding.errorTitle.setText(context.getResources().getString(R.string.msg_no_internet));
        }
    }

    /**
     * ErrorHelper chooses the message from the response; any failure while showing it is ignored.
     */
    public static void showErrorToast(Context context, FeedResponse feedResponse) {
        try {
            Toast.makeText(context, ErrorHelper.getErrorMsg(feedResponse), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same guards as hideKeyboard, but this toggles the keyboard with SHOW_IMPLICIT instead of
     * hiding it.
     */
    public static void toggleKeyboard(Context context) {
        try {
            if (((Activity) context).getCurrentFocus() != null) {
                if (((Activity) context).getCurrentFocus() instanceof EditText) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Null or empty messages are skipped, so no blank toast ever shows.
     */
    public static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
