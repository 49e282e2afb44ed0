/*
 * Gson-mapped list of video menu entries, read from the "items" array. Each VideoMenuItem maps
 * short JSON keys to fields, such as "hl" to the headline, "pu" to the play URL, "yt" to the
 * YouTube value and "vw" to the view count. The date ("dl"), duration ("du"), story ("Story") and
 * "eid" keys are parsed into fields that this class gives no accessor for. Headline, id, views and
 * web URL can be overwritten after parsing through setters.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class VideoMenuItems extends BusinessObject {

    private static final long serialVersionUID = 1L;
    @SerializedName("items")
    private ArrayList<VideoMenuItem> videomenuitems;

    /**
     * Returns the parsed list as held, or null when the JSON had no "items" key, since Gson leaves
     * absent fields unset.
     */
    public ArrayList<VideoMenuItems.VideoMenuItem> getVideoMenuItem() {
        return videomenuitems;
    }
    /**
     * Non-static inner class, so each entry is tied to an enclosing VideoMenuItems instance.
     */
    public class VideoMenuItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        @SerializedName("hl")
        private String headline;
        @SerializedName("id")
        private String newsitemid;
        @SerializedName("dl")
        private String newsdate;
        @SerializedName("du")
        private String videonewsduration;
        @SerializedName("sec")
        private String section;
        @SerializedName("wu")
        private String weburl;
        @SerializedName("pu")
        private String playurl;
        @SerializedName("yt")
        private String Youtube;
        @SerializedName("dm")
        private String domain;
        @SerializedName("Story")
        private String videostory;
        @SerializedName("eid")
        private String embededid;
        @SerializedName("vw")
        private String views;

        public String getDomain() {
            return domain;
        }

        public String getHeadline() {
            return headline;
        }

        /**
         * The id comes from the "id" key, not from a key named after the field.
         */
        public String getNewsitemid() {
            return newsitemid;
        }

        public String getPlayurl() {
            return playurl;
        }

        public String getSection() {
            return section;
        }

        /**
         * The view count is kept as the raw JSON string, with no number parsing.
         */
        public String getViews() {
            return views;
        }

        public String getWeburl() {
            return weburl;
        }

        public String getYoutube() {
            return Youtube;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public void setNewsitemid(String newsitemid) {
            this.newsitemid = newsitemid;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }
    }

}
