/*
 * Fills RecyclerView rows with native ads from the Colombia SDK. onBindViewHolder looks up a
 * cached ItemResponse in adManager's ad util, keyed by the item's position string. If one is
 * cached, it builds a view from the first paid item, or from the first organic item when there are
 * no paid items. Otherwise, if no request is already in flight, AdLoader sends one. Its callback
 * caches the response through CommonUtils.addAd and reports the row to AdCallback so the list can
 * rebind it. requestedPositions stops duplicate requests, and the counter numbers the requests.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AdConfig;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ColombiaNativeAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.PublisherAdRequest;
import com.sybezo.imageloader.TOIImageView;
import com.sybezo.reader.activities.login.SSOHelper;

import java.util.ArrayList;
import java.util.List;

public class ColombiaAdAdapter extends BaseAdapterView {
    /**
     * This may be null. The load callback and the failure callback both check for null before
     * calling it.
     */
    private AdCallback listener;
    /**
     * Shared by every request. Each request increments it and then sends the new count, so after a
     * reset the first request sends 1 and the second sends 2.
     */
    private final RequestCounter counter = new RequestCounter();
    private ColombiaAdManager adManager;
    /**
     * Stays UNKNOWN until the asynchronous callback in loadUserGender sets it. Requests built
     * before that callback send UNKNOWN.
     */
    private ColombiaAdManager.GENDER gender = ColombiaAdManager.GENDER.UNKNOWN;
    /**
     * Holds the positions that have a request outstanding. An entry is removed when its ad loads,
     * or when its request fails while a listener is set.
     */
    private List<String> requestedPositions = new ArrayList<>();
    private String sectionId;

    private class AdLoader {
        /**
         * Marks the position, checks the ad unit id, bumps the counter, and then builds one
         * publisher request tagged with the section, the gender and the position as its request
         * code.
         */
        private void requestAd(final NewsItems.NewsItem newsItem, final RequestCounter requestCounter, final RecyclerView.ViewHolder holder) {
            // The position is marked before the id check. A position whose id is empty therefore
            // stays marked, and onBindViewHolder never requests it again.
            requestedPositions.add(newsItem.getPosition());
            if (TextUtils.isEmpty(newsItem.getId())) {
                if (listener != null)
                    listener.onAdFailed();
                return;
            }
            requestCounter.increment();
            // The id must parse as a long. Long.valueOf throws NumberFormatException otherwise,
            // and nothing here catches it.
            String adUnitId = newsItem.getId();
            ColombiaAdRequest request = new ColombiaAdRequest.Builder(adManager)
                    .addRequest(new PublisherAdRequest.Builder(Long.valueOf(adUnitId), requestCounter.count, sectionId, new ItemListener() {
                        @Override
                        public void onItemLoaded(ColombiaAdRequest request, ItemResponse response) {
                            // The position is unmarked before the response is cached. The rebind
                            // triggered below then takes the cached path instead of requesting
                            // again.
                            requestedPositions.remove(newsItem.getPosition());
                            CommonUtils.addAd(response, adManager, newsItem.getPosition());
                            List<Item> paidInventories = response.getPaidItems();
                            // Paid items win. Organic items are used only when the paid list is
                            // null or empty; for example, 0 paid and 2 organic items gives the
                            // organic list.
                            List<Item> organicInventories = (paidInventories != null && paidInventories.size() != 0) ? paidInventories : response.getOrganicItems();
                            // Only a null list counts as a failure here. An empty organic list
                            // still reports a load, and the rebind then finds nothing to show.
                            if (organicInventories != null) {
                                // The row is refreshed where it stands now: rows inserted above
                                // it since the request (such as a header ad) have moved it.
                                if (listener != null)
                                    listener.onAdLoaded(holder.getAdapterPosition());
                            } else {
                                if (listener != null)
                                    listener.onAdFailed();
                            }
                        }

                        @Override
                        public void onItemRequestFailed(ColombiaAdRequest request, Exception ex) {
                            // The position is released only when a listener exists. Without one,
                            // the position stays marked and is not retried.
                            if (listener != null) {
                                requestedPositions.remove(newsItem.getPosition());
                                listener.onAdFailed();
                            }
                            ex.printStackTrace();
                        }
                    }).setRequestCode(newsItem.getPosition()).build())
                    .addGender(gender)
                    .addReferer("http://www.newsportal.example")
                    .build();
            // If getNativeAds throws synchronously, the exception is only logged. The position
            // stays marked and the counter stays incremented, so that row is not requested again.
            try {
                Colombia.getNativeAds(request);
            } catch (ColombiaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public ColombiaAdAdapter(Context context, String sectionId, ColombiaAdManager adManager, AdCallback listener) {
        super(context);
        // The section id is stored in the form CommonUtils.toUnderscoreName gives it, because that
        // form is sent with every request. The gender lookup starts here, so it can finish after
        // the first requests have gone out.
        this.sectionId = CommonUtils.toUnderscoreName(sectionId);
        this.adManager = adManager;
        this.listener = listener;
        loadUserGender();
    }

    /**
     * The gender comes from the first letter of the user's gender string, and the check is
     * case-sensitive. For example, "male" gives MALE, "female" gives FEMALE, and "Male" gives
     * UNKNOWN. A null user, a null gender or a failed lookup leaves the current value unchanged.
     */
    private void loadUserGender() {
        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user != null && user.getGender() != null) {
                    if (user.getGender().startsWith("m")) {
                        gender = ColombiaAdManager.GENDER.MALE;
                    } else if (user.getGender().startsWith("f")) {
                        gender = ColombiaAdManager.GENDER.FEMALE;
                    } else {
                        gender = ColombiaAdManager.GENDER.UNKNOWN;
                    }
                }
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
            }
        });
    }

    /**
     * Inflates the template's layout and fills its subviews from the ad item. It then registers
     * each subview with the native ad view and calls commit. The root of every template layout
     * must be a ColombiaNativeAdView, or the cast fails.
     */
    private View buildAdView(Item item, String template) {
        ColombiaNativeAdView adView = (ColombiaNativeAdView) super.inflate(getLayoutForTemplate(template), null);
        TextView headLineView = (TextView) adView.findViewById(R.id.tv_headline);
        TOIImageView coverPhotoView = (TOIImageView) adView.findViewById(R.id.thumbnail);
        LinearLayout downloadLayout = (LinearLayout) adView.findViewById(R.id.ll_app_download);
        TextView downloadsView = (TextView) adView.findViewById(R.id.tv_app_downloads_count);
        TextView adLabelView = (TextView) adView.findViewById(R.id.tv_ad_label);
        TextView sponsoredView = (TextView) adView.findViewById(R.id.tv_sponsored);
        TextView installView = (TextView) adView.findViewById(R.id.tv_install);
        RatingBar ratingBar = (RatingBar) adView.findViewById(R.id.rating_bar);
        ImageView fbLabelView = (ImageView) adView.findViewById(R.id.iv_recommended_icon);
        headLineView.setText(item.getTitle());
        // The bitmap the item already holds is shown at once. The image URL, when there is one, is
        // then loaded into the same view.
        coverPhotoView.setImageBitmap(item.getImage());
        if (item.getImageUrl() != null) {
            coverPhotoView.loadUrl(item.getImageUrl());
        }

        if (!TextUtils.isEmpty(item.getCtaText())) {
            String ctaTest = item.getCtaText();
            // Call-to-action text longer than 12 characters is cut to 11 characters plus an
            // ellipsis. For example, "Install Now Free" (16 characters) becomes "Install Now…".
            // Text of exactly 12 characters is kept whole.
            installView.setText(ctaTest.length() > 12 ? item.getCtaText().substring(0, 11) + "\u2026" : ctaTest);
            installView.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
            try {
                // A null or zero rating hides the bar. Any exception while parsing the rating also
                // hides it rather than breaking the row.
                if (item.getStarRating() != null && item.getStarRating() != 0) {
                    ratingBar.setRating(Float.parseFloat(String.valueOf(item.getStarRating())));
                    ratingBar.setVisibility(VISIBLE);
                } else {
                    ratingBar.setVisibility(GONE);
                }
            } catch (Exception ignore) {
                ratingBar.setVisibility(GONE);
            }
            // The review count is shown in brackets only when there is also a star rating. For
            // example, a count of 120 shows as "(120)".
            if (item.getReviewsCount() != null && item.getReviewsCount() > 0 && item.getStarRating() != null) {
                downloadsView.setVisibility(View.VISIBLE);
                String text = "(" + item.getReviewsCount().toString() + ")";
                downloadsView.setText(text);
            } else {
                downloadsView.setVisibility(View.GONE);
            }
        } else {
            installView.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getBrandText())) {
            sponsoredView.setVisibility(View.VISIBLE);
            sponsoredView.setText(item.getBrandText());
        } else {
            sponsoredView.setVisibility(View.GONE);
        }

        // Third-party ads hide the recommended icon. Otherwise the icon keeps the visibility its
        // layout gives it.
        if (item.thirdPartyAd() != null) {
            fbLabelView.setVisibility(GONE);
        }

        // The featured template always hides the call-to-action and download row, whatever the
        // item's CTA text. This check is case-sensitive, unlike the featured check in
        // onBindViewHolder.
        if (template.equals(AdConfig.AdTemplate.TEMPLATE_FEATURED_AD.toString())) {
            downloadLayout.setVisibility(View.GONE);
            installView.setVisibility(View.GONE);
        }
        adView.setHeadlineView(headLineView);
        adView.setImageView(coverPhotoView);
        adView.setBodyView(downloadLayout);
        adView.setReviews(downloadsView);
        adView.setAttributionTextView(adLabelView);
        adView.setAdvertiserView(sponsoredView);
        adView.setIconView(installView);
        // The item is set after every subview is registered, and commit runs last.
        adView.setItem(item);
        adView.commit();
        return adView;
    }

    private boolean isRequested(String position) {
        return requestedPositions.contains(position);
    }

    /**
     * Photo and video share one layout. Any other template maps to the news layout.
     */
    public int getLayoutForTemplate(String template) {
        AdConfig.AdTemplate currentTemplate = AdConfig.AdTemplate.fromTemplate(template);
        switch (currentTemplate) {
            case TEMPLATE_FEATURED_AD:
                return R.layout.view_featured_ad;

            case TEMPLATE_PHOTO_AD:
            case TEMPLATE_VIDEO_AD:
                return R.layout.view_photo_video_ad;

            case TEMPLATE_MOVIE_REVIEW_AD:
                return R.layout.view_movie_review_ad;

            default:
                break;
        }
        return R.layout.view_news_ad;
    }

    class RequestCounter {
        int count = 0;

        void increment() {
            count++;
        }

        void reset() {
            count = 0;
        }
    }

    /**
     * The owner of the list decides when numbering restarts. Passing false does nothing.
     */
    public void resetRequestCounter(boolean shouldReset) {
        if (shouldReset)
            counter.reset();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object mObjItem, boolean isSelected) {
        NewsItems.NewsItem item = (NewsItems.NewsItem) mObjItem;
        final ViewGroup parent = (ViewGroup) holder.itemView;
        // Holders are reused across positions, so whatever an earlier bind left in the row is
        // cleared first.
        parent.removeAllViews();
        // A featured row gets its empty layout at once, so it has content even before an ad is
        // cached. Other templates stay empty until an ad is cached.
        if (item.getTemplate().equalsIgnoreCase(AdConfig.AdTemplate.TEMPLATE_FEATURED_AD.toString())) {
            View placeHolder = (ColombiaNativeAdView) super.inflate(getLayoutForTemplate(item.getTemplate()), null);
            parent.addView(placeHolder);
        }
        // When there is no network, nothing is requested or rendered. Only the featured
        // placeholder can remain.
        if (!AppUtils.isNetworkAvailable(context)) return;
        if (AppConfig.columbiaAdEnabled) {
            if (adManager.getAdUtil().isExist(item.getPosition())) {
                ItemResponse adResponse = adManager.getAdUtil().getAd(item.getPosition());
                if (adResponse != null) {
                    List<Item> paidInventories = adResponse.getPaidItems();
                    List<Item> organicInventories = (paidInventories != null && paidInventories.size() != 0) ? paidInventories : adResponse.getOrganicItems();
                    if (organicInventories != null && !organicInventories.isEmpty()) {
                        Item inventory = organicInventories.get(0);
                        // Only CONTENT and APP items are rendered. Other types leave the row as it
                        // is, with only the featured placeholder if one was added.
                        if (inventory.getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT || inventory.getItemType() == ColombiaAdManager.ITEM_TYPE.APP) {
                            // This second clear removes the featured placeholder before the real
                            // ad view is added.
                            parent.removeAllViews();
                            View view = buildAdView(inventory, item.getTemplate());
                            parent.addView(view);
                        }
                    }
                }
            } else if (!isRequested(item.getPosition())) {
                // The holder is passed along so the callback can report where the row sits when
                // the ad arrives.
                new AdLoader().requestAd(item, counter, holder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row starts as an empty RelativeLayout created in code. Binding adds its content
        // later.
        return new ColombiaAdViewHolder(new RelativeLayout(context));
    }

    /**
     * Calls reset on the new manager before it is used. Neither requestedPositions nor the counter
     * is touched.
     */
    public void setColumbiaAdManager(ColombiaAdManager manager) {
        this.adManager = manager;
        manager.reset();
    }

    /**
     * onAdLoaded receives the holder's adapter position at the time the ad arrives, not the
     * position when it was requested.
     */
    public interface AdCallback {
        void onAdLoaded(int position);

        void onAdFailed();
    }

    public class ColombiaAdViewHolder extends RecyclerView.ViewHolder {
        public ColombiaAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
