/*
 * Holds the parsed app configuration feed. The top level splits into a list of domain entries and
 * five keyed sections. Each section is a nested class whose fields Gson fills from the JSON keys
 * named in @SerializedName. Data only flows from JSON into fields and back out through getters; no
 * setters exist, so after parsing, values change only through reflection. Nothing here validates
 * or supplies defaults, so a section or field whose key is missing stays null, false or zero, and
 * callers must check before use.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Root of the feed: each field holds one top-level JSON object or array, and the getters at the
 * end of the class return them as stored.
 */
public class MasterFeedItems extends BusinessObject {

	/**
	 * This value matters only to Java serialization; changing it makes instances written under the
	 * old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Gson turns each element of the "domains" array into a DomainItem. The field is null, not an
	 * empty list, when the key is absent; an empty array gives an empty list.
	 */
	@SerializedName("domains")
	private ArrayList<DomainItem> domains;

	/**
	 * A single InfoItems built from the "info" object; it is null when the feed has no such key.
	 */
	@SerializedName("info")
	private InfoItems infoItems;

	/**
	 * Built from the "socialurls" object; the JSON key and the field name differ, so only the
	 * annotation links them.
	 */
	@SerializedName("socialurls")
	private SocialUrlItems socialUrlItems;

	/**
	 * Built from the "strings" object; null when the key is missing, so every text lookup goes
	 * through a null check on this first.
	 */
	@SerializedName("strings")
	private StringItems stringItems;

	/**
	 * Built from the "switch" object; the JSON key and the field name differ, so only the
	 * annotation links them.
	 */
	@SerializedName("switch")
	private SwitchIems switchIems;

	/**
	 * Built from the "urls" object; null when absent, in which case no endpoint address is
	 * available from this model.
	 */
	@SerializedName("urls")
	private UrlItems urlItems;

	/**
	 * One key/value entry of the domains array, read from the short keys "k", "v" and "d". Nothing
	 * enforces unique keys or a single default, so duplicate keys or several entries flagged as
	 * default pass through exactly as sent.
	 */
	public class DomainItem extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@SerializedName("k")
		private String domainKey;

		@SerializedName("v")
		private String domainValue;

		/**
		 * A missing "d" leaves this false, so entries without the flag count as not default.
		 */
		@SerializedName("d")
		private boolean isDefault;

		/**
		 * Returns null when the entry has no "k" key.
		 */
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
	 * Tuning values from the "info" object. All of them except adBitRate are kept as strings, even
	 * where the key suggests a number or a time, so any parsing, and how to handle null or
	 * non-numeric text, is left to the caller.
	 */
	public class InfoItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@SerializedName("dfpadupd")
		private String dfpUpdateTime;

		@SerializedName("featureStoryNum")
		private String featureStoryNum;

		@SerializedName("feedurllistupd")
		private String feedUrlListUpdateTIme;

		@SerializedName("geoLocation")
		private String geoLocation;

		/**
		 * Kept as text although the key names a count; a caller converting it with
		 * Integer.parseInt gets an exception on null or on text like "" or "five".
		 */
		@SerializedName("interstitial_swipe_count")
		private String interstitialSwipeCount;

		@SerializedName("interstitial_time_interval")
		private String interstitialTimeInterval;

		@SerializedName("videoAdTimeout")
		private String videoAdTimeout;
		
		/**
		 * The one numeric field in this section: Gson reads it as an int, and an absent key leaves
		 * 0.
		 */
		@SerializedName("adBitRate")
		private int adBitRate;

		/**
		 * With no annotation, Gson binds this field to the JSON key "adPositionInPhotostory" under
		 * its default identity naming.
		 */
		private String adPositionInPhotostory;

		public int getAdBitRate() {
			return adBitRate;
		}
		
		/**
		 * Returns null when the feed omits that key, since the field has no initializer.
		 */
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
	 * Address strings for album, photo and activity calls, read from upper-case keys. Values are
	 * returned as stored, with no format check, joining or encoding.
	 */
	public class SocialUrlItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@SerializedName("ADD_FAVOURITE_ACTIVITY")
		private String addFavouriteActivtiy;

		@SerializedName("ADD_LIKE_ACTIVITY")
		private String addLikeActivtiy;

		@SerializedName("ALBUM_DELETE")
		private String albumDelete;

		/**
		 * The key GET_ALBUM_PHOTOS fills albumPhotos, and GET_ENTITY_DETAILS and GET_IMAGE_URL
		 * below follow the same pattern of dropping the verb, so search by the JSON key when
		 * tracing a value.
		 */
		@SerializedName("GET_ALBUM_PHOTOS")
		private String albumPhotos;

		@SerializedName("ALBUM_SEARCH")
		private String albumSearch;

		@SerializedName("ALBUM_UPDATE")
		private String albumUpdate;

		@SerializedName("ALBUM_UPLOAD")
		private String albumUpload;

		@SerializedName("GET_ENTITY_DETAILS")
		private String entityDetails;

		@SerializedName("GET_IMAGE_URL")
		private String imageUrl;

		@SerializedName("PHOTO_DELETE")
		private String photoDelete;

		@SerializedName("PHOTO_POST")
		private String photoPost;

		@SerializedName("PHOTO_UPDATE")
		private String photoUpdate;

		@SerializedName("PHOTO_UPLOAD")
		private String photoUpload;

		@SerializedName("REMOVE_FAVOURITE_ACTIVITY")
		private String removeFavouriteActivtiy;

		@SerializedName("REMOVE_LIKE_ACTIVITY")
		private String removeLikeActivity;

		@SerializedName("SORT_BY_POPULARITY")
		private String sortByPopularity;

		@SerializedName("USER_ENTITY_ACTIVITY")
		private String userEntityActivity;

		/**
		 * Each getter in this class returns its raw string, or null when its key was missing.
		 */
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
	 * User-facing texts and identifiers from the "strings" object. Each getter returns the raw
	 * string, null when the key is absent, and none falls back to a built-in text.
	 */
	public class StringItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@SerializedName("already_rated_movie_toast")
		private String alreadyRatedMovieToast;

		@SerializedName("app_indexing_scheme")
		private String appIndexingScheme;

		@SerializedName("app_package")
		private String appPackage;

		@SerializedName("app_share_title")
		private String appShareTitle;

		@SerializedName("around_the_web")
		private String aroundTheWeb;

		@SerializedName("comment_abusive_toast_message")
		private String commentAbusiveToastMessage;

		@SerializedName("comment_error_toast_message")
		private String commentErrorToastMessage;

		@SerializedName("comment_failure_toast_message")
		private String commentFailureToastMessage;

		@SerializedName("comment_success_toast_message")
		private String commentSuccessToastMessage;

		/**
		 * The key image_popup_text fills a field with a different name. Renaming the field is
		 * harmless, but changing the key string breaks the binding and leaves the getter returning
		 * null.
		 */
		@SerializedName("image_popup_text")
		private String imageDownloaderNetworkDialogTitle;

		@SerializedName("master_feed_update_text")
		private String masterFeedUpdateMsg;

		@SerializedName("movie_tag")
		private String movieTag;

		@SerializedName("network_error_toast_message")
		private String networkErrorToastMessage;

		@SerializedName("nofication_dialog_text")
		private String noficationDialogText;

		@SerializedName("notification_news_analitics")
		private String notificationNewsAnalitics;

		/**
		 * Both the key and the field use the all-lowercase name passwordhinttext, and the getter
		 * keeps it.
		 */
		@SerializedName("passwordhinttext")
		private String passwordhinttext;

		@SerializedName("photos")
		private String photos;

		@SerializedName("photos_headline")
		private String photosHeadline;

		@SerializedName("processing_failed")
		private String processingFailed;

		@SerializedName("push_default")
		private String pushDefault;

		@SerializedName("request_failure_message")
		private String requestFailureMessage;

		@SerializedName("settings_default_android_mailid")
		private String settingsDefaultAndroidMailid;

		@SerializedName("share_chooser_title")
		private String shareChooserTitle;

		@SerializedName("version_update_firsttime_entry")
		private String versionUpdateFirsttimeEntry;

		@SerializedName("via_text")
		private String viaText;

		@SerializedName("video_error")
		private String videoError;

		@SerializedName("wait_for_load")
		private String waitForLoad;

		@SerializedName("we_recommend")
		private String weRecommend;

		/**
		 * The getter for this field is getRatingNames, not getRatingsName, so search for both
		 * names when tracing where it is used.
		 */
		@SerializedName("ratingsName")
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
	 * Feature flags from the "switch" object, all primitive booleans. A missing key reads as
	 * false, so every feature here is off unless the feed turns it on explicitly.
	 */
	public class SwitchIems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@SerializedName("isAdEnabled")
		private boolean isAdEnabled;

		@SerializedName("isAdFreeEnabled")
		private boolean isAdFreeEnabled;

		@SerializedName("isAppIndexingEnabled")
		private boolean isAppIndexingEnabled;

		@SerializedName("isAppUpdateNotificationEnabled")
		private boolean isAppUpdateNotificationEnabled;

		@SerializedName("isCTNVideoAdAutoPlayEnabled")
		private boolean isCTNVideoAdAutoPlayEnabled;

		@SerializedName("isCTNVideoAdsEnabled")
		private boolean isCTNVideoAdsEnabled;

		@SerializedName("isCokeSDKEnabled")
		private boolean isCokeSDKEnabled;

		@SerializedName("isColumbiaAdEnabled")
		private boolean isColumbiaAdEnabled;

		/**
		 * This key alone in the class starts with a capital I. Gson matches keys case-sensitively,
		 * so a feed sending the lower-case form would leave this flag false.
		 */
		@SerializedName("IsColumbiaEnabled")
		private boolean isColumbiaEnabled;

		@SerializedName("isColumbiaRecommendationEnabled")
		private boolean isColumbiaRecommendationEnabled;

		/**
		 * With no annotation, Gson binds this field to the JSON key "isDFPAdEnabled" under its
		 * default naming, which is the same spelling as its neighbours' keys.
		 */
		private boolean isDFPAdEnabled;

		@SerializedName("isDFPVideoAdEnabled")
		private boolean isDFPVideoAdEnabled;

		@SerializedName("isHomeTopWidgetEnabled")
		private boolean isHomeTopWidgetEnabled;

		@SerializedName("isLeadGenAdEnabled")
		private boolean isLeadGenAdEnabled;

		@SerializedName("isMrecEnabled")
		private boolean isMrecEnabled;

		@SerializedName("isOutBrainEnabled")
		private boolean isOutBrainEnabled;

		@SerializedName("isPushNotificationEnabled")
		private boolean isPushNotificationEnabled;

		/**
		 * Each getter here returns the stored flag directly; none combines flags, so a caller
		 * needing, say, both isAdEnabled and isDFPAdEnabled must check both itself.
		 */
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
	 * Endpoint and page addresses from the "urls" object, stored and returned as plain strings. No
	 * joining, encoding or validation happens here.
	 */
	public class UrlItems extends BusinessObject {

		private static final long serialVersionUID = 1L;

		@SerializedName("AD_URL")
		private String ad;

		/**
		 * The key CACHE_FEED_URL fills cacheFeedUurl; its getter repeats the same spelling.
		 */
		@SerializedName("CACHE_FEED_URL")
		private String cacheFeedUurl;

		@SerializedName("FEED_COMMENT_COUNT")
		private String commentCount;

		@SerializedName("FEED_COMMENT_LIST")
		private String commentList;

		@SerializedName("FEED_COMMENT_LIST_NEWEST")
		private String commentListNewest;

		@SerializedName("API_DOWNVOTE_COMMENT")
		private String downvoteComment;

		@SerializedName("FEED_MOVIE_REVIEW")
		private String feedMovieReview;

		@SerializedName("SEARCH_FEED")
		private String feedSearch;

		@SerializedName("FEED_VIDEO")
		private String feedVideo;

		@SerializedName("API_FLAG_COMMENT")
		private String flagComment;

		@SerializedName("GAANA_FEED_URL")
		private String gaanaFeedUrl;

		@SerializedName("GEO_LOCATION_URL")
		private String geoLocationUrl;

		/**
		 * The key FEED_NEWS_ITEM fills the field newsItemId; getNewsItemId returns whatever string
		 * the feed sends for that key.
		 */
		@SerializedName("FEED_NEWS_ITEM")
		private String newsItemId;

		@SerializedName("URL_MORE_APPS_LINK")
		private String otherApps;

		@SerializedName("PAST_CAMPAIGN_CODE")
		private String pastCampaignCode;

		@SerializedName("FEED_PHOTOSTORY")
		private String photoStoryFeed;

		@SerializedName("FEED_SLIDESHOW")
		private String photogallery;

		@SerializedName("PLAY_STORE_URL")
		private String playStoreUrl;

		@SerializedName("POST_COMMENT")
		private String postComment;

		@SerializedName("RATING_URL")
		private String ratingUrl;

		@SerializedName("RECOMMEND_BY_URL")
		private String recommendBy;

		@SerializedName("FEED_REPLIES_LIST_NEWEST")
		private String replyListNewest;

		@SerializedName("API_UPVOTE_COMMENT")
		private String upvoteComment;

		@SerializedName("URL_ABOUT_US")
		private String urlAbout;

		@SerializedName("CAMPAIGN_RUNNING_URL")
		private String urlCampaignRunning;

		@SerializedName("CUSTOM_CAMPAIGN_URL")
		private String urlCustomCampaign;

		@SerializedName("EXPLORE_URL")
		private String urlExplore;

		@SerializedName("PERSONA_URL")
		private String urlPersona;

		@SerializedName("URL_PHOTO")
		private String urlPhoto;

		@SerializedName("POST_QUALITY_CHECK_URL")
		private String urlPostQualityCheck;

		@SerializedName("URL_PRIVACY_POLICY")
		private String urlPrivacy;

		@SerializedName("PUSH_URL")
		private String urlPush;

		@SerializedName("PUSH_DEVICE_REG_URL")
		private String urlPushDeviceReg;

		@SerializedName("PUSH_OUT_URL")
		private String urlPushOut;

		@SerializedName("RECOMMENDED_APPS_URL")
		private String urlRecommendedApps;

		@SerializedName("SECTION_AD_URL")
		private String urlSectionAd;

		@SerializedName("URL_TERMS_OF_USE")
		private String urlTerms;

		@SerializedName("URL_THUMB")
		private String urlThumb;

		/**
		 * The key HOMELIST_URL is read into urlTopNews; since the names differ, search by the key
		 * string when tracing where this value comes from.
		 */
		@SerializedName("HOMELIST_URL")
		private String urlTopNews;

		@SerializedName("URL_TOP_WIDGET")
		private String urlTopWidget;

		/**
		 * Getters in this class return the stored string, or null when its key was missing.
		 */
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
	 * getDomains hands out the live list rather than a copy, so a caller that adds or removes
	 * entries changes what every later caller sees.
	 */
	public ArrayList<DomainItem> getDomains() {
		return domains;
	}

	public InfoItems getInfoItems() {
		return infoItems;
	}

	public SocialUrlItems getSocialUrlItems() {
		return socialUrlItems;
	}

	public StringItems getStringItems() {
		return stringItems;
	}

	/**
	 * Returns null when the feed has no "switch" object, so flag checks made through this getter
	 * need a null check first.
	 */
	public SwitchIems getSwitchIems() {
		return switchIems;
	}

	public UrlItems getUrlItems() {
		return urlItems;
	}

}
