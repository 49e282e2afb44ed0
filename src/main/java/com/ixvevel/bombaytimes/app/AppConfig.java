/*
 * Holds app-wide configuration as public static fields, filled once when the class is first loaded
 * from the BTApplication singleton's info, switches, URL, gallery URL and string sections and its
 * domain list. The two field initializers run first, then the static block, in source order. Any
 * first use of a member of this class triggers that loading, so BTApplication.getInstance() and
 * its sections must be ready by then. Other classes such as AppUtils read these fields directly.
 * Because they are public and not final, any code that writes one changes the value every reader
 * sees.
 */
package com.ixvevel.bombaytimes.app;

import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.model.MasterFeedItems;

import java.util.ArrayList;

public class AppConfig {
    /**
     * Each field from here through removeFavouriteActivity that the static block does not assign
     * keeps Java's default, null for strings and false for flags, until other code writes it.
     */
    public static String addLikeActivityUrl;
    public static String removeLikeActivityUrl;
    public static String urlPushDeviceReg;
    public static String userEntityActivityUrl;
    public static String urlCampaignRunning;
    public static String imageUrl;
    public static String sortByPopularity;
    public static String commentCount;
    public static String photosHeadline;
    public static String notificationDialogText;
    public static String urlPostQualityCheck;
    public static String pastCampaignCode;
    public static String urlPush;
    public static String urlPushOut;
    public static String commentSuccessToastMessage;
    public static String urlCustomCampaign;
    public static String urlPersona;
    public static String urlRecommendedApps;
    public static String adUrl;
    public static String commentErrorToastMessage;
    public static String urlSectionAd;
    public static String photogallery;
    public static String videoError;
    public static String otherApps;
    public static String cacheFeedUrl;
    public static String photos;
    public static String playStoreUrl;
    public static String urlTopWidget;
    public static String appPackage;
    public static boolean featureFlag;
    public static String recommendBy;
    public static String versionUpdateFirstTimeEntry;
    public static String interstitialSwipeCount;
    public static String notificationNewsAnalytics;
    public static String interstitialTimeInterval;
    public static String geoLocationUrl;
    public static String masterFeedUpdateMsg;
    public static String geoLocation;
    public static String gaanaFeedUrl;
    public static String dfpUpdateTime;
    public static String feedUrlListUpdateTime;
    public static boolean ctnVideoAdsEnabled;
    public static boolean leadGenAdEnabled;
    public static boolean ctnVideoAdAutoPlayEnabled;
    public static String photoUpload;
    public static String photoPost;
    public static boolean adEnabled;
    public static String photoUpdate;
    public static boolean adFreeEnabled;
    public static String photoDelete;
    public static boolean outBrainEnabled;
    public static String albumUpload;
    public static boolean pushNotificationEnabled;
    public static String albumUpdate;
    public static boolean appUpdateNotificationEnabled;
    public static String albumDelete;
    public static boolean appIndexingEnabled;
    public static String albumSearch;
    public static boolean homeTopWidgetEnabled;
    public static String albumPhotos;
    public static String entityDetails;
    public static String addFavouriteActivity;
    public static String removeFavouriteActivity;
    /**
     * These two are the only fields with initializers. They run before the static block and read
     * the same URL section that the block reads later.
     */
    public static String topNewsUrl = BTApplication.getInstance().getUrls().getUrlTopNews();
    public static String exploreUrl = BTApplication.getInstance().getUrls().getUrlExplore();
    /**
     * Kept as strings exactly as the info section returns them; a caller that needs a number must
     * parse the string and handle a null or malformed value.
     */
    public static String featureStoryNum;
    public static String adPositionInPhotostory;
    public static String videoAdTimeout;
    /**
     * The only numeric field, copied as an int from the info section at class load.
     */
    public static int adBitRate;
    /**
     * These switch flags are primitives copied once at class load, so a later change in the
     * switches object does not reach them unless code assigns them again.
     */
    public static boolean mrecEnabled;
    public static boolean columbiaAdEnabled;
    public static boolean columbiaRecommendationEnabled;
    public static boolean dfpVideoAdEnabled;
    public static boolean cokeSdkEnabled;
    public static boolean dfpAdEnabled;
    /**
     * URL templates from the URL section. newsItemId, feedMovieReview and photoStoryFeed are
     * passed by AppUtils.shareItem to CommonUtils.buildDomainUrl, together with the "<msid>" token
     * and an item id.
     */
    public static String commentList;
    public static String feedVideo;
    public static String feedMovieReview;
    public static String newsItemId;
    public static String photoStoryFeed;
    public static String feedSearch;
    public static String postComment;
    public static String urlTerms;
    public static String urlPrivacy;
    public static String urlAbout;
    public static String urlThumb;
    public static String urlPhoto;
    public static String ratingUrl;
    public static String flagComment;
    public static String upvoteComment;
    public static String downvoteComment;
    public static String commentListNewest;
    public static String replyListNewest;
    /**
     * User-facing texts from the strings section. AppUtils uses appShareTitle as the share subject
     * prefix, viaText after the shared text, shareChooserTitle as the chooser title, and
     * waitForLoad as the toast shown when there is nothing to share.
     */
    public static String weRecommend;
    public static String aroundTheWeb;
    public static String alreadyRatedMovieToast;
    public static String commentAbusiveToastMessage;
    public static String commentFailureToastMessage;
    public static String networkErrorToastMessage;
    public static String shareChooserTitle;
    public static String waitForLoad;
    public static String requestFailureMessage;
    public static String processingFailed;
    public static String appShareTitle;
    public static String appIndexingScheme;
    public static String passwordHintText;
    public static String viaText;
    public static String pushDefault;
    public static String settingsDefaultAndroidMailId;
    public static String imageDownloaderNetworkDialogTitle;
    public static String movieTag;
    public static String ratingNames;
    /**
     * Holds whatever list getDomains() returns at class load, as an ArrayList of
     * MasterFeedItems.DomainItem.
     */
    public static ArrayList<MasterFeedItems.DomainItem> domains;

    // Values are read from the application's master feed when the class is loaded.
    static {
        // Every getter here runs in order during class initialization. If one throws,
        // initialization fails with ExceptionInInitializerError, and every later use of AppConfig
        // then fails with NoClassDefFoundError.
        BTApplication.getInstance().getInfo().getInterstitialSwipeCount();
        // Feature story count and photostory ad position are read from the info section as
        // strings.
        featureStoryNum = BTApplication.getInstance().getInfo().getFeatureStoryNum();
        adPositionInPhotostory = BTApplication.getInstance().getInfo().getAdPositionInPhotostory();
        BTApplication.getInstance().getInfo().getInterstitialTimeInterval();
        BTApplication.getInstance().getInfo().getGeoLocation();
        videoAdTimeout = BTApplication.getInstance().getInfo().getVideoAdTimeout();
        BTApplication.getInstance().getInfo().getDfpUpdateTime();
        BTApplication.getInstance().getInfo().getFeedUrlListUpdateTIme();
        // adBitRate is set here from the info section; it is an int, unlike the other info values.
        adBitRate = BTApplication.getInstance().getInfo().getAdBitRate();
        BTApplication.getInstance().getSwitches().isCTNVideoAdsEnabled();
        BTApplication.getInstance().getSwitches().isLeadGenAdEnabled();
        BTApplication.getInstance().getSwitches().isCTNVideoAdAutoPlayEnabled();
        // mrecEnabled and the assigned flags below it are snapshots taken at this moment.
        mrecEnabled = BTApplication.getInstance().getSwitches().isMrecEnabled();
        BTApplication.getInstance().getSwitches().isAdEnabled();
        BTApplication.getInstance().getSwitches().isAdFreeEnabled();
        BTApplication.getInstance().getSwitches().isOutBrainEnabled();
        BTApplication.getInstance().getSwitches().isPushNotificationEnabled();
        BTApplication.getInstance().getSwitches().isAppUpdateNotificationEnabled();
        BTApplication.getInstance().getSwitches().isAppIndexingEnabled();
        BTApplication.getInstance().getSwitches().isHomeTopWidgetEnabled();
        columbiaAdEnabled = BTApplication.getInstance().getSwitches().isColumbiaAdEnabled();
        columbiaRecommendationEnabled = BTApplication.getInstance().getSwitches().isColumbiaRecommendationEnabled();
        dfpVideoAdEnabled = BTApplication.getInstance().getSwitches().isDFPVideoAdEnabled();
        cokeSdkEnabled = BTApplication.getInstance().getSwitches().isCokeSDKEnabled();
        dfpAdEnabled = BTApplication.getInstance().getSwitches().isDFPAdEnabled();
        BTApplication.getInstance().getUrls().getUrlPushDeviceReg();
        BTApplication.getInstance().getUrls().getUrlCampaignRunning();
        // The comment list URL is read once; screens that use AppConfig.commentList get this
        // value.
        commentList = BTApplication.getInstance().getUrls().getCommentList();
        BTApplication.getInstance().getUrls().getCommentCount();
        feedVideo = BTApplication.getInstance().getUrls().getFeedVideo();
        BTApplication.getInstance().getUrls().getUrlPostQualityCheck();
        BTApplication.getInstance().getUrls().getPastCampaignCode();
        BTApplication.getInstance().getUrls().getUrlPush();
        BTApplication.getInstance().getUrls().getUrlPushOut();
        BTApplication.getInstance().getUrls().getUrlCustomCampaign();
        BTApplication.getInstance().getUrls().getUrlPersona();
        BTApplication.getInstance().getUrls().getUrlRecommendedApps();
        BTApplication.getInstance().getUrls().getAd();
        BTApplication.getInstance().getUrls().getUrlSectionAd();
        // Used by AppUtils.shareItem as the domain URL template for MovieReview and
        // MovieStoryDetailItem shares.
        feedMovieReview = BTApplication.getInstance().getUrls().getFeedMovieReview();
        // Used by AppUtils.shareItem as the domain URL template for NewsItem and StoryFeedItem
        // shares.
        newsItemId = BTApplication.getInstance().getUrls().getNewsItemId();
        BTApplication.getInstance().getUrls().getPhotogallery();
        // Used by AppUtils.shareItem as the domain URL template for ShowCaseItems.HeadItems
        // shares.
        photoStoryFeed = BTApplication.getInstance().getUrls().getPhotoStoryFeed();
        BTApplication.getInstance().getUrls().getOtherApps();
        feedSearch = BTApplication.getInstance().getUrls().getFeedSearch();
        // Of the fields declared before topNewsUrl, cacheFeedUrl is the only one this block
        // assigns.
        cacheFeedUrl = BTApplication.getInstance().getUrls().getCacheFeedUurl();
        BTApplication.getInstance().getUrls().getPlayStoreUrl();
        BTApplication.getInstance().getUrls().getUrlTopWidget();
        postComment = BTApplication.getInstance().getUrls().getPostComment();
        BTApplication.getInstance().getUrls().getRecommendBy();
        urlTerms = BTApplication.getInstance().getUrls().getUrlTerms();
        urlPrivacy = BTApplication.getInstance().getUrls().getUrlPrivacy();
        urlAbout = BTApplication.getInstance().getUrls().getUrlAbout();
        urlThumb = BTApplication.getInstance().getUrls().getUrlThumb();
        urlPhoto = BTApplication.getInstance().getUrls().getUrlPhoto();
        BTApplication.getInstance().getUrls().getGeoLocationUrl();
        BTApplication.getInstance().getUrls().getGaanaFeedUrl();
        // Rating and comment moderation URLs, through replyListNewest, are all stored from the
        // same URL section.
        ratingUrl = BTApplication.getInstance().getUrls().getRatingUrl();
        flagComment = BTApplication.getInstance().getUrls().getFlagComment();
        upvoteComment = BTApplication.getInstance().getUrls().getUpvoteComment();
        downvoteComment = BTApplication.getInstance().getUrls().getDownvoteComment();
        commentListNewest = BTApplication.getInstance().getUrls().getCommentListNewest();
        replyListNewest = BTApplication.getInstance().getUrls().getReplyListNewest();
        BTApplication.getInstance().getGalleryUrls().getPhotoUpload();
        BTApplication.getInstance().getGalleryUrls().getPhotoPost();
        BTApplication.getInstance().getGalleryUrls().getPhotoUpdate();
        BTApplication.getInstance().getGalleryUrls().getPhotoDelete();
        BTApplication.getInstance().getGalleryUrls().getAlbumUpload();
        BTApplication.getInstance().getGalleryUrls().getAlbumUpdate();
        BTApplication.getInstance().getGalleryUrls().getAlbumDelete();
        BTApplication.getInstance().getGalleryUrls().getAlbumSearch();
        BTApplication.getInstance().getGalleryUrls().getAlbumPhotos();
        BTApplication.getInstance().getGalleryUrls().getEntityDetails();
        BTApplication.getInstance().getGalleryUrls().getAddFavouriteActivtiy();
        BTApplication.getInstance().getGalleryUrls().getRemoveFavouriteActivtiy();
        BTApplication.getInstance().getGalleryUrls().getAddLikeActivtiy();
        BTApplication.getInstance().getGalleryUrls().getRemoveLikeActivity();
        BTApplication.getInstance().getGalleryUrls().getUserEntityActivity();
        BTApplication.getInstance().getGalleryUrls().getImageUrl();
        BTApplication.getInstance().getGalleryUrls().getSortByPopularity();
        BTApplication.getInstance().getStrings().getPhotosHeadline();
        BTApplication.getInstance().getStrings().getNoficationDialogText();
        // Section titles and the toast texts that follow are stored from the strings section as
        // returned, with no empty-string fallback.
        weRecommend = BTApplication.getInstance().getStrings().getWeRecommend();
        aroundTheWeb = BTApplication.getInstance().getStrings().getAroundTheWeb();
        alreadyRatedMovieToast = BTApplication.getInstance().getStrings().getAlreadyRatedMovieToast();
        BTApplication.getInstance().getStrings().getCommentSuccessToastMessage();
        commentAbusiveToastMessage = BTApplication.getInstance().getStrings().getCommentAbusiveToastMessage();
        commentFailureToastMessage = BTApplication.getInstance().getStrings().getCommentFailureToastMessage();
        networkErrorToastMessage = BTApplication.getInstance().getStrings().getNetworkErrorToastMessage();
        BTApplication.getInstance().getStrings().getCommentErrorToastMessage();
        // Read by AppUtils.shareItem as the title of the share chooser.
        shareChooserTitle = BTApplication.getInstance().getStrings().getShareChooserTitle();
        waitForLoad = BTApplication.getInstance().getStrings().getWaitForLoad();
        requestFailureMessage = BTApplication.getInstance().getStrings().getRequestFailureMessage();
        processingFailed = BTApplication.getInstance().getStrings().getProcessingFailed();
        BTApplication.getInstance().getStrings().getVideoError();
        // Read by AppUtils.shareItem as the prefix of every share subject, followed by ": " and
        // the headline.
        appShareTitle = BTApplication.getInstance().getStrings().getAppShareTitle();
        appIndexingScheme = BTApplication.getInstance().getStrings().getAppIndexingScheme();
        BTApplication.getInstance().getStrings().getPhotos();
        passwordHintText = BTApplication.getInstance().getStrings().getPasswordhinttext();
        BTApplication.getInstance().getStrings().getAppPackage();
        // Read by AppUtils.shareItem and appended after a space to the text sent to apps that are
        // not mail clients.
        viaText = BTApplication.getInstance().getStrings().getViaText();
        BTApplication.getInstance().getStrings().getVersionUpdateFirsttimeEntry();
        pushDefault = BTApplication.getInstance().getStrings().getPushDefault();
        settingsDefaultAndroidMailId = BTApplication.getInstance().getStrings().getSettingsDefaultAndroidMailid();
        imageDownloaderNetworkDialogTitle = BTApplication.getInstance().getStrings().getImageDownloaderNetworkDialogTitle();
        movieTag = BTApplication.getInstance().getStrings().getMovieTag();
        BTApplication.getInstance().getStrings().getNotificationNewsAnalitics();
        BTApplication.getInstance().getStrings().getMasterFeedUpdateMsg();
        ratingNames = BTApplication.getInstance().getStrings().getRatingNames();
        // Read last, after every section getter above has run.
        domains = BTApplication.getInstance().getDomains();
    }
}
