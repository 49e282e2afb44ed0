/*
 * Gson model for a paged news list: a Pagination under "pg" and NewsItem entries under "items".
 * getArrlistItem() overrides the base type's accessor so generic list code receives those entries.
 * Each NewsItem extends ListItem with story, media, rating and section text from the feed. It also
 * holds values the app assigns after parsing, such as section name, counter, offline URL, an
 * attached Item and a bookmark detail object. Only isCompleteToBookMark() and getImageId() compute
 * anything; the other methods store or return fields as given.
 */
package com.ixvevel.bombaytimes.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.colombia.android.service.Item;

import java.util.ArrayList;

public class NewsItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    public static class NewsItem extends ListItem {
        private static final long serialVersionUID = 1L;

        /**
         * The key is the capitalized "Story" and Gson matches names exactly, so a lowercase
         * "story" in the feed would leave this null.
         */
        @SerializedName("Story")
        private String Story;

        @SerializedName("channel_id")
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public  void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        private String sectionName;
        @SerializedName("imageid")
        private String imageId;

        @SerializedName("st")
        private String showTimestamp;

        @SerializedName("pos")
        private String position;
        @SerializedName("photocount")
        private String photoCount;

        @SerializedName("sec")
        private String section;

        @SerializedName("bl")
        private String byLine;

        private String name;

        /**
         * Both fields are transient, so Gson and default Java serialization skip them. They hold
         * in-memory links to a bookmark detail object and a surrounding collection, and come back
         * null after either round trip.
         */
        private transient BusinessObject mBookMarkDetailObject;

        private transient ArrayList<?> newsCollection;

        @SerializedName("syn")
        private String synopsis;

        @SerializedName("ct")
        private String cast;

        @SerializedName("gn")
        private String genre;

        @SerializedName("cr")
        private String criticsRating;

        /**
         * counter, ctnItem, offlineUrl and isOtherNews have setters, so the app can assign them
         * after parsing rather than relying on the feed.
         */
        private int counter;

        @SerializedName("ur")
        private String userRating;

        Item ctnItem;

        @SerializedName("du")
        private String mediaDuration;

        private String offlineUrl;

        private boolean isOtherNews;

        /**
         * Requires both getId() and getTemplate() to be non-empty; TextUtils.isEmpty treats null
         * and "" alike, so an item with id "123" and a null template returns false.
         */
        public boolean isCompleteToBookMark() {

            if(TextUtils.isEmpty(getId())|| TextUtils.isEmpty(getTemplate())){
               return false;
            }
            return true;
        }

        public String getPhotoCount() {
            return photoCount;
        }

        public void setCtnItem(Item ctnItem) {
            this.ctnItem = ctnItem;
        }

        public void setNewsCollection(ArrayList<?> newsCollection) {
            this.newsCollection = newsCollection;
        }

        public void setBookMarkDetailObject(BusinessObject mBookMarkDetailObject) {

            this.mBookMarkDetailObject = mBookMarkDetailObject;

        }

        public String getPosition() {
            return position;
        }

        public BusinessObject getBookMarkDetailObject() {
            return mBookMarkDetailObject;
        }

        /**
         * Falls back to getId() only when imageId is null; an empty "" from the feed is returned
         * as is, so imageid "" with id "55" yields "".
         */
        public String getImageId() {
            return imageId == null ? getId() : imageId;
        }

        public String getMediaDuration() {
            return mediaDuration;
        }
        public String getSectionName() {
            return sectionName;
        }

        public String getShowTimestamp() {
            return showTimestamp;
        }

        public String getStory() {
            return Story;
        }

        public String getSection() {
            return section;
        }

        public void setOfflineUrl(String offlineUrl) {
            this.offlineUrl = offlineUrl;
        }

        public String getOfflineUrl() {
            return offlineUrl;
        }

        public ArrayList<?> getNewsCollection() {
            return newsCollection;
        }

        public int getCounter() {
            return counter;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getName() {
            return name;
        }

        public String getGenre() {
            return genre;
        }

        public String getCast() {
            return cast;
        }

        public String getByLine() {
            return byLine;
        }

        public String getCriticsRating() {
            return criticsRating;
        }

        public String getUserRating() {
            return userRating;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public Item getCtnItem() {
            return ctnItem;
        }

        public boolean isOtherNews() {
            return isOtherNews;
        }

        public void setIsOtherNews(boolean isOtherNews) {
            this.isOtherNews = isOtherNews;
        }

        public void setStory(String story) {
            Story = story;
        }
    }

    @SerializedName("pg")
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    @SerializedName("items")
    private ArrayList<NewsItem> arrListItem;

    @Override
    public ArrayList<NewsItem> getArrlistItem() {
        return arrListItem;
    }
}
