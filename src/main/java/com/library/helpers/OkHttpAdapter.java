package com.library.helpers;

import android.content.Context;

import com.library.adapter.HttpAdapter;
import com.library.adapter.OKGetFeedRequest;
import com.library.adapter.OKPostFeedRequest;
import com.library.util.HttpUtil;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
	private OkHttpClient sClient;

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
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// REWRITE_CACHE_CONTROL_INTERCEPTOR is registered whether or not caching is enabled.
			builder.interceptors().add(CacheHandler.REWRITE_CACHE_CONTROL_INTERCEPTOR);
			// TIME_OUT is in seconds, so the value is 60 s.
			builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);

			// The flag is read only here, during construction. Calling setCacheEnabled later
			// creates no CacheHandler, and mCacheHandler stays null.
			if (isCacheEnabled) {
				mCacheHandler = new CacheHandler(context);
				builder.cache(mCacheHandler.getCache());
			}

			sClient = builder.build();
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
	public void cache(final Response response) {
		Cache cache = sClient.cache();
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
	 * @return The  actual response in form of {@link Response}
	 * @throws IOException if the call fails or the response is not successful
	 */
	public Response execute(Request request)
			throws IOException {
		Response response = sClient.newCall(request).execute();
		// When response.isSuccessful() is false, an IOException carrying the response text is thrown. No
		// status or body reaches a FeedResponse on this path.
		if (!response.isSuccessful()) {
			response.body().close();
			throw new IOException("Unexpected code " + response);
		}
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
	public RequestBody getPostRequestBodyUsingMimeType(final FeedParams.PostReqFeedParam postParams) {

		// Switching on a null mMimetype throws NullPointerException.
		switch (postParams.mMimetype/*value mime type mentioned in the request object-wrapper*/) {
			case JSON_UTF_8:

				// A JSON request with a null body string breaks out of the switch and falls back
				// to an empty form body.
				if(postParams.mRequestBodyString != null){
					return RequestBody.create(MediaType.parse(HttpUtil.MIMETYPE.JSON_UTF_8.toString()),
							postParams.mRequestBodyString /*this has already been checked to be non null*/
					);
				}
				break;
			case FORM_DATA_URLENCODED:
				FormBody.Builder formDataUrlEncodedBuilder = new FormBody.Builder();
				List<NameValuePair> httpBodyParams = postParams.httpBodyParams;
				// A null list, and pairs with a null name or value, are skipped, which can leave
				// an empty form.
				if (httpBodyParams != null) {
					for (NameValuePair nameValuePair : httpBodyParams) {
						if (nameValuePair != null) {
							if (nameValuePair.getName() != null && nameValuePair.getValue() != null) {
								formDataUrlEncodedBuilder.add(nameValuePair.getName(), nameValuePair.getValue());
							}
						}
					}
				}
				return formDataUrlEncodedBuilder.build();
			default:
				break;
		}

		// Falls back to an empty form body
		return new FormBody.Builder().build();
	}

	public String getResponseBody(Response response) {
		String body = null;
		try {
			// The result is null when reading the body throws IOException.
			body = response.body().string();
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
	public void removeCacheEntry(final Request request) {
		// Does nothing when no CacheHandler was created at construction.
		if (mCacheHandler == null) return;
		mCacheHandler.remove(request);
	}


	/***
	 * Sets status codes for all errors other than the OK,etc.
	 * @param response http response
	 */
	public void wrapHttpError(Response response, final FeedResponse feedResponse) {
		int statusCode = response.code();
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
	 * namely {@link Cache}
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
		private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Request originalRequest = chain.request();
				/**
				 * Take the max age of the request's cache control and use it
				 * as the max stale of the response
				 */
				final int maxDaysCacheAgeLimit = originalRequest.cacheControl().maxAgeSeconds();

				/**
				 * The Pragma header is removed and Cache-Control is rewritten.
				 */
				return chain.proceed(originalRequest).newBuilder().removeHeader("Pragma")
						.header("Cache-Control", String.format("public, only-if-cached, max-stale=%d", maxDaysCacheAgeLimit))
						.build();
			}
		};
		/***
		 * System level cache
		 */
		private Cache mCache;

		public CacheHandler(final Context context) {
			initCache(context);
		}

		private void initCache(final Context context) {
			File cacheDirectory = new File(context.getCacheDir(), CACHE_DIR_NAME);
			mCache = new Cache(cacheDirectory, CACHE_SIZE /*cache size allocated*/);
		}

		/***
		 * Gets the system cache associated with which the client is initialized
		 *
		 * @return Cache to which this client is initialized with
		 */
		public Cache getCache() {
			return mCache;
		}

		/***
		 * Removes the first entry matching the request url from
		 * the disk network cache
		 */
		public void remove(final Request request) {
			// Only the first entry matching the request url, ignoring case, is removed. An
			// IOException while iterating is printed and stops the search.
			if (mCache == null) return;
			try {
				final Iterator<String> stringIterator = mCache.urls();
				while (stringIterator.hasNext()) {
					final String nextEntryUrl = stringIterator.next();
					if (nextEntryUrl != null) {
						if (nextEntryUrl.equalsIgnoreCase(request.url().toString())) {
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
