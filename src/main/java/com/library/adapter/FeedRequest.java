/*
 * A single request reports by filling the FeedResponse it is given, not by returning a value.
 */
package com.library.adapter;

import com.library.helpers.FeedResponse;

/**
 * One HTTP request; execute writes status, body and the raw response into the FeedResponse.
 */
public interface FeedRequest {
	void execute(FeedResponse response);
}
