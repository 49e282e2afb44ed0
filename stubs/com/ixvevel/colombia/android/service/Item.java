// Stand-in for the Colombia ad SDK core: an ad item as the app and the SDK read it. Every getter
// has a plain default, so each item kind overrides only what it carries.
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Date;
import java.util.List;

public interface Item {
    default Object thirdPartyAd() { return null; }
    default ColombiaAdManager.AD_NTWK getAdNetwork() { return null; }
    default ColombiaAdManager.ITEM_TYPE getItemType() { return null; }
    default ItemResponse getItemResponse() { return null; }
    default String getTitle() { return null; }
    default String getBodyText() { return null; }
    default String getBrandText() { return null; }
    default String getCtaText() { return null; }
    default List<AdImage> getExtraImages() { return null; }
    default Bitmap getIcon() { return null; }
    default String getIconUrl() { return null; }
    default Bitmap getImage() { return null; }
    default String getImageUrl() { return null; }
    default boolean isSOVItem() { return false; }
    default String getUID() { return null; }
    default String getDisplayUrl() { return null; }
    default String getAdUrl() { return null; }
    default String getAdDeepLink() { return null; }
    default boolean returnItemUrl() { return false; }
    default void show() { }
    default boolean isImpressed() { return false; }
    default void destroy() { }
    default String getPubDate() { return null; }
    default Date getExpiry() { return null; }
    default String getCurrency() { return null; }
    default String getPrice() { return null; }
    default Double getStarRating() { return null; }
    default String getOfferCode() { return null; }
    default String getOfferText() { return null; }
    default JSONObject getDataTags() { return null; }
    default Integer getLineItemId() { return null; }
    default Long getViewsCount() { return null; }
    default Long getReviewsCount() { return null; }
    default Long getDownloadsCount() { return null; }
    default String getAdAttributionText() { return null; }
    default String getAdAttributionUrl() { return null; }
    default boolean hasFollowUp() { return false; }
    default int getMediaAdWidth() { return 0; }
    default int getMediaAdHeight() { return 0; }
    default int getAdImgWidth() { return 0; }
    default int getAdImgHeight() { return 0; }
    default Integer getPlatform() { return null; }
    default String getMRP() { return null; }
    default String getOfferPrice() { return null; }
    default Integer getDuration() { return null; }
    default Boolean isInHouse() { return null; }

    class AdImage {
        public final Uri uri;
        public final Drawable drawable;

        public AdImage(Uri uri, Drawable drawable) {
            this.uri = uri;
            this.drawable = drawable;
        }
    }
}
