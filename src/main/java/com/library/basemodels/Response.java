/*
 * Marker base type for results passed through FeedManager callbacks.
 */
package com.library.basemodels;

import java.io.Serializable;

/**
 * Base of the results handed to FeedManager.OnDataProcessed; callers cast it to FeedResponse.
 */
public class Response implements Serializable {
	private static final long serialVersionUID = 1L;
}
