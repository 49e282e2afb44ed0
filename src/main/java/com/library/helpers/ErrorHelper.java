/*
 * Maps a FeedResponse status code to a message; a null response and any unlisted code fall back to
 * the generic retry text.
 */
package com.library.helpers;

/**
 * User-facing text for a failed FeedResponse, chosen by its status code.
 */
public class ErrorHelper {

	public static String getErrorMsg(FeedResponse feedResponse) {
		// Checked first, so a missing response still yields a message instead of failing in the
		// switch.
		if (feedResponse == null) {
			return "Something went wrong. Please try again.";
		}
		switch (feedResponse.getStatusCode()) {
			case FeedResponse.NEWORK_UNAVAILABLE:
				return "No internet connection. Please check your network and try again.";
			case FeedResponse.SERVER_TIME_OUT:
				return "The server took too long to respond. Please try again.";
			case FeedResponse.UNKNOWN_NETWORK_ERROR:
				return "A network error occurred. Please try again.";
			case FeedResponse.PARSING_FALIED:
				return "The data received could not be read.";
			case FeedResponse.FEED_URL_NULL_EMPTY:
				return "No address was given for this content.";
			case FeedResponse.USER_CANCELLED:
				return "The request was cancelled.";
			default:
				return "Something went wrong. Please try again.";
		}
	}
}
