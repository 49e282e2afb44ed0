/*
 * Wraps a Facebook Audience Network NativeAd behind the library's Item interface. Title, body,
 * call-to-action and image URLs are read directly from the wrapped ad, while the bitmaps and the
 * ItemResponse are supplied from outside through setters. Fields the ad does not carry return
 * null, zero or false, and the bitmap and response fields are transient. setItemResponse needs to
 * run before recordImpression, which calls the response at most once per instance.
 */
package com.ixvevel.colombia.android.adapters;

import android.graphics.Bitmap;

import com.facebook.ads.NativeAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FbNativeAd implements Item {
    /**
     * Set before the response is called, so a failed report is not attempted again.
     */
    private boolean isImpressed;
    private transient ItemResponse itemResponse;
    private NativeAd ad;
    private transient Bitmap imageBitmap;
    private transient Bitmap iconBitmap;

    public FbNativeAd(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void destroy() {
        // Forwards destroy to the wrapped ad; the bitmaps held here are not released.
        this.ad.destroy();
    }

    @Override
    public String getAdAttributionText() {
        // The attribution label is fixed, whatever the wrapped ad reports.
        return "Ad";
    }

    @Override
    public String getAdAttributionUrl() {
        return this.ad.getAdChoicesLinkUrl();
    }

    @Override
    public String getAdDeepLink() {
        return null;
    }

    @Override
    public int getAdImgHeight() {
        // If reading the cover image throws, for example when the ad has no cover image, the
        // height falls back to the stored bitmap, or 0 when none has been set.
        try {
            return this.ad.getAdCoverImage().getHeight();
        } catch (Exception e) {
            return this.imageBitmap != null ? this.imageBitmap.getHeight() : 0;
        }
    }

    @Override
    public int getAdImgWidth() {
        // Uses the same fallback as getAdImgHeight, but for width.
        try {
            return this.ad.getAdCoverImage().getWidth();
        } catch (Exception e) {
            return this.imageBitmap != null ? this.imageBitmap.getWidth() : 0;
        }
    }

    @Override
    public ColombiaAdManager.AD_NTWK getAdNetwork() {
        return ColombiaAdManager.AD_NTWK.FACEBOOK;
    }

    @Override
    public Integer getPlatform() {
        return null;
    }

    @Override
    public String getAdUrl() {
        return null;
    }

    @Override
    public String getBodyText() {
        return this.ad.getAdBody();
    }

    @Override
    public String getBrandText() {
        return null;
    }

    @Override
    public String getCtaText() {
        return this.ad.getAdCallToAction();
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public JSONObject getDataTags() {
        return null;
    }

    @Override
    public String getDisplayUrl() {
        // The display URL slot is filled with the ad's social-context text.
        return this.ad.getAdSocialContext();
    }

    @Override
    public Long getDownloadsCount() {
        return null;
    }

    @Override
    public Integer getDuration() {
        return null;
    }

    @Override
    public Date getExpiry() {
        return null;
    }

    @Override
    public List<Item.AdImage> getExtraImages() {
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return this.iconBitmap;
    }

    @Override
    public String getIconUrl() {
        return this.ad.getAdIcon().getUrl();
    }

    @Override
    public Bitmap getImage() {
        return this.imageBitmap;
    }

    @Override
    public String getImageUrl() {
        return this.ad.getAdCoverImage().getUrl();
    }

    /**
     * Null until setItemResponse has been called.
     */
    public ItemResponse getItemResponse() {
        return this.itemResponse;
    }

    @Override
    public ColombiaAdManager.ITEM_TYPE getItemType() {
        // Every Facebook ad is reported as an APP item.
        return ColombiaAdManager.ITEM_TYPE.APP;
    }

    @Override
    public Integer getLineItemId() {
        // Returns 0 rather than null, unlike most other unsupported fields here.
        return 0;
    }

    @Override
    public String getMRP() {
        return null;
    }

    @Override
    public int getMediaAdHeight() {
        return 0;
    }

    @Override
    public int getMediaAdWidth() {
        return 0;
    }

    @Override
    public String getOfferCode() {
        return null;
    }

    @Override
    public String getOfferPrice() {
        return null;
    }

    @Override
    public String getOfferText() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getPubDate() {
        return null;
    }

    @Override
    public Long getReviewsCount() {
        return null;
    }

    // Normalises the ad's rating to a five-point scale
    @Override
    public Double getStarRating() {
        // The value is divided by its own scale and multiplied by 5, so 8 on a 10-point scale
        // gives 4.0; null is returned when the ad has no rating.
        return this.ad.getAdStarRating() != null ? this.ad.getAdStarRating().getValue() / this.ad.getAdStarRating().getScale() * 5.0 : null;
    }

    @Override
    public String getTitle() {
        return this.ad.getAdTitle();
    }

    @Override
    public String getUID() {
        return this.ad.getId();
    }

    @Override
    public Long getViewsCount() {
        return null;
    }

    @Override
    public boolean hasFollowUp() {
        return false;
    }

    @Override
    public Boolean isInHouse() {
        return false;
    }

    @Override
    public boolean isSOVItem() {
        return false;
    }

    public void recordImpression() {
        // Returns early when already impressed; otherwise it marks the item and reports through
        // the response with a null argument. Any exception, including a missing response, is
        // swallowed, and the flag stays true.
        try {
            if (this.isImpressed()) {
                return;
            }

            this.isImpressed = true;
            this.itemResponse.recordItemResponseImpression(null);
        } catch (Exception e) {
        }

    }

    /**
     * Set from this package or a subclass; read back by getIcon.
     */
    protected void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    /**
     * Read back by getImage and used as the size fallback in getAdImgHeight and getAdImgWidth.
     */
    protected void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setItemResponse(ItemResponse itemResponse) {
        this.itemResponse = itemResponse;
    }

    @Override
    public void show() {
    }

    @Override
    public Object thirdPartyAd() {
        // Returns the wrapped NativeAd object itself.
        return this.ad;
    }

    @Override
    public boolean returnItemUrl() {
        return false;
    }

    @Override
    public boolean isImpressed() {
        return this.isImpressed;
    }
}
