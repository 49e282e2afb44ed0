// Stand-in for the Colombia ad SDK core: the answer for one ad slot (paid and organic items and
// the slot's impression trackers).
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.network.UrlTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ItemResponse {
    final AdRequestParams params;
    private String adSlot;
    private String requestCode;
    Exception exception;
    private final List<Item> paidItems = new ArrayList<>();
    private final List<Item> organicItems = new ArrayList<>();
    private final List<String> impressionUrls = new ArrayList<>();
    private boolean impressed;

    public ItemResponse(AdRequestParams params) {
        this.params = params;
    }

    public ItemResponse(AdRequestParams params, String slotId) {
        this(params);
        this.adSlot = slotId;
    }

    /** Reads "adSlot", "impressionUrls" and the "paidItems" / "organicItems" arrays. */
    public void parseJSONResponse(JSONObject json) throws JSONException {
        adSlot = json.optString("adSlot", null);
        JSONArray urls = json.optJSONArray("impressionUrls");
        for (int i = 0; urls != null && i < urls.length(); i++)
            impressionUrls.add(urls.getString(i));
        readItems(json.optJSONArray("paidItems"), paidItems);
        readItems(json.optJSONArray("organicItems"), organicItems);
    }

    private void readItems(JSONArray array, List<Item> into) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++)
            into.add(new NativeItem(this, array.getJSONObject(i)));
    }

    public String getAdSlot() {
        return adSlot;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setPaidItems(Item item) {
        paidItems.add(item);
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public List<Item> getPaidItems() {
        return paidItems;
    }

    public List<Item> getOrganicItems() {
        return organicItems;
    }

    public ColombiaAdManager getAdManager() {
        return params.adManager;
    }

    /** Fires the slot's impression trackers, once per response. */
    public synchronized void recordItemResponseImpression(Item item) {
        if (impressed)
            return;
        impressed = true;
        UrlTracker.trackUrls(impressionUrls, 3, "impression tracked.");
    }
}
