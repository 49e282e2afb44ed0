// Stand-in for the Colombia ad SDK core: the request for one ad slot (ad unit id + position).
package com.ixvevel.colombia.android.service;

public class PublisherAdRequest extends AdRequestResponse {
    private PublisherAdRequest(Long adUnitId, int position, String section, ItemListener listener) {
        super(adUnitId, position, section, listener);
    }

    public static class Builder {
        private final PublisherAdRequest request;

        public Builder(Long adUnitId, int position, String section, ItemListener listener) {
            request = new PublisherAdRequest(adUnitId, position, section, listener);
        }

        public Builder setRequestCode(String requestCode) {
            request.requestCode = requestCode;
            return this;
        }

        public PublisherAdRequest build() {
            return request;
        }
    }
}
