/*
 * Gson model for a story feed. The top-level object holds a list of StoryFeedItem entries, each a
 * story block with text fields, image, gallery and video lists, and an optional NewsItem
 * slideshow. StoryFeedImageItems is a small media record (caption, headline, domain, template,
 * image id) that MovieStoryDetailItems also uses for its image, gallery, video and trailer lists.
 * StoryFeedItem likewise backs that class's box office, reaction and spoiler lists. Setters on
 * StoryFeedItem let callers build or adjust entries after parsing.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.model.NewsItems.NewsItem;

import java.util.ArrayList;

public class StoryFeedItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    public ArrayList<StoryFeedItem> getIt() {
        return it;
    }

    private ArrayList<StoryFeedItem> it;

    /**
     * One media entry. Its template ("tn") can be replaced through setTemplate, and id, which has
     * no annotation, binds by field name.
     */
    public class StoryFeedImageItems extends BusinessObject {
        private static final long serialVersionUID = 1L;

        @SerializedName("cap")
        private String caption;

        @SerializedName("hl")
        private String headLine;

        @SerializedName("dm")
        private String domain;

        @SerializedName("tn")
        private String template;

        @SerializedName("imageid")
        private String imageId;
        private String id;

        public StoryFeedImageItems() {
        }

        public String getId() {
            return id;
        }

        public String getCaption() {
            return caption;
        }

        public String getDomain() {
            return domain;
        }

        public String getHeadLine() {
            return headLine;
        }

        public String getTemplate() {
            return template;
        }

        public String getImageId() {
            return imageId;
        }

        public void setTemplate(String template) {
            this.template = template;
        }
    }
    public class StoryFeedItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        /**
         * "Story" is capitalized, matching the key used by NewsItem and ReviewItems; Gson compares
         * names exactly, so a lowercase key would leave this null.
         */
        @SerializedName("Story")
        private String story;

        @SerializedName("image")
        private ArrayList<StoryFeedImageItems> image;

        @SerializedName("wu")
        private String webUrl;

        @SerializedName("ag")
        private String agency;

        @SerializedName("bl")
        private String byLine;

        @SerializedName("dl")
        private String dateLine;

        @SerializedName("sec")
        private String secValue;

        @SerializedName("refmsid")
        private String referMsid;

        @SerializedName("dm")
        private String domain;

        /**
         * Media lists come from three keys: "image" through getImagesArray, "gallery" through
         * getGalleryItemsArray and "vdo" through getVideosArray. Getter and field names differ, so
         * trace uses by getter.
         */
        @SerializedName("gallery")
        private ArrayList<StoryFeedImageItems> galleryItems;

        @SerializedName("vdo")
        private ArrayList<StoryFeedImageItems> videoItems;

        @SerializedName("hl")
        private String headline;

        @SerializedName("upd")
        private String updateTime;

        /**
         * value = "tn" is the single-name form, so only "tn" is read and no alternate key is
         * accepted.
         */
        @SerializedName(value = "tn")
        private String template;

        @SerializedName("syn")
        private String synops;

        /**
         * Three alert strings arrive as "psalert", "scalert" and "mtalert" and are returned by
         * getPlotSpiler, getScAlert and getMtAlert.
         */
        @SerializedName("psalert")
        private String plotSpiler;

        @SerializedName("scalert")
        private String scalert;


        @SerializedName("mtalert")
        private String mtAlert;

        @SerializedName("stn")
        private String newsType;

        @SerializedName("cap")
        private String caption;

        /**
         * A whole NewsItem nested under "slideshow" and parsed with NewsItem's own key mappings,
         * so its transient fields start null.
         */
        @SerializedName("slideshow")
        private NewsItem slideshowItem;


        /**
         * ad, id and appKey are not annotated; id and appKey also have setters, so entries built
         * in code rather than parsed can still be given them.
         */
        private AdItem ad;
        private String id;
        private String appKey;

        public StoryFeedItem() {
        }

        public AdItem getAd() {
            return ad;
        }

        public ArrayList<StoryFeedImageItems> getVideosArray() {
            return videoItems;
        }

        public String getId() {
            return id;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * This and the other setters overwrite parsed values. A caller can therefore fill a
         * StoryFeedItem by hand, for example with setStory, setHeadline and setTemplate, without
         * any JSON.
         */
        public void setReferMsid(String referMsid) {
            this.referMsid = referMsid;
        }

        public String getReferMsid() {
            return referMsid;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getStory() {
            return story;
        }

        public String getCaption() {
            return caption;
        }

        public String getDomain() {
            return domain;
        }

        public String getByLine() {
            return byLine;
        }

        public String getDateLine() {
            return dateLine;
        }

        public String getHeadLine() {
            return headline;
        }

        public ArrayList<StoryFeedImageItems> getImagesArray() {
            return image;
        }

        public String getSynops() {
            return synops;
        }

        public String getScAlert() {
            return scalert;
        }

        public String getSecValue() {
            return secValue;
        }

        public String getAgency() {
            return agency;
        }

        public NewsItem getSlideshowItem() {
            return slideshowItem;
        }

        public String getTemplate() {
            return template;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public ArrayList<StoryFeedImageItems> getGalleryItemsArray() {
            return galleryItems;
        }

        public void setDateLine(String dateLine) {
            this.dateLine = dateLine;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getPlotSpiler() {
            return plotSpiler;
        }

        public String getMtAlert() {
            return mtAlert;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
