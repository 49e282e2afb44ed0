/*
 * Maps ad template names to enum constants and holds a global ad switch in adEnabled. Each
 * constant keeps its template name, and toString returns that name, so TEMPLATE_NEWS_AD prints as
 * "newsAd".
 */
package com.ixvevel.bombaytimes.app;

import android.text.TextUtils;

public class AdConfig {

    public enum AdTemplate {
        TEMPLATE_FEATURED_AD("featuredAd"),
        TEMPLATE_NEWS_AD("newsAd"),
        TEMPLATE_PHOTO_AD("photoAd"),
        TEMPLATE_VIDEO_AD("videoAd"),
        TEMPLATE_MOVIE_REVIEW_AD("moviereviewAd");

        private String value;

        AdTemplate(String value) {
            this.value = value;
        }

        /**
         * Matches ignoring case, so "NewsAd" gives TEMPLATE_NEWS_AD; null, empty or unknown names
         * give null, so callers must check.
         */
        public static AdTemplate fromTemplate(String value){
            if (TextUtils.isEmpty(value)){
                return null;
            }

            for (AdTemplate template: AdTemplate.values()){
                if (template.value.equalsIgnoreCase(value)){
                    return template;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static boolean adEnabled;
}
