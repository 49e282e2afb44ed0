/*
 * Builds the detail screen for a photo story or photo gallery. attachClickListener inflates the
 * layout, takes msid and domain from the opening item and calls loadFeed, whose
 * FeedResponseHandler later fills pagination, adItem and headerTitle and calls setFeedData.
 * setFeedData puts a title row and the first page of content rows into adapterParams, and
 * setupList hands that list to a RecycleMultiItemView. Scrolling calls loadMore, which appends
 * pages through loadPage until the last one, then adds a closing ad row and a next-story row;
 * inline ads load asynchronously and are inserted as they arrive.
 */
package com.ixvevel.bombaytimes.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.AdManager;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.PhotoStoryOverflowActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.appbar.DismissListener;
import com.ixvevel.bombaytimes.appbar.ImageBinder;
import com.ixvevel.bombaytimes.appbar.RetryListener;
import com.ixvevel.bombaytimes.bookmark.BookmarkManager;
import com.ixvevel.bombaytimes.databinding.ArticleDetailBindingBase;
import com.ixvevel.bombaytimes.model.AdItem;
import com.ixvevel.bombaytimes.model.ListItem;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.Pagination;
import com.ixvevel.bombaytimes.model.PhotoItems;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;

import java.util.ArrayList;

public class PhotoStoryFeedView extends BaseAdapterView
{
	private BaseAdapterView contentAdapter;
	private final int tagIndex;
	private ArrayList<RecycleAdapterParams> adapterParams;
	/**
	 * Seeded from the opening item; setFeedData takes the first feed item's date line only when
	 * this is still empty.
	 */
	private String dateLine;
	private View rootView;
	private RecycleMultiItemView multiItemView;
	private String feedUrl;
	private final String sectionId;
	/**
	 * Guards loadMore so the closing ad row is appended at most once per view.
	 */
	private boolean adAdded = false;
	AdItem adItem;
	private SingleItemRecycleAdapter adapter;

	Pagination pagination;
	private final DismissListener listener;
	final String type;
	String headLine;
	ArticleDetailBindingBase binding;
	/**
	 * Index in adapterParams for the next inline ad; it starts at 1, just past the title row, and
	 * grows by getAdOffset before each insertion.
	 */
	private int adPosition = 1;
	/**
	 * Headline from the feed's head items, used only when the opening item had none.
	 */
	String headerTitle;

	public PhotoStoryFeedView(Context context, String sectionId, String type, int position, DismissListener listener)
	{
		super(context);
		this.sectionId = sectionId;
		this.type = type;
		this.tagIndex = position;
		this.listener = listener;
	}

	/**
	 * Appends one content row per item and sets each item's absolute position from the page
	 * number; with perpage 20, page 2 numbers its items from 20. The page size comes from
	 * pagination, with 20 when it is missing or not a number.
	 */
	private void addItems(ArrayList<ShowCaseItems.ShowCaseItem> items, int page)
	{
		int perpage;
		try
		{
			perpage = Integer.parseInt(pagination.getPerPage());
		}
		catch (Exception ex)
		{
			perpage = 20;
		}

		int count = (page - 1) * perpage;
		int adCount = getAdOffset();
		for (int i = 0; i < items.size(); i++)
		{
			// Requests an inline ad at each multiple of the offset from the offset onward; with
			// offset 5 that is items 5, 10 and 15 of a 20-item page. Each ad is inserted when it
			// loads, at the index then held by adPosition, which does not depend on the item that
			// triggered it.
			if (i >= adCount && i % adCount == 0)
			{
				((BaseActivity) context).loadMrecAd(context, adItem, new AdManager.AdManagerListener() {
					@Override
					public void AdLoaded(View loadedAd) {
						MrecAdAdapter adAdapter = new MrecAdAdapter(context);

						RecycleAdapterParams param = new RecycleAdapterParams(loadedAd, adAdapter);
						// The position is advanced before insertion, so with offset 5 the first
						// loaded ad goes to index 6 and the second to 11.
						advanceAdPosition();
						adapterParams.add(getLastAdPosition(), param);
						adapter.notifyDatahasChanged();
					}

					@Override
					public void AdFailed(int AdErrorCode) {

					}


				});
			}

			items.get(i).setPosition(count + i);

			RecycleAdapterParams param = new RecycleAdapterParams(items.get(i), contentAdapter);
			adapterParams.add(param);
		}
	}

	/**
	 * Expects a non-empty list, since the first item supplies the agency, fallback date line and
	 * headline, section and web URL.
	 */
	final void setFeedData(final ArrayList<ShowCaseItems.ShowCaseItem> items)
	{
		String agency = items.get(0).getAgency();
		if(TextUtils.isEmpty(dateLine))
		{
			dateLine = items.get(0).getDateLine();
		}

		String dateText;
		if(!TextUtils.isEmpty(agency))
		{
			// With an agency the line reads the agency, a bar, then the formatted time; otherwise
			// only the formatted time.
			dateText = agency + " | " + CommonUtils.formatTimestamp(dateLine);
		}
		else
		{
			dateText = CommonUtils.formatTimestamp(dateLine);
		}

		String headline = headLine;

		// Headline priority: the opening item's headline, then the feed's head headline, then the
		// first item's headline.
		if(!TextUtils.isEmpty(headLine))
		{
			headline = headLine;
		}
		else if(!TextUtils.isEmpty(headerTitle))
		{
			headline = headerTitle;
		}
		else
		{
			headline = items.get(0).getHeadLine();
		}

		PhotoStoryTitleAdapter titleAdapter = new PhotoStoryTitleAdapter(context, headline, dateText, type);
		RecycleAdapterParams param = new RecycleAdapterParams(headLine, titleAdapter);
		adapterParams.add(param);

		int totalItems;

		// Total items from pagination, or 0 when missing or unparsable; only PhotoListAdapter
		// receives it.
		try
		{
			totalItems = Integer.parseInt(pagination.getTotalItems());
		}
		catch(Exception ex)
		{
			totalItems = 0;
		}

		if(type.equalsIgnoreCase("photo"))
		{
			contentAdapter = new PhotoListAdapter(context, type, totalItems, new RetryListener() {
				@Override
				public void onRetry()
				{
					adapter.notifyDatahasChanged();
				}
			}, new ImageBinder() {
				@Override
				public void bindImage(ImageView imageView)
				{
					// A tapped photo opens the overflow gallery with a shared-element transition
					// on that image, passing the current item, the feed URL and the first item's
					// section and web URL.
					Intent intent = new Intent(context, PhotoStoryOverflowActivity.class);
					intent.putExtra("KEY_ITEM", businessObject);
					intent.putExtra("GTM_PATH", navPath);
					intent.putExtra("EXTRA_SECTION", items.get(0).getSection());
					intent.putExtra("EXTRA_WEB_URL", items.get(0).getWebUrl());
					intent.putExtra("EXTRA_FEED_URL", feedUrl);
					ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
							imageView, context.getString(R.string.transition_photostory_overflow));
					context.startActivity(intent, options.toBundle());
				}
			});

		}
		else
		{
			contentAdapter = new PhotoStoryAdapter(context, listener);
		}

		rootView.setTag(R.string.tag_detail_feed_data, businessObject);
		rootView.setTag(tagIndex + 2131821006);

		// contentAdapter must be chosen before this call, because addItems pairs every content row
		// with it.
		addItems(items, 1);

		setupList();

		// Only the photostory type loads the comment count, refreshes the bookmark icon and shows
		// the bottom bar; the bookmark call needs the context to be a NewsDetailActivity.
		if(type.equalsIgnoreCase("photostory"))
		{
			((BaseActivity)context).loadCommentCount(
					((ListItem) businessObject).getReferMsid(),
					((ListItem) businessObject).getAppKey(), null, binding.errorView);

			((NewsDetailActivity)context).updateBookmarkIcon(businessObject, binding.errorView);

			binding.bottomBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the loading and error states and reveals the list container; FeedResponseHandler calls
	 * it before checking a result, and setupList calls it again after filling the container.
	 */
	final void showContent()
	{
		binding.progressBar.setVisibility(View.GONE);
		binding.bottomToolbar.errorLayout.setVisibility(View.GONE);
		binding.container.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts analytics timing slot 1, which FeedResponseHandler later stops or clears, and
	 * requests the feed built by replacing <msid> in the configured photo story URL for the given
	 * domain. The resulting feedUrl is kept as the base for page requests.
	 */
	final void loadFeed(String id, String domain)
	{
		AnalyticsManager.getInstance().startTiming(1, AnalyticsManager.getInstance().getSectionLabel(type), headLine);

		feedUrl = CommonUtils.buildDomainUrl(AppConfig.photoStoryFeed, "<msid>", id, domain);

		final FeedParams.GetParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(feedUrl,
				new FeedResponseHandler(this, id, domain))
				.setModelClassForJson(ShowCaseItems.class).setActivityTaskId(this.hashCode());

		FeedManager.getInstance().executeRequest(feedParamBuilder.build());
	}

	private void loadPage(final int pageNo)
	{
		// Page URLs derive from feedUrl and pagination, so loadFeed and a successful first
		// response must come first.
		String url = CommonUtils.appendPageParam(feedUrl, pageNo, pagination);

		final FeedParams.GetParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url,
				new FeedManager.OnDataProcessed() {
					@Override
					public void onDataProcessed(Response resp)
					{

						FeedResponse response = (FeedResponse)resp;
						try
						{
							final ShowCaseItems newsItemHolder = (ShowCaseItems)response.getBusinessObj();
							if(newsItemHolder != null && newsItemHolder.getHeadItems() != null)
							{
								addItems(newsItemHolder.getHeadItems().getArrListShowCaseItems(), pageNo);
								adapter.notifyDatahasChanged();
							}
							// The footer loader is removed even when the page returned no items.
							multiItemView.removeFooterLoader();
						}
						catch (Exception e)
						{
							FirebaseCrashlytics.getInstance().log(" "+e.getLocalizedMessage());
						}
					}
				}).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(this.hashCode());

		FeedManager.getInstance().executeRequest(feedParamBuilder.build());
	}

	/**
	 * Loads the next page while pageNo is within the total page count. Past the end it stops
	 * further load-more calls and closes the list with the ad row and, when a section id exists, a
	 * next-story row; with 3 total pages, a request for page 4 takes this closing branch.
	 */
	private void loadMore(final int pageNo)
	{
		if(pageNo <= Pagination.getTotalPages(pagination))
		{
			loadPage(pageNo);
		}
		else
		{
			multiItemView.removeLoadMoreListener();

			if(!adAdded)
			{
				adAdded = true;

				RecycleAdapterParams adparam = null;
				if (type.equalsIgnoreCase("photo"))
				{
					adparam = new RecycleAdapterParams(null, new NextStoryAdAdapter(context, (adItem != null)?adItem.getId(): null, sectionId, true));
				}
				else
				{
					adparam = new RecycleAdapterParams(null, new NextStoryAdAdapter(context,(adItem != null)?adItem.getId(): null, sectionId, false));
				}

				adapterParams.add(adparam);
			}

			// An empty section id adds no next-story row; either row calls goToNextPage only when
			// the context is a NewsDetailActivity.
			if (!TextUtils.isEmpty(sectionId))
			{
				BaseAdapterView adapterView = null;
				if (type.equalsIgnoreCase("photo"))
				{
					adapterView = new NextStoryAdapter(context, sectionId, new RetryListener() {
						@Override
						public void onRetry() {
							if (context instanceof NewsDetailActivity) {
								((NewsDetailActivity) context).goToNextPage();
							}
						}
					});
				}
				else
				{
					adapterView = new DetailNextItemAdapter(context, sectionId, new RetryListener() {
						@Override
						public void onRetry() {
							if (context instanceof NewsDetailActivity) {
								((NewsDetailActivity) context).goToNextPage();
							}
						}
					});
				}

				RecycleAdapterParams param = new RecycleAdapterParams(null, adapterView);
				adapterParams.add(param);
			}

			adapter.notifyDatahasChanged();
		}
	}

	/**
	 * Connects adapterParams to the adapter and list view, installs the load-more hook, swaps the
	 * list into the container and records the read events; setFeedData calls it once the first
	 * page is in place.
	 */
	private void setupList()
	{
		adapter.setAdapterParams(adapterParams);
		multiItemView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {


			@Override
			public void loadMoreData(int nextPageNo)
			{
				loadMore(nextPageNo);
			}
		});

		multiItemView.setAdapter(adapter);

		// The container is emptied first so a repeated call does not stack a second list.
		if(binding.container != null)
		{
			binding.container.removeAllViews();
			binding.container.addView(multiItemView.getPopulatedView());
		}
		showContent();

		if(type.equalsIgnoreCase("photo"))
		{
			((BaseActivity)context).addHeaderOrFooterAd(context, binding.adContainer, adItem, "DFP_FOOTER");
		}

		AnalyticsManager.getInstance().trackScreenView(
				256, context.getString(R.string.apsalar_event_name_article_read), null);

		CokeSettingsTracker tracker = new CokeSettingsTracker();

		tracker.trackEvent(context, context.getString(R.string.coke_event_name_read), "",
				((ListItem) businessObject).getWebUrl(),
				navPath,
				feedUrl);
	}

	/**
	 * Routes bookmark, share and comment taps from the bottom bar to onClick below.
	 */
	private void setClickListeners()
	{
		binding.errorView.llBookmark.setOnClickListener(this);
		binding.errorView.llShare.setOnClickListener(this);
		binding.errorView.llComment.setOnClickListener(this);
	}

	final void showLoading()
	{
		binding.progressBar.setVisibility(View.VISIBLE);
		binding.bottomToolbar.errorLayout.setVisibility(View.GONE);
	}

	public void advanceAdPosition() {

		adPosition += getAdOffset();
	}

	/**
	 * Entry point for the view: the layout is inflated and bound only when no view is passed, so a
	 * passed view keeps the binding already held. Each call creates a fresh list view, adapter and
	 * adapterParams, then starts loading: photo and news items call loadFeed, a showcase item only
	 * shows content, and any other object starts nothing.
	 */
	@Override
	public View attachClickListener(View view, ViewGroup viewgroup, BusinessObject object)
	{
		rootView = view;
		if(view == null)
		{
			rootView = super.inflate(R.layout.view_photostory, viewgroup);
			binding = (ArticleDetailBindingBase) DataBindingUtil.bind(rootView);
		}

		super.attachClickListener(rootView, viewgroup, object);

		if(type.equalsIgnoreCase("photostory"))
		{
			binding.container.setBackgroundColor(Color.WHITE);
		}

		// businessObject must be set before loadFeed, because the response handler casts it to
		// ListItem and updates it.
		businessObject = object;

		multiItemView = new RecycleMultiItemView(context);
		multiItemView.isPullRefrshEnabled(false);
		adapter = new SingleItemRecycleAdapter();
		adapterParams = new ArrayList<RecycleAdapterParams>();

		if(object instanceof PhotoItems.PhotoItem)
		{
			final PhotoItems.PhotoItem newsItem = (PhotoItems.PhotoItem)object;
			String msid = newsItem.getId();
			String domain = newsItem.getDomain();
			headLine = newsItem.getHeadLine();
			dateLine = newsItem.getDateLine();

			loadFeed(msid, domain);
		}
		else if(object instanceof NewsItems.NewsItem)
		{
			final NewsItems.NewsItem newsItem = (NewsItems.NewsItem)object;
			String msid = newsItem.getId();
			String domain = newsItem.getDomain();
			headLine = newsItem.getHeadLine();
			dateLine = newsItem.getDateLine();

			loadFeed(msid, domain);
		}
		else if(object instanceof ShowCaseItems.ShowCaseItem)
		{
			showContent();
		}

		binding.navBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if(context instanceof NewsDetailActivity)
				{
					((NewsDetailActivity)context).onBackPressed();
				}
			}
		});

		setClickListeners();
		return rootView;
	}

	/**
	 * Reads the inline ad spacing from AppConfig.adPositionInPhotostory, using 5 when it does not
	 * parse as an integer.
	 */
	public int getAdOffset() {

		int adCount = 5;
		try
		{
			adCount = Integer.valueOf(AppConfig.adPositionInPhotostory);
		}
		catch (NumberFormatException ex)
		{
			adCount = 5;
		}

		return adCount;
	}

	public int getLastAdPosition()
	{
		return adPosition;
	}

	/**
	 * Handles the three bottom-bar actions after the base class; each cast requires the context to
	 * be a NewsDetailActivity.
	 */
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.ll_bookmark:
			{
				((NewsDetailActivity)context).toggleBookmark(businessObject,  binding.errorView, BookmarkManager.BookmarkType.PHOTO_STORY);
			}
			break;

			case R.id.ll_comment:
			{
				((NewsDetailActivity)context).setReferAndAppKey(((ListItem)businessObject).getReferMsid(), ((ListItem)businessObject).getAppKey());
			}
			break;
			case R.id.ll_share:
			{
				((NewsDetailActivity)context).openShareDialog();
			}
			break;
		}

	}
}
