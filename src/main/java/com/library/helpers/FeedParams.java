package com.library.helpers;

import com.library.managers.FeedManager;
import com.library.parsers.Parser;
import com.library.util.HttpUtil;

import java.util.List;

/**
 * Holds the parameter types for GET, POST and PUT requests and a builder for each.
 */
public class FeedParams {

	/**
	 * These fields are common to every request type. They are public and mutable.
	 */
	public static abstract class FeedParam {
		public String url;
		public FeedManager.OnDataProcessed onDataProcessed;
		public Class<?> modelClassName;
		public Parser customParser;
	}

	/**
	 * Possible Builder to build a Feed request
	 * 
	 */
	public static abstract class FeedParamBuilder {
		public abstract FeedParam build();
	}

	/**
	 * Encapsulates various parameters related to a request type GET
	 * 
	 */
	public static class GetReqFeedParam extends FeedParam {

		/**
		 * time in mins for which the request is to be cached. Default is -1 means the logic
		 * will apply on which request is to be cached.
		 */
		public int cacheTimeInMins = -1;

		/***
		 * Will result in file caching of the url if enabled.
		 * Default disabled.
		 */
		public boolean isFileCaching;


		/**
		 * Will force the parser to parse the data even if 304(Not Modified) is thrown out. Default
		 * is
		 * false
		 */
		public boolean isForceParse;

		/**
		 * Needs to be passed for Activity specific tasks
		 */
		public int activityTaskId = -1;
		/**
		 * To be refreshed means to cached again on 200OK in case if later .
		 * cache works
		 */
		public Boolean isToBeRefresh = Boolean.FALSE;
		/**
		 * To be cached initially while call is fetched
		 */
		public Boolean isToBeCached = Boolean.TRUE;
		/**
		 * The boxed Boolean fields can become null through their builder setters, and the fields
		 * carry no null check.
		 */
		public Boolean isToClearCookies = Boolean.FALSE;
		/**
		 * readResponse has no builder setter, so only direct field assignment changes it.
		 */
		public boolean readResponse = true;
		/**
		 * This stays null unless setHttpHeaderParams is called.
		 */
		public List<NameValuePair> httpHeaderParams;
		public FeedManager.OnDataProcessed onUpdatedDataFound;
	}

	/**
	 * Possible Builder to build a GET request
	 * 
	 */
	public static class GetParamBuilder extends FeedParamBuilder {

		/**
		 * build() returns this same instance rather than a copy. Setters called after build()
		 * therefore change the object already handed out.
		 */
		private GetReqFeedParam paramGetReq;

		/***
		 *
		 * @param feedUrl
		 *            Url
		 * @param listener
		 *            Retrieved Data Handler
		 */
		public GetParamBuilder(String feedUrl,
							   FeedManager.OnDataProcessed listener) {
			// These assignments repeat the field defaults. cacheTimeInMins of -1 means no explicit
			// cache time.
			paramGetReq = new GetReqFeedParam();
			paramGetReq.url = feedUrl;
			paramGetReq.onDataProcessed = listener;
			paramGetReq.cacheTimeInMins = -1;
			paramGetReq.isFileCaching = false;
			paramGetReq.isForceParse = false;
		}

		/**
		 * @param url
		 *            Url
		 */
		public GetParamBuilder(String url) {
			// Without a listener, onDataProcessed stays null.
			paramGetReq = new GetReqFeedParam();
			paramGetReq.url = url;
			paramGetReq.cacheTimeInMins = -1;
			paramGetReq.isFileCaching = false;
			paramGetReq.isForceParse = false;
		}

		/**
		 * @param isToBeCached
		 *            isToBeCached
		 */
		public GetParamBuilder isToBeCached(Boolean isToBeCached) {
			paramGetReq.isToBeCached = isToBeCached;
			return this;
		}

		/**
		 * @param isToBeRefresh
		 *            isToBeRefresh
		 */
		public GetParamBuilder isToBeRefreshed(Boolean isToBeRefresh) {
			paramGetReq.isToBeRefresh = isToBeRefresh;
			return this;
		}

		/**
		 * @param isToClearCookies
		 *            isToClearCookies
		 */
		public GetParamBuilder isToClearCookies(Boolean isToClearCookies) {
			paramGetReq.isToClearCookies = isToClearCookies;
			return this;
		}

		/**
		 * @param taskId
		 *            taskId
		 */
		public GetParamBuilder setActivityTaskId(int taskId) {
			paramGetReq.activityTaskId = taskId;
			return this;
		}

		/***
		 * @param cacheTimeInMins set cache time
		 * @return this builder
		 */
		public GetParamBuilder setCachingTimeInMins(int cacheTimeInMins) {
			// A value of -1 leaves caching time to the default logic described on the field.
			paramGetReq.cacheTimeInMins = cacheTimeInMins;
			return this;
		}

		/**
		 * @param parser
		 *            parser
		 */
		public GetParamBuilder setCustomParsing(Parser parser) {
			paramGetReq.customParser = parser;
			return this;
		}

		/**
		 * The argument is boxed but the field is primitive, so passing null throws
		 * NullPointerException on unboxing.
		 */
		public GetParamBuilder setFileCachingEnabled(final Boolean shouldEnableFileCaching) {
			paramGetReq.isFileCaching = shouldEnableFileCaching;
			return this;
		}

		/**
		 * @param isForceParse
		 *            isForceParse
		 */
		public GetParamBuilder setForceParse(final boolean isForceParse) {
			paramGetReq.isForceParse = isForceParse;
			return this;
		}


		/**
		 * @param listOfHeaderParams List of Header params (mostly using in case of header params while
		 * fetching background scripts)
		 */
		public GetParamBuilder setHttpHeaderParams(List<NameValuePair> listOfHeaderParams) {
			paramGetReq.httpHeaderParams = listOfHeaderParams;
			return this;
		}

		/**
		 * @param dataNode
		 *            Json node
		 */
		public GetParamBuilder setModelClassForJson(Class<?> dataNode) {
			paramGetReq.modelClassName = dataNode;
			return this;
		}

		/**
		 * @param updatedDataListner
		 *            Updated Data Handler
		 */
		public GetParamBuilder setUpdatedDataListner(
				FeedManager.OnDataProcessed updatedDataListner) {
			paramGetReq.onUpdatedDataFound = updatedDataListner;
			return this;
		}

		@Override
		public GetReqFeedParam build() {
			// Returns the builder's own instance, not a copy.
			return paramGetReq;
		}
	}

	/**
	 * Encapsulates various parameters related to a request type POST
	 * 
	 */
	public static class PostReqFeedParam extends FeedParam {
		/**
		 * Needs to be passed for Activity specific tasks
		 */
		public int activityTaskId;
		/**
		 * The constructor defaults this to false. The setter can store null.
		 */
		public Boolean isToClearCookies;
		public HttpUtil.MIMETYPE mMimetype;

		/**
		 * A String used as the body of a post request.
		 *
		 * Only used while the {@link HttpUtil.MIMETYPE#JSON_UTF_8} value
		 * is present in the variable {@link FeedParams.PostReqFeedParam#mMimetype}
		 */
		public String mRequestBodyString;
		public List<NameValuePair> httpBodyParams;
		public List<NameValuePair> httpHeaderParams;

		/**
		 * These defaults match the GET side: activityTaskId is -1 and cookies are kept. The MIME
		 * type comes from HttpUtil.DEFAULT_MIME_TYPE.
		 */
		public PostReqFeedParam() {
			activityTaskId = -1;
			isToClearCookies = false;
			mMimetype = HttpUtil.DEFAULT_MIME_TYPE;
		}
	}

	/**
	 * Possible Builder to build a POST request
	 * 
	 */
	public static class PostParamBuilder extends FeedParamBuilder {
		/***
		 * Request params being built
		 */
		PostReqFeedParam paramPostReq;

		/**
		 * @param url
		 *            Url
		 * @param listener
		 *            Retrieved Data Handler
		 */
		public PostParamBuilder(String url,
								FeedManager.OnDataProcessed listener) {
			paramPostReq = new PostReqFeedParam();
			paramPostReq.url = url;
			// Without this constructor overload, onDataProcessed stays null.
			paramPostReq.onDataProcessed = listener;
		}

		/**
		 * @param url
		 *            Url
		 */
		public PostParamBuilder(String url) {
			paramPostReq = new PostReqFeedParam();
			paramPostReq.url = url;
		}

		/**
		 * @param isToClearCookies
		 *            isToClearCookies
		 */
		public PostParamBuilder isToClearCookies(Boolean isToClearCookies) {
			paramPostReq.isToClearCookies = isToClearCookies;
			return this;
		}

		/**
		 * @param taskId
		 *            taskId
		 */
		public PostParamBuilder setActivityTaskId(int taskId) {
			paramPostReq.activityTaskId = taskId;
			return this;
		}

		/**
		 * @param parser
		 *            parser
		 */
		public PostParamBuilder setCustomParsing(Parser parser) {
			paramPostReq.customParser = parser;
			return this;
		}

		/**
		 * @param postParams
		 *            List of post params
		 */
		public FeedParamBuilder setHttpBodyParams(List<NameValuePair> postParams) {
			// The return type is FeedParamBuilder, so a chain that continues after this call can
			// only reach build().
			paramPostReq.httpBodyParams = postParams;
			return this;
		}

		/**
		 * @param headerParams List of Header params (mostly using in case of header params while
		 *                     fetching background scripts)
		 */
		public FeedParamBuilder setHttpHeaderParams(List<NameValuePair> headerParams) {
			// Like setHttpBodyParams, this returns FeedParamBuilder and ends POST-specific
			// chaining.
			paramPostReq.httpHeaderParams = headerParams;
			return this;
		}

		/***
		 * Specifies the mime type to just be used with this network request.
		 *
		 * @param mMimetype a {@link com.library.util.HttpUtil.MIMETYPE} for specifying the
		 *                  content type header of the request. Defaults to
		 *                  {@link HttpUtil#DEFAULT_MIME_TYPE} if none is given.
		 * @return this builder
		 */
		public PostParamBuilder setMimeType(HttpUtil.MIMETYPE mMimetype) {
			// The constructor supplies the default. Passing null here stores null over it.
			paramPostReq.mMimetype = mMimetype;
			return this;
		}

		/**
		 * @param dataNode
		 *            Json node
		 */
		public PostParamBuilder setModelClassForJson(Class<?> dataNode) {
			paramPostReq.modelClassName = dataNode;
			return this;
		}

		/**
		 * Sets a String used as the body of the post request.
		 *
		 * Only used while the {@link HttpUtil.MIMETYPE#JSON_UTF_8} value
		 * is present in the variable {@link FeedParams.PostReqFeedParam#mMimetype}
		 *
		 * @param requestBodyString A normal string that goes on as the implicit request body of the request
		 * @see FeedParams.PostReqFeedParam#mMimetype
		 */
		public PostParamBuilder setRequestBodyString(String requestBodyString) {
			paramPostReq.mRequestBodyString = requestBodyString;
			return this;
		}

		@Override
		public FeedParam build() {
			return paramPostReq;
		}

	}

	/**
	 * Encapsulates various parameters related to a request type PUT
	 * 
	 */
	public static class PutReqFeedParam extends FeedParam {
		public List<NameValuePair> httpBodyParams;
		public List<NameValuePair> httpHeaderParams;
	}

	/**
	 * Possible Builder to build a PUT request
	 * 
	 */
	public static class PutParamBuilder extends FeedParamBuilder {
		PutReqFeedParam paramPutReq;

		/**
		 * @param feedUrl
		 *            Url
		 * @param listener
		 *            Retrieved Data Handler
		 */
		public PutParamBuilder(String feedUrl,
							   FeedManager.OnDataProcessed listener) {
			// PUT offers no setters for parser, model class or cookies, so those fields stay at
			// their defaults.
			paramPutReq = new PutReqFeedParam();
			paramPutReq.url = feedUrl;
			paramPutReq.onDataProcessed = listener;

		}

		/**
		 * @param httpBodyParams
		 *            List of PUT params
		 */
		public FeedParamBuilder setHttpBodyParams(List<NameValuePair> httpBodyParams) {
			// The return type is FeedParamBuilder, so only build() can follow in a chain.
			paramPutReq.httpBodyParams = httpBodyParams;
			return this;
		}
		/**
		 * @param listOfHeaderParams List of Header params (mostly using in case of header params while
		 * fetching background scripts)
		 */
		public FeedParamBuilder setHttpHeaderParams(List<NameValuePair> listOfHeaderParams) {
			paramPutReq.httpHeaderParams = listOfHeaderParams;
			return this;
		}

		@Override
		public FeedParam build() {
			return paramPutReq;
		}

	}
}
