// Stand-in for the DFP ad request (play-services, not on Maven Central): it keeps what was asked for.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;
import java.util.List;

public final class PublisherAdRequest {
    public final Bundle extras = new Bundle();
    public final List<String> keywords = new ArrayList<>();
    public String contentUrl;
    public Location location;

    public static final class Builder {
        private final PublisherAdRequest request = new PublisherAdRequest();

        public Builder addNetworkExtras(AdMobExtras extras) {
            request.extras.putAll(extras.getExtras());
            return this;
        }

        public Builder setContentUrl(String url) {
            request.contentUrl = url;
            return this;
        }

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public Builder setLocation(Location location) {
            request.location = location;
            return this;
        }

        /**
         * Returns the builder's own object, so later builder calls still change it, unlike Play
         * services, which builds a separate request.
         */
        public PublisherAdRequest build() { return request; }
    }
}
