package com.library.pushnotification;

// Model for message
public class NotificationModel {

	/**
	 * Plain holder for a push message; all four fields are stored exactly as passed and may be
	 * null.
	 */
	private String message;
	private String deepLinkURL = null;
	private String shareUrl = null;
	private String imageUrl = null;

	/**
	 * Argument order is message, deep link, share URL, image URL; since all are String, swapping
	 * two still compiles.
	 */
	public NotificationModel(String message, String deepLinkurl, String shareUrl, String imageUrl){
		this.message = message;
		this.deepLinkURL = deepLinkurl;
		this.shareUrl = shareUrl;
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @return the deepLinkURL
	 */
	public String getDeepLinkURL() {
		return deepLinkURL;
	}
	/**
	 * @return the shareUrl
	 */
	public String getShareUrl() {
		return shareUrl;
	}
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @param deepLinkURL the deepLinkURL to set
	 */
	public void setDeepLinkURL(String deepLinkURL) {
		this.deepLinkURL = deepLinkURL;
	}
	/**
	 * @param shareUrl the shareUrl to set
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
