package com.library.helpers;

import android.content.Context;

import com.library.adapter.HttpAdapter;
import com.library.adapter.OKGetFeedRequest;
import com.library.adapter.OKPostFeedRequest;
import com.library.util.HttpUtil;

import j.a0;
import j.b0;
import j.c0;
import j.c_2;
import j.q;
import j.u;
import j.v;
import j.x;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/***
 * OkHttp Adapter that deals with the OkHttp Client implementation
 *
 */
public class OkHttpAdapter implements HttpAdapter {

	private static final String TAG = "OkHttpAdapter";

	/**
	 * Timeout specified for the api calls.
	 */
	private static final int TIME_OUT = 60;

	/***
	 * The OkHttp client used by this adapter
	 */
	private x sClient;

	/***
	 * Cache handler
	 */
	private CacheHandler mCacheHandler;

	/***
	 * Flag to check if caching is enabled
	 */
	private boolean isCacheEnabled = false;

	/***
	 * Initializes okhttp client and the network cache along with it.
	 * @param context Application context
	 */
	public OkHttpAdapter(final Context context) {
		// If building throws, the stack trace is printed and sClient stays null. Every later call
		// through sClient then fails.
		try {
			x.b_2 builder = new x.b_2();
			// REWRITE_CACHE_CONTROL_INTERCEPTOR is registered whether or not caching is enabled.
			builder.i().add(CacheHandler.REWRITE_CACHE_CONTROL_INTERCEPTOR);
			// TIME_OUT is in seconds, so the value is 60 s.
			builder.h(TIME_OUT, TimeUnit.SECONDS);

			// The flag is read only here, during construction. Calling setCacheEnabled later
			// creates no CacheHandler, and mCacheHandler stays null.
			if (isCacheEnabled) {
				mCacheHandler = new CacheHandler(context);
				builder.e(mCacheHandler.getCache());
			}

			sClient = builder.d();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void clearCookies(boolean isToClearCookies) {

	}

	/***
	 * Forces cache a network response on the wire to the network disk cache
	 *
	 * @param response response to cache
	 */
	public void cache(final c0 response) {
		c_2 cache = sClient.c();
		try {
			// The "put" lookup needs a declared method whose parameter type is exactly response's
			// runtime class. On any reflection failure the trace is printed and nothing is stored.
			Method putCache =
					cache.getClass().getDeclaredMethod("put", /* method parameters list */ response.getClass());
			putCache.setAccessible(true);
			putCache.invoke(cache, /* method parameters here */ response);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/***
	 * Executes the request passed to the client rather than enqueuing it and handles the
	 * response accordingly.
	 * @param request request to execute
	 * @return The  actual response in form of {@link c0}
	 * @throws IOException if the call fails or the response is not successful
	 */
	public c0 execute(a0 request)
			throws IOException {
		long startTime = System.currentTimeMillis();
		c0 response = sClient.a(request).execute();
		// When response.m() is false, an IOException carrying the response text is thrown. No
		// status or body reaches a FeedResponse on this path.
		if (!response.m()) {
			throw new IOException("Unexpected code " + response);
		}
		// Elapsed time is in milliseconds and is measured only for responses that passed the
		// check.
		long endTime = System.currentTimeMillis();
		String msg =
				"OkHttp: Status Code Execute-" + response.g() + " time taken: " + (endTime
						- startTime);
		return response;
	}

	@Override
	public void executeGet(final FeedParams.GetReqFeedParam getParam, final FeedResponse feedResponse) {
		new OKGetFeedRequest(getParam, this).execute(feedResponse);
	}

	@Override
	public void executePost(final FeedParams.PostReqFeedParam postParam, final FeedResponse feedResponse) {
		new OKPostFeedRequest(postParam, this).execute(feedResponse);
	}


	/**
	 * Reads up the {@link com.library.util.HttpUtil.MIMETYPE} mentioned in the
	 * {@link FeedParams.PostReqFeedParam#mMimetype} of the given params and returns
	 * with it the adequate body type.
	 *
	 * @return request body
	 */
	public b0 getPostRequestBodyUsingMimeType(final FeedParams.PostReqFeedParam postParams) {

		// Switching on a null mMimetype throws NullPointerException.
		switch (postParams.mMimetype/*value mime type mentioned in the request object-wrapper*/) {
			case JSON_UTF_8:

				// A JSON request with a null body string breaks out of the switch and falls back
				// to an empty form body.
				if(postParams.mRequestBodyString != null){
					return b0.d(v.d(HttpUtil.MIMETYPE.JSON_UTF_8.toString()),
							postParams.mRequestBodyString /*this has already been checked to be non null*/
					);
				}
				break;
			case FORM_DATA_URLENCODED:
				q.a formDataUrlEncodedBuilder = new q.a();
				List<NameValuePair> httpBodyParams = postParams.httpBodyParams;
				// A null list, and pairs with a null name or value, are skipped, which can leave
				// an empty form.
				if (httpBodyParams != null) {
					for (NameValuePair nameValuePair : httpBodyParams) {
						if (nameValuePair != null) {
							if (nameValuePair.getName() != null && nameValuePair.getValue() != null) {
								formDataUrlEncodedBuilder.a(nameValuePair.getName(), nameValuePair.getValue());
							}
						}
					}
				}
				return formDataUrlEncodedBuilder.c();
			default:
				break;
		}

		// Falls back to an empty form body
		return new q.a().c();
	}

	public String getResponseBody(c0 response) {
		String body = null;
		try {
			// The result is null when reading the body throws IOException.
			body = response.c().o();
		} catch (IOException e) {
			// body stays null
		}
		return body;
	}


	public boolean isCacheEnabled() {
		return isCacheEnabled;
	}

	/**
	 * Removes the network cache entry for the url of the
	 * current request, if a cache is present
	 *
	 * @param request The current request object whose
	 *                url is looked up
	 */
	public void removeCacheEntry(final a0 request) {
		// Does nothing when no CacheHandler was created at construction.
		if (mCacheHandler == null) return;
		mCacheHandler.remove(request);
	}


	/***
	 * Sets status codes for all errors other than the OK,etc.
	 * @param response http response
	 */
	public void wrapHttpError(c0 response, final FeedResponse feedResponse) {
		int statusCode = response.g();
		switch (statusCode) {
			// HTTP 408 maps to SERVER_TIME_OUT (-1003). Every other code is stored unchanged.
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				feedResponse.setStatusCode(FeedResponse.SERVER_TIME_OUT);
				break;

			default:
				feedResponse.setStatusCode(statusCode);
				break;
		}

		// The body may be null here if reading it failed.
		feedResponse.setResonseString(getResponseBody(response));
	}

	public void setCacheEnabled(boolean param) {
		this.isCacheEnabled = param;
	}

	/**
	 * Contains static implementations serving as mediators for all
	 * functions and initializations pertaining to Cache objects,
	 * namely {@link c_2}
	 *
	 */
	private static final class CacheHandler {
		/**
		 * 10MB
		 */
		private static final long CACHE_SIZE = 1024 * 1024 * 10;
		/**
		 * A subdirectory of context.getCacheDir(), capped at CACHE_SIZE, 10,485,760 bytes.
		 */
		private static final String CACHE_DIR_NAME = "http_response";
		/***
		 * Rewrites the response headers so that the response is
		 * treated as a forced cache return consumed only from
		 * the cache.
		 */
		private static final u REWRITE_CACHE_CONTROL_INTERCEPTOR = new u() {
			@Override
			public c0 intercept(u.a chain) throws IOException {
				a0 originalRequest = chain.request();
				/**
				 * Take the max age of the request's cache control and use it
				 * as the max stale of the response
				 */
				final int maxDaysCacheAgeLimit = originalRequest.b().d();

				/**
				 * The Pragma header is removed and Cache-Control is rewritten.
				 */
				return chain.c(originalRequest).r().p("Pragma")
						.i("Cache-Control", String.format("public, only-if-cached, max-stale=%d", maxDaysCacheAgeLimit))
						.c();
			}
		};
		/***
		 * System level cache
		 */
		private c_2 mCache;

		public CacheHandler(final Context context) {
			initCache(context);
		}

		private void initCache(final Context context) {
			File cacheDirectory = new File(context.getCacheDir(), CACHE_DIR_NAME);
			mCache = new c_2(cacheDirectory, CACHE_SIZE /*cache size allocated*/);
		}

		/***
		 * Gets the system cache associated with which the client is initialized
		 *
		 * @return Cache to which this client is initialized with
		 */
		public c_2 getCache() {
			return mCache;
		}

		/***
		 * Removes the first entry matching the request url from
		 * the disk network cache
		 */
		public void remove(final a0 request) {
			// Only the first entry matching the request url, ignoring case, is removed. An
			// IOException while iterating is printed and stops the search.
			if (mCache == null) return;
			try {
				final Iterator<String> stringIterator = mCache.q();
				while (stringIterator.hasNext()) {
					final String nextEntryUrl = stringIterator.next();
					if (nextEntryUrl != null) {
						if (nextEntryUrl.equalsIgnoreCase(request.i().toString())) {
							stringIterator.remove();
							break;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
