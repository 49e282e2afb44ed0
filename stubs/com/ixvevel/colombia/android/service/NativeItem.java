// Stand-in for the Colombia ad SDK core: a Colombia ad item read from an item response.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.View;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.vast.VASTXmlParser;

import org.json.JSONObject;

import java.util.List;

public class NativeItem implements Item {
    private final transient ItemResponse itemResponse;
    private final ColombiaAdManager.ITEM_TYPE itemType;
    private final String uid, title, body, brand, cta, imageUrl, iconUrl, itemUrl, deepLink;
    final String clickUrl;
    final boolean media;
    private VASTHelper vastHelper;
    private transient Bitmap image;
    private String imageDataUrl;
    private int adImgWidth, adImgHeight;
    private boolean impressed;

    NativeItem(ItemResponse itemResponse, JSONObject json) {
        this.itemResponse = itemResponse;
        this.itemType = ColombiaAdManager.ITEM_TYPE.valueOf(json.optString("itemType", "CONTENT"));
        this.uid = json.optString("uid", null);
        this.title = json.optString("title", null);
        this.body = json.optString("body", null);
        this.brand = json.optString("brand", null);
        this.cta = json.optString("cta", null);
        this.imageUrl = json.optString("imageUrl", null);
        this.iconUrl = json.optString("iconUrl", null);
        this.itemUrl = json.optString("url", null);
        this.deepLink = json.optString("deepLink", null);
        this.clickUrl = json.optString("clickUrl", null);
        this.media = json.optBoolean("media");
        String vast = json.optString("vast", null);
        if (vast != null) {
            try {
                vastHelper = VASTXmlParser.parse(vast);
            } catch (Exception e) {
                vastHelper = null;
            }
        }
    }

    @Override public ColombiaAdManager.ITEM_TYPE getItemType() { return itemType; }
    @Override public ItemResponse getItemResponse() { return itemResponse; }
    @Override public String getUID() { return uid; }
    @Override public String getTitle() { return title; }
    @Override public String getBodyText() { return body; }
    @Override public String getBrandText() { return brand; }
    @Override public String getCtaText() { return cta; }
    @Override public String getImageUrl() { return imageUrl; }
    @Override public String getIconUrl() { return iconUrl; }
    @Override public Bitmap getImage() { return image; }
    @Override public String getAdUrl() { return itemUrl; }
    @Override public String getAdDeepLink() { return deepLink; }
    @Override public int getAdImgWidth() { return adImgWidth; }
    @Override public int getAdImgHeight() { return adImgHeight; }
    @Override public boolean isImpressed() { return impressed; }
    @Override public String getAdAttributionText() { return "Ad"; }

    @Override
    public boolean returnItemUrl() {
        return itemResponse.getAdManager() != null && itemResponse.getAdManager().isReturnItemUrl();
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public VASTHelper getVastHelper() {
        return vastHelper;
    }

    public List<?> getVastClickTrackers() {
        return vastHelper == null ? null : vastHelper.getClickTrackers();
    }

    public CommonUtil.AutoPlay getPlayMode() {
        return itemResponse.params.videoAutoPlay ? CommonUtil.AutoPlay.ON : CommonUtil.AutoPlay.OFF;
    }

    /** True when the click is left to the app (returnItemUrl), so the SDK opens nothing. */
    public boolean onClick() {
        return returnItemUrl();
    }

    public boolean isOnCall() {
        Context context = InternalUtils.getContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getMode() == AudioManager.MODE_IN_CALL;
    }

    public synchronized void recordImpression(View view) {
        if (impressed)
            return;
        impressed = true;
        itemResponse.recordItemResponseImpression(this);
    }

    void setImage(Bitmap image) { this.image = image; }
    void setImageDataUrl(String imageDataUrl) { this.imageDataUrl = imageDataUrl; }
    void setAdImgWidth(int width) { this.adImgWidth = width; }
    void setAdImgHeight(int height) { this.adImgHeight = height; }
}
