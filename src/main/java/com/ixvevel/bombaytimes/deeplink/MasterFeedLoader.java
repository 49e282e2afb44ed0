/*
 * Fetches remote app configuration in two stages. It first requests a root feed whose address
 * comes from a string resource, then requests a master feed at the URL that root feed returns. The
 * root feed's update time is compared with the value saved in SettingsManager under
 * MASTER_FEED_UPDATE_TIME, and the result decides whether the master feed request bypasses its
 * cache. The master feed's URL, social URL, string, switch, info and domain sections are placed on
 * the BTApplication singleton and persisted to SettingsManager; on a manual trigger they are also
 * copied into static AppConfig fields. Callers start through refreshFeeds and hear back through
 * FeedLoadCallback: onRootFeedReady after a successful root response, and onSuccess or onFailure
 * to end the sequence.
 */
package com.ixvevel.bombaytimes.deeplink;

import android.content.Context;

import com.library.basemodels.Response;
import com.library.helpers.ErrorHelper;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.model.MasterFeedItems;
import com.ixvevel.bombaytimes.model.RootFeedItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * Declares no fields, so everything it reads or writes lives in the SettingsManager and
 * BTApplication singletons or in static AppConfig fields.
 */
public class MasterFeedLoader {


    /**
     * Builds a GET request for the root feed with refreshMins as its cache lifetime and hands it
     * to FeedManager. The outcome arrives through the OnDataProcessed callback, not as a return
     * value. From there control either continues into loadMasterFeed or ends in a callback.
     */
    private void loadRootFeed(Context context, boolean isManualTrigger, FeedLoadCallback callback,int refreshMins) {
        FeedParams.FeedParamBuilder mFeedParamBuilder = new FeedParams.GetParamBuilder(context.getResources().getString(R.string
                .ROOT_FEED), new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response userResponse) {
                // The cast assumes FeedManager delivers a FeedResponse to this listener.
                FeedResponse response = (FeedResponse) userResponse;
                if (response.hasSucceeded()) {
                    // The business object can be cast to RootFeedItems because
                    // setModelClassForJson below names that class as the JSON model.
                    RootFeedItems feedItems = (RootFeedItems) response.getBusinessObj();

                    String strMasterFeedUrl = feedItems.getMasterFeedUrl();
                    String strMasterFeedUpdateTime = feedItems.getMasterFeedUpdateTime();

                    // Fires before the update-time comparison and before the master feed is
                    // requested. A caller can therefore receive this and still get onFailure later
                    // if the master feed request fails.
                    callback.onRootFeedReady();

                    // An unchanged update time means the master feed need not be force-refreshed
                    if (SettingsManager.getInstance().contains("MASTER_FEED_UPDATE_TIME")) {
                        String strStoredMasterFeedUpdateTime = SettingsManager.getInstance()
                                .getString("MASTER_FEED_UPDATE_TIME");
                        // Compares the freshly fetched time with the saved one. For example, saved
                        // "A" and fetched "A" take this branch, while saved "A" and fetched "B"
                        // take the else branch, which saves "B" and forces a refresh.
                        if (feedItems.getMasterFeedUpdateTime().equals(strStoredMasterFeedUpdateTime)) {
                            if(!isManualTrigger){

                                // Automatic check with an unchanged time: the master feed is
                                // requested without forcing a refresh, so FeedManager may serve
                                // its cached copy, and onSuccess later receives false.
                                loadMasterFeed(context, false,
                                        false,strMasterFeedUrl,callback);
                            }else{


                                // Manual check with an unchanged time: no master feed request is
                                // made, the saved time is left as is, and the caller receives
                                // onFailure with an empty message.
                                callback.onFailure("");

                            }

                        } else {
                            // The new time is saved before the master feed request returns. If
                            // that request fails, the next check finds equal times and does not
                            // force a refresh.
                            SettingsManager.getInstance().putString("MASTER_FEED_UPDATE_TIME", strMasterFeedUpdateTime);
                            loadMasterFeed(context, isManualTrigger, true,strMasterFeedUrl,callback);

                        }
                    } else {
                        // No time has been saved yet, which is the first run or a cleared store.
                        // The time is recorded and the master feed is fetched with a forced
                        // refresh.
                        SettingsManager.getInstance().putString("MASTER_FEED_UPDATE_TIME",
                                strMasterFeedUpdateTime);
                        loadMasterFeed(context, isManualTrigger, true,strMasterFeedUrl,callback);
                    }
                } else {
                    if(callback!=null) {
                        // A failed root response reports the message from ErrorHelper, and no
                        // master feed request is made. Only this branch guards against a null
                        // callback.
                        callback.onFailure(ErrorHelper.getErrorMsg(response));
                    }
                }
            }
        }).setModelClassForJson(RootFeedItems.class).setActivityTaskId(-1).setCachingTimeInMins(refreshMins);

        // The builder is only turned into a request here, after every option has been set on it.
        FeedParams.FeedParam mParams = mFeedParamBuilder.build();
        FeedManager.getInstance().executeRequest(mParams);
    }


    /**
     * manualTrigger only decides whether applyFeatureConfig runs. checkForUpdateRqd sets
     * isToBeRefreshed on the request and is also passed to onSuccess as forceDfpRefresh. It is a
     * boxed Boolean and is unboxed at that call, and both shown callers pass a literal.
     */
    private void loadMasterFeed( final Context context, final boolean manualTrigger, final Boolean
            checkForUpdateRqd,String url, final FeedLoadCallback callback) {
       FeedParams.GetParamBuilder masterFeedParamBuilder = new FeedParams.GetParamBuilder(
                url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response userResponse) {
                        FeedResponse response = (FeedResponse) userResponse;

                        if (response.hasSucceeded()) {
                            // Parsed as MasterFeedItems because of the setModelClassForJson call
                            // on this builder.
                            MasterFeedItems masterFeed = (MasterFeedItems) response.getBusinessObj();



                            // All six sections are stored on BTApplication first. The persisted
                            // values below and applyFeatureConfig both read back through
                            // BTApplication's getters, so these setters must run before them.
                            BTApplication.getInstance().setUrls(masterFeed.getUrlItems());
                            BTApplication.getInstance().setSocialUrls(masterFeed.getSocialUrlItems());
                            BTApplication.getInstance().setStrings(masterFeed.getStringItems());
                            BTApplication.getInstance().setSwitches(masterFeed.getSwitchIems());
                            BTApplication.getInstance().setInfo(masterFeed.getInfoItems());
                            BTApplication.getInstance().setDomains(masterFeed.getDomains());
                            // The objects persisted below are whatever BTApplication's getters
                            // return, which is not necessarily the raw masterFeed fields.
                            MasterFeedItems.StringItems stringItems = BTApplication.getInstance().getStrings();
                            MasterFeedItems.UrlItems urlItems = BTApplication.getInstance().getUrls();
                            MasterFeedItems.SocialUrlItems socialUrlItems = BTApplication.getInstance().getSocialUrls();
                            MasterFeedItems.SwitchIems switchIems = BTApplication.getInstance().getSwitches();
                            ArrayList<MasterFeedItems.DomainItem> domainItems = BTApplication.getInstance().getDomains();
                            MasterFeedItems.InfoItems infoItems = BTApplication.getInstance().getInfo();

                            // Each section is serialized under its own fixed key. MASTERFEED_SAVED
                            // is set to true before DATA_INFO is written, so the flag is already
                            // true while that last write is made.
                            SettingsManager.getInstance().putObject("DATA_STRINGS", stringItems);
                            SettingsManager.getInstance().putObject("DATA_SWITCH", switchIems);
                            SettingsManager.getInstance().putObject("DATA_URLS", urlItems);
                            SettingsManager.getInstance().putObject("DATA_SOCIAL_URLS", socialUrlItems);
                            SettingsManager.getInstance().putObject("DATA_DOMAINS_LIST", domainItems);
                            SettingsManager.getInstance().putBoolean("MASTERFEED_SAVED", true);
                            SettingsManager.getInstance().putObject("DATA_INFO", infoItems);

                            // The Coke SDK switch is stored again as a plain boolean under
                            // COKE_SWITCH, next to the serialized switch object.
                            SettingsManager.getInstance().putBoolean("COKE_SWITCH", switchIems.isCokeSDKEnabled());

                            //Preparing global config items
                            if(manualTrigger){

                                // Runs only when manualTrigger is true. It reads from
                                // BTApplication, so it depends on the setters above having already
                                // run.
                                applyFeatureConfig();
                            }


                            if(callback!=null){
                                // forceDfpRefresh is true only when the root feed's update time
                                // was new or had not been saved before.
                                callback.onSuccess(checkForUpdateRqd);
                            }
                        } else {
                           if(callback!=null){
                               // A failed master feed response leaves the BTApplication sections
                               // and the persisted keys unchanged, because nothing above runs for
                               // it.
                               callback.onFailure(ErrorHelper.getErrorMsg(response));
                           }
                        }

                    }
                });
        // Cached for one year (in minutes)
        masterFeedParamBuilder.isToBeRefreshed(checkForUpdateRqd).setModelClassForJson
                (MasterFeedItems.class).setActivityTaskId(-1).setCachingTimeInMins(525600);
        // FeedManager executes the master feed request. Its result comes back through the listener
        // defined above.
        FeedParams.FeedParam mParams = masterFeedParamBuilder.build();
        FeedManager.getInstance().executeRequest(mParams);
    }

    /**
     * Copies individual values from BTApplication's info, switch, URL, string, domain and social
     * URL sections into static AppConfig fields. Code that reads AppConfig sees these values only
     * after this runs. Every section getter used here must return a non-null object, since each
     * value is read from it with no check.
     */
    private void applyFeatureConfig() {
        // Numeric and setting values from the info section, such as swipe counts, ad positions,
        // timeouts and update times.
        AppConfig.interstitialSwipeCount = BTApplication.getInstance().getInfo().getInterstitialSwipeCount();
        AppConfig.featureStoryNum = BTApplication.getInstance().getInfo().getFeatureStoryNum();
        AppConfig.adPositionInPhotostory = BTApplication.getInstance().getInfo().getAdPositionInPhotostory();
        AppConfig.interstitialTimeInterval = BTApplication.getInstance().getInfo().getInterstitialTimeInterval();
        AppConfig.geoLocation = BTApplication.getInstance().getInfo().getGeoLocation();
        AppConfig.videoAdTimeout = BTApplication.getInstance().getInfo().getVideoAdTimeout();
        AppConfig.dfpUpdateTime = BTApplication.getInstance().getInfo().getDfpUpdateTime();
        AppConfig.feedUrlListUpdateTime = BTApplication.getInstance().getInfo().getFeedUrlListUpdateTIme();
        AppConfig.adBitRate = BTApplication.getInstance().getInfo().getAdBitRate();

        // Feature on/off flags from the switch section.
        AppConfig.ctnVideoAdsEnabled = BTApplication.getInstance().getSwitches().isCTNVideoAdsEnabled();
        AppConfig.leadGenAdEnabled = BTApplication.getInstance().getSwitches().isLeadGenAdEnabled();
        AppConfig.ctnVideoAdAutoPlayEnabled = BTApplication.getInstance().getSwitches().isCTNVideoAdAutoPlayEnabled();
        AppConfig.mrecEnabled = BTApplication.getInstance().getSwitches().isMrecEnabled();
        AppConfig.adEnabled = BTApplication.getInstance().getSwitches().isAdEnabled();
        AppConfig.adFreeEnabled = BTApplication.getInstance().getSwitches().isAdFreeEnabled();
        AppConfig.outBrainEnabled = BTApplication.getInstance().getSwitches().isOutBrainEnabled();
        AppConfig.pushNotificationEnabled = BTApplication.getInstance().getSwitches().isPushNotificationEnabled();
        AppConfig.appUpdateNotificationEnabled = BTApplication.getInstance().getSwitches().isAppUpdateNotificationEnabled();
        AppConfig.appIndexingEnabled = BTApplication.getInstance().getSwitches().isAppIndexingEnabled();
        AppConfig.homeTopWidgetEnabled = BTApplication.getInstance().getSwitches().isHomeTopWidgetEnabled();
        AppConfig.columbiaAdEnabled = BTApplication.getInstance().getSwitches().isColumbiaAdEnabled();
        AppConfig.columbiaRecommendationEnabled = BTApplication.getInstance().getSwitches().isColumbiaRecommendationEnabled();
        AppConfig.dfpVideoAdEnabled = BTApplication.getInstance().getSwitches().isDFPVideoAdEnabled();
        // Holds the same value that loadMasterFeed also saves under COKE_SWITCH.
        AppConfig.cokeSdkEnabled = BTApplication.getInstance().getSwitches().isCokeSDKEnabled();
        AppConfig.dfpAdEnabled = BTApplication.getInstance().getSwitches().isDFPAdEnabled();

        // Endpoint URLs from the URL section, covering push, campaign, comment, feed, ad and
        // app-link addresses.
        AppConfig.urlPushDeviceReg = BTApplication.getInstance().getUrls().getUrlPushDeviceReg();
        AppConfig.urlCampaignRunning = BTApplication.getInstance().getUrls().getUrlCampaignRunning();
        AppConfig.commentList = BTApplication.getInstance().getUrls().getCommentList();
        AppConfig.commentCount = BTApplication.getInstance().getUrls().getCommentCount();
        AppConfig.feedVideo = BTApplication.getInstance().getUrls().getFeedVideo();
        AppConfig.urlPostQualityCheck = BTApplication.getInstance().getUrls().getUrlPostQualityCheck();
        AppConfig.pastCampaignCode = BTApplication.getInstance().getUrls().getPastCampaignCode();
        AppConfig.urlPush = BTApplication.getInstance().getUrls().getUrlPush();
        AppConfig.urlPushOut = BTApplication.getInstance().getUrls().getUrlPushOut();
        AppConfig.urlCustomCampaign = BTApplication.getInstance().getUrls().getUrlCustomCampaign();
        AppConfig.urlPersona = BTApplication.getInstance().getUrls().getUrlPersona();
        AppConfig.urlRecommendedApps = BTApplication.getInstance().getUrls().getUrlRecommendedApps();
        AppConfig.topNewsUrl = BTApplication.getInstance().getUrls().getUrlTopNews();
        AppConfig.exploreUrl = BTApplication.getInstance().getUrls().getUrlExplore();
        AppConfig.adUrl = BTApplication.getInstance().getUrls().getAd();
        AppConfig.urlSectionAd = BTApplication.getInstance().getUrls().getUrlSectionAd();
        AppConfig.feedMovieReview = BTApplication.getInstance().getUrls().getFeedMovieReview();
        AppConfig.newsItemId = BTApplication.getInstance().getUrls().getNewsItemId();
        AppConfig.photogallery = BTApplication.getInstance().getUrls().getPhotogallery();
        AppConfig.photoStoryFeed = BTApplication.getInstance().getUrls().getPhotoStoryFeed();
        AppConfig.otherApps = BTApplication.getInstance().getUrls().getOtherApps();
        AppConfig.feedSearch = BTApplication.getInstance().getUrls().getFeedSearch();
        AppConfig.cacheFeedUrl = BTApplication.getInstance().getUrls().getCacheFeedUurl();
        AppConfig.playStoreUrl = BTApplication.getInstance().getUrls().getPlayStoreUrl();
        AppConfig.urlTopWidget = BTApplication.getInstance().getUrls().getUrlTopWidget();
        AppConfig.postComment = BTApplication.getInstance().getUrls().getPostComment();
        AppConfig.recommendBy = BTApplication.getInstance().getUrls().getRecommendBy();

        // Legal and about pages, comment moderation and voting endpoints, image URLs, and the
        // geolocation, Gaana and rating endpoints.
        AppConfig.urlTerms = BTApplication.getInstance().getUrls().getUrlTerms();
        AppConfig.urlPrivacy = BTApplication.getInstance().getUrls().getUrlPrivacy();
        AppConfig.urlAbout = BTApplication.getInstance().getUrls().getUrlAbout();
        AppConfig.flagComment = BTApplication.getInstance().getUrls().getFlagComment();
        AppConfig.upvoteComment = BTApplication.getInstance().getUrls().getUpvoteComment();
        AppConfig.downvoteComment = BTApplication.getInstance().getUrls().getDownvoteComment();
        AppConfig.commentListNewest = BTApplication.getInstance().getUrls().getCommentListNewest();
        AppConfig.replyListNewest = BTApplication.getInstance().getUrls().getReplyListNewest();
        AppConfig.urlThumb = BTApplication.getInstance().getUrls().getUrlThumb();
        AppConfig.urlPhoto = BTApplication.getInstance().getUrls().getUrlPhoto();
        AppConfig.geoLocationUrl = BTApplication.getInstance().getUrls().getGeoLocationUrl();
        AppConfig.gaanaFeedUrl = BTApplication.getInstance().getUrls().getGaanaFeedUrl();
        AppConfig.ratingUrl = BTApplication.getInstance().getUrls().getRatingUrl();

        // UI text from the string section, such as headlines, dialog text and recommendation
        // labels.
        AppConfig.photosHeadline = BTApplication.getInstance().getStrings().getPhotosHeadline();
        AppConfig.notificationDialogText = BTApplication.getInstance().getStrings().getNoficationDialogText();
        AppConfig.weRecommend = BTApplication.getInstance().getStrings().getWeRecommend();
        AppConfig.aroundTheWeb = BTApplication.getInstance().getStrings().getAroundTheWeb();
        AppConfig.alreadyRatedMovieToast = BTApplication.getInstance().getStrings().getAlreadyRatedMovieToast();

        //Commenting related strings
        AppConfig.commentSuccessToastMessage = BTApplication.getInstance().getStrings().getCommentSuccessToastMessage();
        AppConfig.commentAbusiveToastMessage = BTApplication.getInstance().getStrings().getCommentAbusiveToastMessage();
        AppConfig.commentFailureToastMessage = BTApplication.getInstance().getStrings().getCommentFailureToastMessage();
        AppConfig.networkErrorToastMessage = BTApplication.getInstance().getStrings().getNetworkErrorToastMessage();
        AppConfig.commentErrorToastMessage = BTApplication.getInstance().getStrings().getCommentErrorToastMessage();

        // Further strings from the same section: share and error text, package and scheme values,
        // and default texts.
        AppConfig.shareChooserTitle = BTApplication.getInstance().getStrings().getShareChooserTitle();
        AppConfig.waitForLoad = BTApplication.getInstance().getStrings().getWaitForLoad();
        AppConfig.requestFailureMessage = BTApplication.getInstance().getStrings().getRequestFailureMessage();
        AppConfig.processingFailed = BTApplication.getInstance().getStrings().getProcessingFailed();
        AppConfig.videoError = BTApplication.getInstance().getStrings().getVideoError();
        AppConfig.appShareTitle = BTApplication.getInstance().getStrings().getAppShareTitle();
        AppConfig.appIndexingScheme = BTApplication.getInstance().getStrings().getAppIndexingScheme();
        AppConfig.photos = BTApplication.getInstance().getStrings().getPhotos();
        AppConfig.passwordHintText = BTApplication.getInstance().getStrings().getPasswordhinttext();
        AppConfig.appPackage = BTApplication.getInstance().getStrings().getAppPackage();
        AppConfig.viaText = BTApplication.getInstance().getStrings().getViaText();
        AppConfig.versionUpdateFirstTimeEntry = BTApplication.getInstance().getStrings().getVersionUpdateFirsttimeEntry();
        AppConfig.pushDefault = BTApplication.getInstance().getStrings().getPushDefault();
        AppConfig.settingsDefaultAndroidMailId = BTApplication.getInstance().getStrings().getSettingsDefaultAndroidMailid();
        AppConfig.imageDownloaderNetworkDialogTitle = BTApplication.getInstance().getStrings().getImageDownloaderNetworkDialogTitle();
        AppConfig.movieTag = BTApplication.getInstance().getStrings().getMovieTag();
        AppConfig.notificationNewsAnalytics = BTApplication.getInstance().getStrings().getNotificationNewsAnalitics();
        AppConfig.masterFeedUpdateMsg = BTApplication.getInstance().getStrings().getMasterFeedUpdateMsg();

        // Assigns whatever list getDomains returns; this method makes no copy of it.
        AppConfig.domains = BTApplication.getInstance().getDomains();


        // Social endpoints for photo and album operations, entity details, favourite and like
        // activity, and sorting.
        AppConfig.photoUpload = BTApplication.getInstance().getSocialUrls().getPhotoUpload();
        AppConfig.photoPost = BTApplication.getInstance().getSocialUrls().getPhotoPost();
        AppConfig.photoUpdate = BTApplication.getInstance().getSocialUrls().getPhotoUpdate();
        AppConfig.photoDelete = BTApplication.getInstance().getSocialUrls().getPhotoDelete();
        AppConfig.albumUpload = BTApplication.getInstance().getSocialUrls().getAlbumUpload();
        AppConfig.albumUpdate = BTApplication.getInstance().getSocialUrls().getAlbumUpdate();
        AppConfig.albumDelete = BTApplication.getInstance().getSocialUrls().getAlbumDelete();
        AppConfig.albumSearch = BTApplication.getInstance().getSocialUrls().getAlbumSearch();
        AppConfig.albumPhotos = BTApplication.getInstance().getSocialUrls().getAlbumPhotos();
        AppConfig.entityDetails = BTApplication.getInstance().getSocialUrls().getEntityDetails();
        AppConfig.addFavouriteActivity = BTApplication.getInstance().getSocialUrls().getAddFavouriteActivtiy();
        AppConfig.removeFavouriteActivity = BTApplication.getInstance().getSocialUrls().getRemoveFavouriteActivtiy();
        AppConfig.addLikeActivityUrl = BTApplication.getInstance().getSocialUrls().getAddLikeActivtiy();
        AppConfig.removeLikeActivityUrl = BTApplication.getInstance().getSocialUrls().getRemoveLikeActivity();
        AppConfig.userEntityActivityUrl = BTApplication.getInstance().getSocialUrls().getUserEntityActivity();
        AppConfig.imageUrl = BTApplication.getInstance().getSocialUrls().getImageUrl();
        AppConfig.sortByPopularity = BTApplication.getInstance().getSocialUrls().getSortByPopularity();
    }

    /**
     * Stores the check time and loads the root feed, which then loads the master feed.
     */
    public  void refreshFeeds(Context context,FeedLoadCallback callback){
        // The check time is saved in epoch milliseconds before any request is made. It therefore
        // records when a check was attempted, not when one succeeded.
        SettingsManager.getInstance().putLong("MASTER_FEED_CHECK_TIME", (new Date().getTime()));
        // Always an automatic check, so manualTrigger is false on this path. The root feed cache
        // lifetime is 525600 minutes, which is 365 × 24 × 60, or one year.
        loadRootFeed(context,false,callback,525600);

    }

    /**
     * Receives the progress and outcome of one refreshFeeds call.
     */
    public  interface  FeedLoadCallback{
        /**
         * Called once the root feed has parsed successfully, before the master feed is loaded.
         */
        void  onRootFeedReady();
        /**
         * forceDfpRefresh carries checkForUpdateRqd, which is true when the root feed's update
         * time was new or had not been saved before.
         */
        void  onSuccess(boolean forceDfpRefresh);
        /**
         * message comes from ErrorHelper on a failed response, or is empty when a manual check
         * finds the update time unchanged.
         */
        void  onFailure(String message);
    }


}
