/*
 * Turns a URL-encoded deep link string into a launched screen. The constructor decodes the link
 * once, and route() splits it on slashes and dispatches on the first segment. Screen links go to
 * openScreen, which starts an activity carrying the link values as extras, and article links go to
 * openArticle, which hands a one-item article list to NewsNavigator. The small open* helpers only
 * fix the arguments for those two methods. Unrecognized segments, links that fail to decode and
 * empty links fall back to openHome, which starts MainActivity.
 */
package com.ixvevel.bombaytimes.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.SearchActivity;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.app.LaunchSource;
import com.ixvevel.bombaytimes.bookmark.BookMarkActivity;
import com.ixvevel.bombaytimes.model.NewsItems;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class DeepLinkHandler {

    private final Context context;
    private final String deepLink;
    /**
     * Only the article path uses this; it is forwarded to NewsNavigator, and screen links ignore
     * it.
     */
    private final LaunchSource referrer;

    /**
     * Decoding happens once here, so route() always works on plain text; for example
     * "explore%2Fbollywood" becomes "explore/bollywood". URLDecoder also turns "+" into a space.
     */
    public DeepLinkHandler(Context context, LaunchSource referrer, String deepLink) {

        try {
            deepLink = URLDecoder.decode(deepLink, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            deepLink = null;
        }

        this.context = context;
        this.deepLink = deepLink;
        this.referrer = referrer;
    }

    /**
     * Maps a screen keyword to an activity. Settings, explore and topnews all start MainActivity
     * and differ only in the deepLinkValue extra, and valueL2 carries an optional sub-section. The
     * emptiness check also keeps a null value out of the string switch, which would otherwise
     * throw NullPointerException.
     */
    private void openScreen(String value, String valueL2) {
        Intent launchIntent = null;
        boolean shouldLaunch = false;
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "topnews": {
                    launchIntent = new Intent(context, MainActivity.class);
                }
                break;
                case "bookmark": {
                    launchIntent = new Intent(context, BookMarkActivity.class);
                }
                break;
                case "search": {
                    launchIntent = new Intent(context, SearchActivity.class);
                }
                break;
                case "settings": {
                    launchIntent = new Intent(context, MainActivity.class);
                }
                break;
                case "explore": {
                    launchIntent = new Intent(context, MainActivity.class);
                }
                break;
            }
            // A null intent means no case matched, so shouldLaunch stays false and home opens
            // instead.
            if (launchIntent != null) {
                launchIntent.putExtra("deepLinkValue", value);
                launchIntent.putExtra("deepLinkValueL2", valueL2);
                launchIntent.putExtra("IS_FROM_DEEPLINK", true);
                context.startActivity(launchIntent);
                shouldLaunch = true;
            }
        }
        if (!shouldLaunch) {
            openHome();
        }
    }

    /**
     * Handles the four article templates by building a single NewsItem from msid, domain and
     * template. The "html" template treats msid as a web URL. Any other template, or an empty one,
     * opens home.
     */
    private void openArticle(String msid, String domain, String template) {
        boolean shouldLaunch = false;
        if (!TextUtils.isEmpty(template)) {
            switch (template) {
                case "news":
                case "video":
                case "photostory":
                case "movie reviews": {
                    ArrayList<NewsItems.NewsItem> newsItems = new ArrayList<>();
                    NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
                    newsItem.setDomain(domain);
                    newsItem.setId(msid);
                    newsItem.setTemplate(template);
                    newsItems.add(newsItem);
                    // The article is opened as a one-item pager list, tagged with the link's
                    // source.
                    NewsNavigator.openBusinessObject(context, newsItem, newsItems, null, "", referrer);
                    shouldLaunch = true;
                }
                break;
                case "html" : {
                    // MainActivity is started first and the custom tab is opened after it, so both
                    // the app home and the web page are launched.
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    AppUtils.openCustomTab(context, msid, true);
                    shouldLaunch = true;
                }
                break;
            }
        }
        if (!shouldLaunch) {
            openHome();
        }
    }

    private void openHome() {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void openBookmarks() {
        openScreen("bookmark", "");
    }

    private void openExplore() {
        openScreen("explore", "");
    }

    private void openExploreSection(String section) {
        openScreen("explore", section);
    }

    private void openDefault() {
        openHome();
    }

    private void openMovieReview(String msid, String domain) {
        openArticle(msid, domain, "movie reviews");
    }

    private void openNews(String msid, String domain) {
        openArticle(msid, domain, "news");
    }

    private void openPhotoStory(String msid, String domain) {
        openArticle(msid, domain, "photostory");
    }

    private void openSearch() {
        openScreen("search", "");
    }

    private void openSettings() {
        openScreen("settings", "");
    }

    private void openTopNews() {
        openScreen("topnews", "");
    }

    private void openVideo(String msid, String domain) {
        openArticle(msid, domain, "video");
    }

    /**
     * The URL travels in the msid slot with an empty domain, which the "html" branch of
     * openArticle expects.
     */
    private void openHtmlPage(String webUrl) {
        openArticle(webUrl, "", "html");
    }

    /**
     * For example, "explore/bollywood" splits into two segments, so
     * openExploreSection("bollywood") starts MainActivity with deepLinkValue "explore" and
     * deepLinkValueL2 "bollywood". "explore/a/b" has three segments and falls to openDefault.
     */
    public void route() {
        if (!TextUtils.isEmpty(deepLink)) {
            String[] splitLink = deepLink.split("/");
            // split drops trailing empty strings, so a link made only of slashes, such as "/",
            // yields an empty array and no screen is opened at all.
            if (splitLink.length > 0) {
                String message;
                switch (splitLink[0]) {
                    case "topnews": {
                        openTopNews();
                    }
                    break;
                    case "explore": {
                        switch (splitLink.length) {
                            case 1: {
                                openExplore();
                            }
                            break;
                            case 2: {
                                message = "onExploreLink(Section:" + splitLink[1] + ")";
                                openExploreSection(splitLink[1]);
                            }
                            break;
                            default: {
                                openDefault();
                            }
                            break;
                        }
                    }
                    break;
                    case "settings": {
                        openSettings();
                    }
                    break;
                    case "bookmark": {
                        openBookmarks();
                    }
                    break;
                    // Article links need exactly three segments, for example "bt/a/12345": the
                    // code "a" selects news and "12345" is the msid. "m" selects movie reviews,
                    // "p" or "f" photostory, and "v" video; any other code, or any other segment
                    // count, opens home.
                    case "bt": {
                        if (splitLink.length == 3) {
                            // Because the outer case matched, domain is always the literal "bt"
                            // here.
                            String domain = splitLink[0];
                            String template = splitLink[1];
                            String msid = splitLink[2];
                            switch (template) {
                                case "a": {
                                    message = "onNewsDetailLink(MSID- " + msid + ", Domain- " + domain + ")";
                                    openNews(msid, domain);
                                }
                                break;
                                case "m": {
                                    message = "onMovieReviewDetailLink(MSID- " + msid + ", Domain- " + domain + ")";
                                    openMovieReview(msid, domain);
                                }
                                break;
                                case "p":
                                case "f": {
                                    message = "onPhotoStoryDetailLink(MSID- " + msid + ", Domain- " + domain + ")";
                                    openPhotoStory(msid, domain);
                                }
                                break;
                                case "v": {
                                    message = "onVideoDetailLink(MSID- " + msid + ", Domain- " + domain + ")";
                                    openVideo(msid, domain);
                                }
                                break;
                                default: {
                                    openDefault();
                                }
                            }
                        } else {
                            openDefault();
                        }
                    }
                    break;
                    case "webpage": {
                        // The whole text after the first slash is kept, so slashes inside the URL
                        // survive where the split would have broken it apart. For the bare link
                        // "webpage", indexOf returns -1, the substring is the whole word,
                        // isValidUrl rejects it, and home opens.
                        String url = deepLink.substring(deepLink.indexOf("/") + 1);
                        if (URLUtil.isValidUrl(url)) {
                            message = "onWebUrlLink(Weburl-" + url + ")";
                            openHtmlPage(url);
                        } else {
                            openDefault();
                        }
                    }
                    break;
                    case "search": {
                        openSearch();
                    }
                    break;
                    default: {
                        openDefault();
                    }
                }
            }
        } else {
            // Null or empty links, including those nulled by a decode failure in the constructor,
            // end here.
            openDefault();
        }
    }
}
