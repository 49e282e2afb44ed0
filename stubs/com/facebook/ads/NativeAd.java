// Stand-in for the Facebook Audience Network native ad (not served): a plain ad holding the values
// it is built with.
package com.facebook.ads;

public class NativeAd {
    private final String id, title, body, callToAction, socialContext, adChoicesLinkUrl;
    private final Image icon, coverImage;
    private final Rating starRating;
    private boolean destroyed;

    /**
     * Takes every ad value directly, unlike Audience Network, whose NativeAd is built from a
     * context and placement id and gets its values by loading.
     */
    public NativeAd(String id, String title, String body, String callToAction, String socialContext,
                    String adChoicesLinkUrl, Image icon, Image coverImage, Rating starRating) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.socialContext = socialContext;
        this.adChoicesLinkUrl = adChoicesLinkUrl;
        this.icon = icon;
        this.coverImage = coverImage;
        this.starRating = starRating;
    }

    public String getId() { return id; }
    public String getAdTitle() { return title; }
    public String getAdBody() { return body; }
    public String getAdCallToAction() { return callToAction; }
    public String getAdSocialContext() { return socialContext; }
    public String getAdChoicesLinkUrl() { return adChoicesLinkUrl; }
    public Image getAdIcon() { return icon; }
    public Image getAdCoverImage() { return coverImage; }
    public Rating getAdStarRating() { return starRating; }
    public void destroy() { destroyed = true; }

    public static class Image {
        private final String url;
        private final int width, height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() { return url; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public static class Rating {
        private final double value, scale;

        public Rating(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() { return value; }
        public double getScale() { return scale; }
    }
}
