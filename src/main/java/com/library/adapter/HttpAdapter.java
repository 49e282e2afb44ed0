/*
 * Transport for GET and POST feed calls, plus cookie clearing.
 */
package com.library.adapter;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;

/**
 * HTTP client behind OkHttpManager. The execute calls run synchronously and write their outcome
 * into the given FeedResponse.
 */
public interface HttpAdapter {
	void clearCookies(boolean isToClearCookies);

	/**
	 * Callers must run these off the main thread, since they block until the response is written.
	 */
	void executeGet(FeedParams.GetReqFeedParam getParam, FeedResponse feedResponse);

	void executePost(FeedParams.PostReqFeedParam postParam, FeedResponse feedResponse);
}
