/*
 * Adapts a Google native content ad or app-install ad to the SDK's Item interface. The constructor
 * keeps whichever of the two kinds it receives, and each getter reads the content ad first and
 * then the app-install ad. A getter returns null when neither ad is held or the field is absent.
 * Fields Google ads do not carry return fixed null, zero or false values. Impressions are reported
 * through the ItemResponse attached by setItemResponse, which the load listeners set right after
 * construction.
 */
package com.ixvevel.colombia.android.adapters;

import android.graphics.Bitmap;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.utils.ImageService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class GoogleNativeAd implements Item {
	/**
	 * At most one of these two fields is non-null; both stay null if the constructor gets another
	 * NativeAd subtype.
	 */
	private NativeContentAd contentAd = null;
	private NativeAppInstallAd appInstallAd = null;
	private boolean isImpressed = false;
	/**
	 * Transient, so Java serialization leaves it out; it is null until setItemResponse is called.
	 */
	private transient ItemResponse itemResponse;
	/**
	 * Supplied by the caller rather than derived from the ad's class, so callers must pass CONTENT
	 * or APP to match.
	 */
	private ColombiaAdManager.ITEM_TYPE itemType;

	public GoogleNativeAd(NativeAd ad, ColombiaAdManager.ITEM_TYPE itemType) {
		// Any other ad type leaves both fields null, and every ad-backed getter then returns null.
		if (ad instanceof NativeContentAd) {
			contentAd = (NativeContentAd) ad;
		} else if (ad instanceof NativeAppInstallAd) {
			appInstallAd = (NativeAppInstallAd) ad;
		}
		this.itemType = itemType;
	}

	@Override
	public NativeAd thirdPartyAd() {
		if (contentAd != null)
			return contentAd;
		else if (appInstallAd != null)
			return appInstallAd;
		return null;
	}

	@Override
	public ColombiaAdManager.AD_NTWK getAdNetwork() {
		return ColombiaAdManager.AD_NTWK.GOOGLE;
	}

	@Override
	public String getBodyText() {
		if (contentAd != null)
			return contentAd.getBody().toString();
		else if (appInstallAd != null)
			return appInstallAd.getBody().toString();
		else
			return null;
	}

	@Override
	public String getBrandText() {
		// Brand text comes from the advertiser for content ads and from the store name for
		// app-install ads.
		if (contentAd != null && contentAd.getAdvertiser() != null)
			return contentAd.getAdvertiser().toString();
		else if (appInstallAd != null && appInstallAd.getStore() != null)
			return appInstallAd.getStore().toString();
		else
			return null;
	}

	@Override
	public String getCtaText() {
		if (contentAd != null && contentAd.getCallToAction() != null)
			return contentAd.getCallToAction().toString();
		else if (appInstallAd != null && appInstallAd.getCallToAction() != null)
			return appInstallAd.getCallToAction().toString();
		else
			return null;
	}

	@Override
	public List<Item.AdImage> getExtraImages() {
		List<NativeAd.Image> images = null;
		// When no ad is held, or the ad has no image list, the method returns null rather than an
		// empty list.
		if (contentAd != null)
			images = contentAd.getImages();
		else if (appInstallAd != null)
			images = appInstallAd.getImages();
		List<Item.AdImage> itemImages = null;
		if (images != null) {
			itemImages = new ArrayList<Item.AdImage>(images.size());
			// Each image's URI and drawable are copied into an Item.AdImage in the same order, so
			// index 0 matches getImage.
			for (NativeAd.Image image : images) {
				itemImages.add(new Item.AdImage(image.getUri(), image.getDrawable()));
			}
		}
		return itemImages;
	}

	@Override
	public Bitmap getIcon() {
		// Content ads use their logo as the icon, and app-install ads use their icon; the drawable
		// is converted through ImageService.
		if (contentAd != null && contentAd.getLogo() != null)
			return ImageService.drawableToBitmap(contentAd.getLogo().getDrawable());
		else if (appInstallAd != null && appInstallAd.getIcon() != null)
			return ImageService.drawableToBitmap(appInstallAd.getIcon().getDrawable());
		else
			return null;
	}

	@Override
	public String getIconUrl() {
		if (contentAd != null && contentAd.getLogo() != null)
			return contentAd.getLogo().getUri().toString();
		else if (appInstallAd != null && appInstallAd.getIcon() != null)
			return appInstallAd.getIcon().getUri().toString();
		else
			return null;
	}

	@Override
	public Bitmap getImage() {
		// Only the first image is used; an empty list gives null, so a list of three images yields
		// the bitmap of index 0.
		if (contentAd != null && contentAd.getImages() != null && contentAd.getImages().size() > 0) {
			return ImageService.drawableToBitmap(contentAd.getImages().get(0).getDrawable());
		} else if (appInstallAd != null && appInstallAd.getImages() != null
				&& appInstallAd.getImages().size() > 0) {
			return ImageService.drawableToBitmap(appInstallAd.getImages().get(0).getDrawable());
		} else
			return null;
	}

	@Override
	public String getImageUrl() {
		if (contentAd != null && contentAd.getImages() != null && contentAd.getImages().size() > 0) {
			return contentAd.getImages().get(0).getUri().toString();
		} else if (appInstallAd != null && appInstallAd.getImages() != null
				&& appInstallAd.getImages().size() > 0) {
			return appInstallAd.getImages().get(0).getUri().toString();
		} else
			return null;
	}

	/**
	 * Records an impression at most once.
	 */
	public void recordImpression() {
		try {
			if (isImpressed()) {
				return;
			}
			// The flag is set before reporting, so a throw from reporting, including a null
			// itemResponse, is swallowed and the impression is never retried.
			isImpressed = true;

			itemResponse.recordItemResponseImpression(null);
		} catch (Exception e) {
		}

	}

	@Override
	public boolean isSOVItem() {
		return false;
	}

	/**
	 * Identifiers and URLs belong to the SDK's own items and have no Google counterpart here, so
	 * these return null or false.
	 */
	@Override
	public String getUID() {
		return null;
	}

	@Override
	public String getDisplayUrl() {
		return null;
	}

	@Override
	public String getAdUrl() {
		return null;
	}

	@Override
	public String getAdDeepLink() {
		return null;
	}

	@Override
	public boolean returnItemUrl() {
		return false;
	}

	public ItemResponse getItemResponse() {
		return this.itemResponse;
	}

	public void setItemResponse(ItemResponse response) {
		this.itemResponse = response;
	}

	@Override
	public void show() {
		// Does nothing: a Google ad needs no show step through this class.
		return;
	}

	@Override
	public boolean isImpressed() {
		return isImpressed;
	}

	@Override
	public void destroy() {

	}

	@Override
	public String getPubDate() {
		return null;
	}

	@Override
	public Date getExpiry() {
		return null;
	}

	@Override
	public String getCurrency() {
		return null;
	}

	@Override
	public String getPrice() {
		// Price and star rating exist only on app-install ads, so content ads return null.
		if (appInstallAd != null && appInstallAd.getPrice() != null)
			return appInstallAd.getPrice().toString();
		else
			return null;
	}

	@Override
	public Double getStarRating() {
		if (appInstallAd != null)
			return appInstallAd.getStarRating();
		else
			return null;
	}

	@Override
	public String getTitle() {
		if (contentAd != null)
			return contentAd.getHeadline().toString();
		else if (appInstallAd != null)
			return appInstallAd.getHeadline().toString();
		else
			return null;
	}

	@Override
	public String getOfferCode() {
		return null;
	}

	@Override
	public String getOfferText() {
		return null;
	}

	@Override
	public JSONObject getDataTags() {
		return null;
	}

	@Override
	public Integer getLineItemId() {
		// Returns zero rather than null, unlike the other numeric fields here.
		return 0;
	}

	@Override
	public Long getViewsCount() {
		return null;
	}

	@Override
	public Long getReviewsCount() {
		return null;
	}

	@Override
	public Long getDownloadsCount() {
		return null;
	}

	@Override
	public String getAdAttributionText() {
		// A fixed attribution label is used for every Google ad.
		return "Ad";
	}

	@Override
	public String getAdAttributionUrl() {
		return null;
	}

	@Override
	public boolean hasFollowUp() {
		return false;
	}

	@Override
	public ColombiaAdManager.ITEM_TYPE getItemType() {
		return itemType;
	}

	@Override
	public int getMediaAdWidth() {
		return 0;
	}

	@Override
	public int getMediaAdHeight() {
		return 0;
	}

	@Override
	public int getAdImgWidth() {
		return 0;
	}

	@Override
	public int getAdImgHeight() {
		return 0;
	}

	@Override
	public Integer getPlatform() {
		return null;
	}

	@Override
	public String getMRP() {
		return null;
	}

	@Override
	public String getOfferPrice() {
		return null;
	}

	@Override
	public Integer getDuration() {
		return null;
	}

	@Override
	public Boolean isInHouse() {
		// Google ads always report as not in-house.
		return false;
	}

}
