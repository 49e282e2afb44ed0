/*
 * Builds an ad request URL as a query string on top of QueryBuilder. startQuery sets the base and
 * path, chained with and apply calls each append one or more key=value pairs, and buildUrl returns
 * the text so far. Most setters skip null or empty values, so a parameter is left out rather than
 * sent blank. Some calls also change shared state: withAaid may start advertising-ID retrieval,
 * applyAdManager clears the ad manager's first-request flag, and withAudiences may clear the
 * stored sponsored preferences.
 */
package com.ixvevel.colombia.android.internal;

import android.location.Location;

import com.ixvevel.colombia.android.internal.util.CommonUtils;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.AdSize;
import com.ixvevel.colombia.dmp.android.AdvertisingIDUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class AdRequestBuilder extends QueryBuilder {
    // Coordinates are rounded to four decimal places
    private double scale = Math.pow(10.0d, 4.0d);

    public AdRequestBuilder() {
    }

    /**
     * Only a null check here, unlike the with setters, but appendParam still drops an empty string
     * itself.
     */
    private AdRequestBuilder putAdUnitId(String str) {
        if (str != null) {
            appendParam("adUnitId", str);
        }
        return this;
    }

    private AdRequestBuilder putImprId(String str) {
        if (str != null) {
            appendParam("imprId", str);
        }
        return this;
    }

    public final AdRequestBuilder withAdUnitId(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("adUnitId", str);
        }
        return this;
    }

    public final AdRequestBuilder withCexc(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("cexc", str);
        }
        return this;
    }

    public final AdRequestBuilder withStrt(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("strt", str);
        }
        return this;
    }

    public final AdRequestBuilder withCId(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("cId", str);
        }
        return this;
    }

    public final AdRequestBuilder withCarrier(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("carrier", str);
        }
        return this;
    }

    public final AdRequestBuilder withNet(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("net", str);
        }
        return this;
    }

    public final AdRequestBuilder withDensity(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("density", str);
        }
        return this;
    }

    /**
     * A non-empty id is sent together with the lite value. With no id, neither is sent; instead
     * AdvertisingIDUtil is asked to fetch the id for the current context, so this request goes out
     * without aaid.
     */
    public final AdRequestBuilder withAaid(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("aaid", str);
            appendParam("lite", String.valueOf(getLite()));
        } else {
            AdvertisingIDUtil.retrieveAndSetAAID(InternalUtils.getContext());
        }
        return this;
    }

    public final AdRequestBuilder withAppId(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("appid", str);
        }
        return this;
    }

    public final AdRequestBuilder withAppVer(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("appver", str);
        }
        return this;
    }

    public final AdRequestBuilder withOs(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("os", str);
        }
        return this;
    }

    public final AdRequestBuilder withDevMake(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("devmk", str);
        }
        return this;
    }

    public final AdRequestBuilder withDevModel(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("devmd", str);
        }
        return this;
    }

    public final AdRequestBuilder withDevTimezone(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("devtz", str);
        }
        return this;
    }

    public final AdRequestBuilder withLang(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("lang", str);
        }
        return this;
    }

    public final AdRequestBuilder withGender(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("gender", str);
        }
        return this;
    }

    public final AdRequestBuilder withSdkVer(String str) {
        if (!CommonUtils.isEmpty(str)) {
            appendParam("sdkver", str);
        }
        return this;
    }

    /**
     * Unboxes its argument, so a null Boolean throws. Only true adds pv=1, and withServerFlag
     * works the same way for svr.
     */
    private AdRequestBuilder putPageView(Boolean bool) {
        if (bool.booleanValue()) {
            appendParam("pv", "1");
        }
        return this;
    }

    private AdRequestBuilder putGeoId(Integer num) {
        if (num != null) {
            appendParam("geoId", num.toString());
        }
        return this;
    }

    /**
     * Converts the lite setting of the shared SdkConfig instance to an int for the lite parameter.
     */
    private static int getLite() {
        return Integer.valueOf(SdkConfig.getInstance().lite).intValue();
    }

    /**
     * Adds dpv=1 only on the first request of the holder's ad manager, then clears that flag so
     * later requests built with the same manager leave it out.
     */
    public final AdRequestBuilder applyAdManager(AdManagerHolder adManagerHolder) {
        if (adManagerHolder.getAdManager().isFirstRequest()) {
            appendParam("dpv", "1");
            adManagerHolder.getAdManager().setFirstRequest(false);
        }
        return this;
    }

    public final AdRequestBuilder withVersion() {
        appendParam("_v", "0");
        return this;
    }

    /**
     * Returns the text gathered so far. The builder stays usable, so later appends extend the same
     * buffer.
     */
    public final String buildUrl() {
        return build();
    }

    public final AdRequestBuilder withDevTime() {
        appendParam("devtime", "" + System.currentTimeMillis());
        return this;
    }

    /**
     * Unrelated to QueryBuilder's private separator: it appends r=aos_ followed by a fresh random
     * UUID, so each call gives a different value.
     */
    public final AdRequestBuilder separator() {
        appendParam("r", "aos_" + UUID.randomUUID().toString());
        return this;
    }

    public final AdRequestBuilder withTimestamp(Integer num) {
        if (num != null) {
            appendParam("_t", num.toString());
        }
        return this;
    }

    public final AdRequestBuilder withServerFlag(Boolean bool) {
        if (bool.booleanValue()) {
            appendParam("svr", "1");
        }
        return this;
    }

    /**
     * Joins up to three comma-separated sources into one auds parameter. These are the general
     * audiences when includeAudiences is true, the sponsored audience while its stored flag is set
     * and not expired, and the extra audience unless skipExtraAudience is true. For example,
     * general a,b with sponsored s and extra e gives auds=a,b,s,e.
     */
    public final AdRequestBuilder withAudiences(boolean includeAudiences, boolean skipExtraAudience) {
        String audiences = includeAudiences ? InternalUtils.getAudiences() : null;
        if (!CommonUtils.isEmpty(InternalUtils.getSponsoredAudience())) {
            // Sponsored flag expires after one day
            Long longPreference = PrefsStore.getLongPreference(InternalUtils.getContext(), "com.ixvevel.colombia.android.sponsoredPref", "sponsoredTimestamp");
            // 86400000 ms is 24 hours. Once the stored timestamp is older than that, the whole
            // sponsored preference file is cleared and the sponsored audience is left out of this
            // request. A missing timestamp falls through to the flag check.
            if (longPreference != null && System.currentTimeMillis() - longPreference.longValue() > 86400000) {
                PrefsStore.clearPreferences(InternalUtils.getContext(), "com.ixvevel.colombia.android.sponsoredPref");
            } else if (PrefsStore.getBooleanPreference(InternalUtils.getContext(), "com.ixvevel.colombia.android.sponsoredPref", "sponsored")) {
                if (!CommonUtils.isEmpty(audiences)) {
                    audiences = audiences + "," + InternalUtils.getSponsoredAudience();
                } else {
                    audiences = InternalUtils.getSponsoredAudience();
                }
            }
        }
        if (!skipExtraAudience) {
            if (!CommonUtils.isEmpty(audiences)) {
                audiences = audiences + "," + InternalUtils.getExtraAudience();
            } else {
                audiences = InternalUtils.getExtraAudience();
            }
        }
        if (!CommonUtils.isEmpty(audiences)) {
            appendParam("auds", audiences);
        }
        return this;
    }

    public final AdRequestBuilder withLocation(Location location) {
        if (location != null) {
            appendParam("loc", String.valueOf(((double) Math.round(location.getLatitude() * this.scale)) / this.scale) + "," + String.valueOf(((double) Math.round(location.getLongitude() * this.scale)) / this.scale));
        }
        return this;
    }

    /**
     * Unlike most setters there is no null check, so a null orientation throws at toString.
     */
    public final AdRequestBuilder withOrientation(Integer num) {
        appendParam("orient", num.toString());
        return this;
    }

    public final AdRequestBuilder withAdSize(AdSize adSize) {
        if (adSize != null) {
            appendParam("w", Integer.toString(adSize.getWidth()));
            appendParam("h", Integer.toString(adSize.getHeight()));
        }
        return this;
    }

    /**
     * SimpleDateFormat with no pattern uses the default locale's date-time format, so the age text
     * depends on the device locale.
     */
    public final AdRequestBuilder withAge(Date date) {
        if (date != null) {
            appendParam("age", new SimpleDateFormat().format(date));
        }
        return this;
    }

    /**
     * Must be called before any append, since appendParam writes into buffer. It sets the same
     * fields as QueryBuilder.initQuery, so calling it again discards everything appended so far.
     */
    public final AdRequestBuilder startQuery(String base, String path) {
        this.buffer = new StringBuilder(base + path);
        this.first = true;
        return this;
    }
}
