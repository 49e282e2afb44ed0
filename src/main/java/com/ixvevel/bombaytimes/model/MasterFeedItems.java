package com.ixvevel.bombaytimes.model;

import com.google.gson.w.c_2;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MasterFeedItems extends BusinessObject {

	/**
	 * Fixed at 1L. If instances are serialized, adding or removing fields then leaves the identity
	 * check unchanged. Without it, the JVM would compute an ID that shifts with every field edit.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Domains come as a list of entries rather than an object keyed by name. Finding one by key
	 * means scanning the list.
	 */
	@c_2("domains")
	private ArrayList<DomainItem> domains;

	@c_2("info")
	private InfoItems infoItems;

	@c_2("socialurls")
	private SocialUrlItems socialUrlItems;

	@c_2("strings")
	private StringItems stringItems;

	/**
	 * The type is spelled SwitchIems, and getSwitchIems uses the same spelling, so renaming one
	 * means renaming every reference.
	 */
	@c_2("switch")
	private SwitchIems switchIems;

	@c_2("urls")
	private UrlItems urlItems;

	/**
	 * One domain entry: a key, its value and a flag marking a default. Nothing here limits how
	 * many entries may carry the flag.
	 */
	public class DomainItem extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@c_2("k")
		private String domainKey;

		@c_2("v")
		private String domainValue;

		/**
		 * Primitive boolean, so an entry without the flag reads as false, never null.
		 */
		@c_2("d")
		private boolean isDefault;

		public String getDomainKey() {
			return domainKey;
		}

		public String getDomainValue() {
			return domainValue;
		}

		public boolean isDefault() {
			return isDefault;
		}
	}

	/**
	 * Most values here are counts, intervals or times held as Strings. Callers parse them and must
	 * handle null or non-numeric text.
	 */
	public class InfoItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@c_2("dfpadupd")
		private String dfpUpdateTime;

		@c_2("featureStoryNum")
		private String featureStoryNum;

		@c_2("feedurllistupd")
		private String feedUrlListUpdateTIme;

		@c_2("geoLocation")
		private String geoLocation;

		@c_2("interstitial_swipe_count")
		private String interstitialSwipeCount;

		@c_2("interstitial_time_interval")
		private String interstitialTimeInterval;

		@c_2("videoAdTimeout")
		private String videoAdTimeout;
		
		/**
		 * Unlike its neighbours this is an int, so an unset value reads as 0 rather than null.
		 */
		@c_2("adBitRate")
		private int adBitRate;

		private String adPositionInPhotostory;

		public int getAdBitRate() {
			return adBitRate;
		}
		
		public String getAdPositionInPhotostory() {
			return adPositionInPhotostory;
		}

		public String getDfpUpdateTime() {
			return dfpUpdateTime;
		}

		public String getFeatureStoryNum() {
			return featureStoryNum;
		}

		public String getFeedUrlListUpdateTIme() {
			return feedUrlListUpdateTIme;
		}

		public String getGeoLocation() {
			return geoLocation;
		}

		public String getInterstitialSwipeCount() {
			return interstitialSwipeCount;
		}

		public String getInterstitialTimeInterval() {
			return interstitialTimeInterval;
		}

		public String getVideoAdTimeout() {
			return videoAdTimeout;
		}

	}

	/**
	 * Endpoint strings for album, photo and activity operations, one per key. Any of them may be
	 * null.
	 */
	public class SocialUrlItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		/**
		 * The field and getter names use the spelling Activtiy while the key is spelled ACTIVITY.
		 * A search by one spelling will not find the other.
		 */
		@c_2("ADD_FAVOURITE_ACTIVITY")
		private String addFavouriteActivtiy;

		@c_2("ADD_LIKE_ACTIVITY")
		private String addLikeActivtiy;

		@c_2("ALBUM_DELETE")
		private String albumDelete;

		@c_2("GET_ALBUM_PHOTOS")
		private String albumPhotos;

		@c_2("ALBUM_SEARCH")
		private String albumSearch;

		@c_2("ALBUM_UPDATE")
		private String albumUpdate;

		@c_2("ALBUM_UPLOAD")
		private String albumUpload;

		@c_2("GET_ENTITY_DETAILS")
		private String entityDetails;

		@c_2("GET_IMAGE_URL")
		private String imageUrl;

		@c_2("PHOTO_DELETE")
		private String photoDelete;

		@c_2("PHOTO_POST")
		private String photoPost;

		@c_2("PHOTO_UPDATE")
		private String photoUpdate;

		@c_2("PHOTO_UPLOAD")
		private String photoUpload;

		@c_2("REMOVE_FAVOURITE_ACTIVITY")
		private String removeFavouriteActivtiy;

		@c_2("REMOVE_LIKE_ACTIVITY")
		private String removeLikeActivity;

		@c_2("SORT_BY_POPULARITY")
		private String sortByPopularity;

		@c_2("USER_ENTITY_ACTIVITY")
		private String userEntityActivity;

		public String getAddFavouriteActivtiy() {
			return addFavouriteActivtiy;
		}

		public String getAddLikeActivtiy() {
			return addLikeActivtiy;
		}

		public String getAlbumDelete() {
			return albumDelete;
		}

		public String getAlbumPhotos() {
			return albumPhotos;
		}

		public String getAlbumSearch() {
			return albumSearch;
		}

		public String getAlbumUpdate() {
			return albumUpdate;
		}

		public String getAlbumUpload() {
			return albumUpload;
		}

		public String getEntityDetails() {
			return entityDetails;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getPhotoDelete() {
			return photoDelete;
		}

		public String getPhotoPost() {
			return photoPost;
		}

		public String getPhotoUpdate() {
			return photoUpdate;
		}

		public String getPhotoUpload() {
			return photoUpload;
		}

		public String getRemoveFavouriteActivtiy() {
			return removeFavouriteActivtiy;
		}

		public String getRemoveLikeActivity() {
			return removeLikeActivity;
		}

		public String getSortByPopularity() {
			return sortByPopularity;
		}

		public String getUserEntityActivity() {
			return userEntityActivity;
		}
	}

	/**
	 * Display texts and identifiers, one per key. Each getter returns the stored value, or null
	 * when none was set.
	 */
	public class StringItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@c_2("already_rated_movie_toast")
		private String alreadyRatedMovieToast;

		@c_2("app_indexing_scheme")
		private String appIndexingScheme;

		@c_2("app_package")
		private String appPackage;

		@c_2("app_share_title")
		private String appShareTitle;

		@c_2("around_the_web")
		private String aroundTheWeb;

		@c_2("comment_abusive_toast_message")
		private String commentAbusiveToastMessage;

		@c_2("comment_error_toast_message")
		private String commentErrorToastMessage;

		@c_2("comment_failure_toast_message")
		private String commentFailureToastMessage;

		@c_2("comment_success_toast_message")
		private String commentSuccessToastMessage;

		/**
		 * The field name does not follow its key: image_popup_text is held in
		 * imageDownloaderNetworkDialogTitle. When tracing a value, search by the key.
		 */
		@c_2("image_popup_text")
		private String imageDownloaderNetworkDialogTitle;

		@c_2("master_feed_update_text")
		private String masterFeedUpdateMsg;

		@c_2("movie_tag")
		private String movieTag;

		@c_2("network_error_toast_message")
		private String networkErrorToastMessage;

		/**
		 * Key, field and getter all use the spelling nofication. Keep the key exactly as written.
		 */
		@c_2("nofication_dialog_text")
		private String noficationDialogText;

		@c_2("notification_news_analitics")
		private String notificationNewsAnalitics;

		@c_2("passwordhinttext")
		private String passwordhinttext;

		@c_2("photos")
		private String photos;

		@c_2("photos_headline")
		private String photosHeadline;

		@c_2("processing_failed")
		private String processingFailed;

		@c_2("push_default")
		private String pushDefault;

		@c_2("request_failure_message")
		private String requestFailureMessage;

		@c_2("settings_default_android_mailid")
		private String settingsDefaultAndroidMailid;

		@c_2("share_chooser_title")
		private String shareChooserTitle;

		@c_2("version_update_firsttime_entry")
		private String versionUpdateFirsttimeEntry;

		@c_2("via_text")
		private String viaText;

		@c_2("video_error")
		private String videoError;

		@c_2("wait_for_load")
		private String waitForLoad;

		@c_2("we_recommend")
		private String weRecommend;

		/**
		 * Read through getRatingNames, whose name differs from the field ratingsName.
		 */
		@c_2("ratingsName")
		private String ratingsName;

		public String getAlreadyRatedMovieToast() {
			return alreadyRatedMovieToast;
		}

		public String getAppIndexingScheme() {
			return appIndexingScheme;
		}

		public String getAppPackage() {
			return appPackage;
		}

		public String getAppShareTitle() {
			return appShareTitle;
		}

		public String getAroundTheWeb() {
			return aroundTheWeb;
		}

		public String getCommentAbusiveToastMessage() {
			return commentAbusiveToastMessage;
		}

		public String getCommentErrorToastMessage() {
			return commentErrorToastMessage;
		}

		public String getCommentFailureToastMessage() {
			return commentFailureToastMessage;
		}

		public String getCommentSuccessToastMessage() {
			return commentSuccessToastMessage;
		}

		public String getImageDownloaderNetworkDialogTitle() {
			return imageDownloaderNetworkDialogTitle;
		}

		public String getMasterFeedUpdateMsg() {
			return masterFeedUpdateMsg;
		}

		public String getMovieTag() {
			return movieTag;
		}

		public String getNetworkErrorToastMessage() {
			return networkErrorToastMessage;
		}

		public String getNoficationDialogText() {
			return noficationDialogText;
		}

		public String getNotificationNewsAnalitics() {
			return notificationNewsAnalitics;
		}

		public String getPasswordhinttext() {
			return passwordhinttext;
		}

		public String getPhotos() {
			return photos;
		}

		public String getPhotosHeadline() {
			return photosHeadline;
		}

		public String getProcessingFailed() {
			return processingFailed;
		}

		public String getPushDefault() {
			return pushDefault;
		}

		public String getRequestFailureMessage() {
			return requestFailureMessage;
		}

		public String getSettingsDefaultAndroidMailid() {
			return settingsDefaultAndroidMailid;
		}

		public String getShareChooserTitle() {
			return shareChooserTitle;
		}

		public String getVersionUpdateFirsttimeEntry() {
			return versionUpdateFirsttimeEntry;
		}

		public String getViaText() {
			return viaText;
		}

		public String getVideoError() {
			return videoError;
		}

		public String getWaitForLoad() {
			return waitForLoad;
		}

		public String getWeRecommend() {
			return weRecommend;
		}

		public String getRatingNames() {
			return ratingsName;
		}
	}

	/**
	 * Feature switches, all primitive booleans. An unset switch reads as false, so callers cannot
	 * tell "absent" from "off".
	 */
	public class SwitchIems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@c_2("isAdEnabled")
		private boolean isAdEnabled;

		@c_2("isAdFreeEnabled")
		private boolean isAdFreeEnabled;

		@c_2("isAppIndexingEnabled")
		private boolean isAppIndexingEnabled;

		@c_2("isAppUpdateNotificationEnabled")
		private boolean isAppUpdateNotificationEnabled;

		@c_2("isCTNVideoAdAutoPlayEnabled")
		private boolean isCTNVideoAdAutoPlayEnabled;

		@c_2("isCTNVideoAdsEnabled")
		private boolean isCTNVideoAdsEnabled;

		@c_2("isCokeSDKEnabled")
		private boolean isCokeSDKEnabled;

		@c_2("isColumbiaAdEnabled")
		private boolean isColumbiaAdEnabled;

		/**
		 * This key starts with a capital I, while the other keys start with a lowercase is. Keep
		 * its case as written.
		 */
		@c_2("IsColumbiaEnabled")
		private boolean isColumbiaEnabled;

		@c_2("isColumbiaRecommendationEnabled")
		private boolean isColumbiaRecommendationEnabled;

		private boolean isDFPAdEnabled;

		@c_2("isDFPVideoAdEnabled")
		private boolean isDFPVideoAdEnabled;

		@c_2("isHomeTopWidgetEnabled")
		private boolean isHomeTopWidgetEnabled;

		@c_2("isLeadGenAdEnabled")
		private boolean isLeadGenAdEnabled;

		@c_2("isMrecEnabled")
		private boolean isMrecEnabled;

		@c_2("isOutBrainEnabled")
		private boolean isOutBrainEnabled;

		@c_2("isPushNotificationEnabled")
		private boolean isPushNotificationEnabled;

		public boolean isAdEnabled() {
			return isAdEnabled;
		}

		public boolean isAdFreeEnabled() {
			return isAdFreeEnabled;
		}

		public boolean isAppIndexingEnabled() {
			return isAppIndexingEnabled;
		}

		public boolean isAppUpdateNotificationEnabled() {
			return isAppUpdateNotificationEnabled;
		}

		public boolean isCTNVideoAdAutoPlayEnabled() {
			return isCTNVideoAdAutoPlayEnabled;
		}

		public boolean isCTNVideoAdsEnabled() {
			return isCTNVideoAdsEnabled;
		}

		public boolean isCokeSDKEnabled() {
			return isCokeSDKEnabled;
		}

		public boolean isColumbiaAdEnabled() {
			return isColumbiaAdEnabled;
		}

		public boolean isColumbiaEnabled() {
			return isColumbiaEnabled;
		}

		public boolean isColumbiaRecommendationEnabled() {
			return isColumbiaRecommendationEnabled;
		}

		public boolean isDFPAdEnabled() {
			return isDFPAdEnabled;
		}

		public boolean isDFPVideoAdEnabled() {
			return isDFPVideoAdEnabled;
		}

		public boolean isHomeTopWidgetEnabled() {
			return isHomeTopWidgetEnabled;
		}

		public boolean isLeadGenAdEnabled() {
			return isLeadGenAdEnabled;
		}

		public boolean isMrecEnabled() {
			return isMrecEnabled;
		}

		public boolean isOutBrainEnabled() {
			return isOutBrainEnabled;
		}

		public boolean isPushNotificationEnabled() {
			return isPushNotificationEnabled;
		}

	}

	/**
	 * Endpoint URLs under constant-style keys. Several field names do not follow their keys:
	 * FEED_NEWS_ITEM goes to newsItemId, FEED_SLIDESHOW to photogallery, HOMELIST_URL to
	 * urlTopNews and URL_MORE_APPS_LINK to otherApps. When tracing a value, search by the key.
	 */
	public class UrlItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@c_2("AD_URL")
		private String ad;

		/**
		 * The field and its getter keep the spelling Uurl. Renaming either one means changing
		 * every caller.
		 */
		@c_2("CACHE_FEED_URL")
		private String cacheFeedUurl;

		@c_2("FEED_COMMENT_COUNT")
		private String commentCount;

		@c_2("FEED_COMMENT_LIST")
		private String commentList;

		@c_2("FEED_COMMENT_LIST_NEWEST")
		private String commentListNewest;

		@c_2("API_DOWNVOTE_COMMENT")
		private String downvoteComment;

		@c_2("FEED_MOVIE_REVIEW")
		private String feedMovieReview;

		@c_2("SEARCH_FEED")
		private String feedSearch;

		@c_2("FEED_VIDEO")
		private String feedVideo;

		@c_2("API_FLAG_COMMENT")
		private String flagComment;

		@c_2("GAANA_FEED_URL")
		private String gaanaFeedUrl;

		@c_2("GEO_LOCATION_URL")
		private String geoLocationUrl;

		@c_2("FEED_NEWS_ITEM")
		private String newsItemId;

		@c_2("URL_MORE_APPS_LINK")
		private String otherApps;

		@c_2("PAST_CAMPAIGN_CODE")
		private String pastCampaignCode;

		@c_2("FEED_PHOTOSTORY")
		private String photoStoryFeed;

		@c_2("FEED_SLIDESHOW")
		private String photogallery;

		@c_2("PLAY_STORE_URL")
		private String playStoreUrl;

		@c_2("POST_COMMENT")
		private String postComment;

		@c_2("RATING_URL")
		private String ratingUrl;

		@c_2("RECOMMEND_BY_URL")
		private String recommendBy;

		@c_2("FEED_REPLIES_LIST_NEWEST")
		private String replyListNewest;

		@c_2("API_UPVOTE_COMMENT")
		private String upvoteComment;

		@c_2("URL_ABOUT_US")
		private String urlAbout;

		@c_2("CAMPAIGN_RUNNING_URL")
		private String urlCampaignRunning;

		@c_2("CUSTOM_CAMPAIGN_URL")
		private String urlCustomCampaign;

		@c_2("EXPLORE_URL")
		private String urlExplore;

		@c_2("PERSONA_URL")
		private String urlPersona;

		@c_2("URL_PHOTO")
		private String urlPhoto;

		@c_2("POST_QUALITY_CHECK_URL")
		private String urlPostQualityCheck;

		@c_2("URL_PRIVACY_POLICY")
		private String urlPrivacy;

		@c_2("PUSH_URL")
		private String urlPush;

		@c_2("PUSH_DEVICE_REG_URL")
		private String urlPushDeviceReg;

		@c_2("PUSH_OUT_URL")
		private String urlPushOut;

		@c_2("RECOMMENDED_APPS_URL")
		private String urlRecommendedApps;

		@c_2("SECTION_AD_URL")
		private String urlSectionAd;

		@c_2("URL_TERMS_OF_USE")
		private String urlTerms;

		@c_2("URL_THUMB")
		private String urlThumb;

		@c_2("HOMELIST_URL")
		private String urlTopNews;

		@c_2("URL_TOP_WIDGET")
		private String urlTopWidget;

		public String getAd() {
			return ad;
		}

		public String getCacheFeedUurl() {
			return cacheFeedUurl;
		}

		public String getCommentCount() {
			return commentCount;
		}

		public String getCommentList() {
			return commentList;
		}

		public String getCommentListNewest() {
			return commentListNewest;
		}

		public String getDownvoteComment() {
			return downvoteComment;
		}

		public String getFeedMovieReview() {
			return feedMovieReview;
		}

		public String getFeedSearch() {
			return feedSearch;
		}

		public String getFeedVideo() {
			return feedVideo;
		}

		public String getFlagComment() {
			return flagComment;
		}

		public String getGaanaFeedUrl() {
			return gaanaFeedUrl;
		}

		public String getGeoLocationUrl() {
			return geoLocationUrl;
		}

		public String getNewsItemId() {
			return newsItemId;
		}

		public String getOtherApps() {
			return otherApps;
		}

		public String getPastCampaignCode() {
			return pastCampaignCode;
		}

		public String getPhotoStoryFeed() {
			return photoStoryFeed;
		}

		public String getPhotogallery() {
			return photogallery;
		}

		public String getPlayStoreUrl() {
			return playStoreUrl;
		}

		public String getPostComment() {
			return postComment;
		}

		public String getRatingUrl() {
			return ratingUrl;
		}

		public String getRecommendBy() {
			return recommendBy;
		}

		public String getReplyListNewest() {
			return replyListNewest;
		}

		public String getUpvoteComment() {
			return upvoteComment;
		}

		public String getUrlAbout() {
			return urlAbout;
		}

		public String getUrlCampaignRunning() {
			return urlCampaignRunning;
		}

		public String getUrlCustomCampaign() {
			return urlCustomCampaign;
		}

		public String getUrlExplore() {
			return urlExplore;
		}

		public String getUrlPersona() {
			return urlPersona;
		}

		public String getUrlPhoto() {
			return urlPhoto;
		}

		public String getUrlPostQualityCheck() {
			return urlPostQualityCheck;
		}

		public String getUrlPrivacy() {
			return urlPrivacy;
		}

		public String getUrlPush() {
			return urlPush;
		}

		public String getUrlPushDeviceReg() {
			return urlPushDeviceReg;
		}

		public String getUrlPushOut() {
			return urlPushOut;
		}

		public String getUrlRecommendedApps() {
			return urlRecommendedApps;
		}

		public String getUrlSectionAd() {
			return urlSectionAd;
		}

		public String getUrlTerms() {
			return urlTerms;
		}

		public String getUrlThumb() {
			return urlThumb;
		}

		public String getUrlTopNews() {
			return urlTopNews;
		}

		public String getUrlTopWidget() {
			return urlTopWidget;
		}
	}

	/**
	 * Returns the stored list itself, not a copy made here, so a caller's changes to it show up in
	 * this object. Returns null when no list was set.
	 */
	public ArrayList<DomainItem> getDomains() {
		return domains;
	}

	/**
	 * Each group getter returns null when that group was never set. Check the result before
	 * chaining further calls.
	 */
	public InfoItems getInfoItems() {
		return infoItems;
	}

	public SocialUrlItems getSocialUrlItems() {
		return socialUrlItems;
	}

	public StringItems getStringItems() {
		return stringItems;
	}

	public SwitchIems getSwitchIems() {
		return switchIems;
	}

	public UrlItems getUrlItems() {
		return urlItems;
	}

}
