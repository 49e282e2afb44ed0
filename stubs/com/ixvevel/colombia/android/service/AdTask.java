// Stand-in for the Colombia ad SDK core: one ad call. It builds the request URL with the SDK's
// AdRequestBuilder and records it, but sends nothing: the stand-in answers on the executor with a
// response built from the request's own values (per slot: two paid and two organic items).
package com.ixvevel.colombia.android.service;

import android.net.Uri;

import com.ixvevel.colombia.android.commons.appinfo.AppInfo;
import com.ixvevel.colombia.android.internal.AdRequestBuilder;
import com.ixvevel.colombia.android.internal.DeviceInfo;
import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.internal.ParamKeys;
import com.ixvevel.colombia.android.internal.SdkConfig;
import com.ixvevel.colombia.android.internal.SdkInfo;
import com.ixvevel.colombia.android.internal.util.CommonUtils;
import com.ixvevel.colombia.dmp.android.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class AdTask {
    /** Every request URL built so far, oldest first. */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    private final ExecutorService executor;
    protected final AdManagerHolder adManagerHolder;
    protected final String requestData;

    public AdTask(ExecutorService executor, AdManagerHolder holder) {
        this.executor = executor;
        this.adManagerHolder = holder;
        String url = null;
        try {
            if (holder instanceof ColombiaAdRequest && !holder.getAdRequests().isEmpty())
                url = buildUrl((ColombiaAdRequest) holder);
        } catch (Exception e) {
            url = null;
        }
        this.requestData = url;
    }

    public abstract void onSuccess(ParsedResponse parsedResponse);

    public abstract void onFailure(Exception e);

    protected abstract boolean hasAdRequests();

    protected final boolean submit() {
        REQUESTS.add(requestData);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ParsedResponse parsed;
                try {
                    parsed = new ParsedResponse(false, null);
                    parsed.items = buildResponse().getJSONArray(ParamKeys.ITEM_RESPONSE_TAG);
                } catch (Exception e) {
                    onFailure(e);
                    return;
                }
                onSuccess(parsed);
            }
        });
        return true;
    }

    private static String buildUrl(ColombiaAdRequest request) {
        StringBuilder slots = new StringBuilder();
        for (AdRequestResponse r : request.getAdRequests())
            slots.append(slots.length() == 0 ? "" : ParamKeys.LIST_SEPARATOR).append(r.adUnitId);
        SdkConfig config = SdkConfig.getInstance();
        DeviceInfo device = config.deviceInfo;
        AdRequestBuilder builder = new AdRequestBuilder().startQuery(config.url, "")
                .withAdUnitId(slots.toString())
                .withCarrier(config.carrierName)
                .withNet(config.networkType)
                .withAaid(Utils.getAAID(InternalUtils.getContext()))
                .withAppId(AppInfo.getPackageName())
                .withAppVer(AppInfo.getVersionName())
                .withOs("android");
        if (device != null)
            builder.withDensity(device.density).withDevMake(device.make).withDevModel(device.model)
                    .withDevTimezone(device.timezone).withLang(device.lang);
        if (request.gender != null)
            builder.withGender(request.gender.name().toLowerCase());
        return builder.withSdkVer(SdkInfo.SDK_VERSION_STRING)
                .applyAdManager(request)
                .withVersion()
                .withDevTime()
                .separator()
                .withAudiences(true, CommonUtils.isEmpty(InternalUtils.getExtraAudience()))
                .buildUrl();
    }

    private JSONObject buildResponse() throws JSONException {
        String referer = ((ColombiaAdRequest) adManagerHolder).referer;
        JSONArray slots = new JSONArray();
        for (AdRequestResponse r : adManagerHolder.getAdRequests()) {
            String landing = referer != null && referer.startsWith("http") ? referer : config("landing") + "&section=" + Uri.encode(r.section);
            JSONObject slot = new JSONObject().put("adSlot", r.getAdSlot())
                    .put("impressionUrls", new JSONArray().put(config("imp") + "&slot=" + Uri.encode(r.getAdSlot())));
            for (String kind : new String[] {"paid", "organic"}) {
                JSONArray items = new JSONArray();
                for (int n = 1; n <= 2; n++) {
                    String uid = r.getAdSlot() + "-" + kind + n;
                    JSONObject item = new JSONObject().put("itemType", ColombiaAdManager.ITEM_TYPE.CONTENT.name())
                            .put("uid", uid)
                            .put("title", (kind.equals("paid") ? "Ad " : "Story ") + r.position + "." + n + " for " + r.section)
                            .put("clickUrl", config("click") + "&uid=" + Uri.encode(uid));
                    if (kind.equals("paid"))
                        item.put("brand", "Sponsored");
                    item.put("url", Uri.parse(landing).buildUpon().appendQueryParameter("colombia_item", uid).toString());
                    items.put(item);
                }
                slot.put(kind + "Items", items);
            }
            slots.put(slot);
        }
        return new JSONObject().put(ParamKeys.ITEM_RESPONSE_TAG, slots);
    }

    private static String config(String event) {
        return SdkConfig.getInstance().url + "?event=" + event;
    }
}
