// Stand-in for the Colombia ad SDK core: one ad call holding one or more slot requests.
package com.ixvevel.colombia.android.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ColombiaAdRequest extends AdManagerHolder {
    private final ColombiaAdManager adManager;
    private final List<AdRequestResponse> requests = new ArrayList<>();
    ColombiaAdManager.GENDER gender;
    String referer;

    private ColombiaAdRequest(ColombiaAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public ColombiaAdManager getAdManager() {
        return adManager;
    }

    @Override
    public Collection<AdRequestResponse> getAdRequests() {
        return requests;
    }

    @Override
    public boolean isVideoAutoPlay() {
        return false;
    }

    public static class Builder {
        private final ColombiaAdRequest request;

        public Builder(ColombiaAdManager adManager) {
            request = new ColombiaAdRequest(adManager);
        }

        public Builder addRequest(PublisherAdRequest publisherAdRequest) {
            publisherAdRequest.colombiaAdRequest = request;
            request.requests.add(publisherAdRequest);
            return this;
        }

        public Builder addRequest(Long adUnitId, int position, String section, ItemListener listener) {
            return addRequest(new PublisherAdRequest.Builder(adUnitId, position, section, listener).build());
        }

        public Builder addGender(ColombiaAdManager.GENDER gender) {
            request.gender = gender;
            return this;
        }

        public Builder addReferer(String referer) {
            request.referer = referer;
            return this;
        }

        /** Items then hand their landing URL to the app instead of opening it. */
        public Builder returnItemUrl(boolean returnItemUrl) {
            if (request.adManager != null)
                request.adManager.returnItemUrl(returnItemUrl);
            return this;
        }

        public ColombiaAdRequest build() {
            return request;
        }
    }
}
