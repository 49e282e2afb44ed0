/*
 * Gson-mapped container for one page of video entries: the "items" array becomes VideoItem objects
 * and "pg" becomes the Pagination object. VideoItem and ImageItem are non-static inner classes, so
 * each instance belongs to an enclosing VideoItems. Fields are filled by JSON key, and only id and
 * domain on VideoItem can be changed after parsing.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class VideoItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    @SerializedName("items")
    private ArrayList<VideoItem> arrListItem;
    @SerializedName("pg")
    private Pagination pagination;

    /**
     * Returns the parsed "items" list as held, so changes made by callers show up in this object.
     */
    @Override
    public ArrayList<VideoItems.VideoItem> getArrlistItem() {
        return arrListItem;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public class VideoItem extends BusinessObject{
        private static final long serialVersionUID = 1L;
        @SerializedName("hl")
        private String headLine;
        @SerializedName("id")
        private String id;
        @SerializedName("dm")
        private String domain;
        @SerializedName("du")
        private String mediaDuration;
        private String imageid;

        public String getImageId() {
            return imageid;
        }

        /**
         * Returns the enclosing VideoItems' list, not a list of this entry's own, so every entry
         * of a page returns the same list.
         */
        @Override
        public ArrayList<VideoItems.VideoItem> getArrlistItem() {
            return arrListItem;
        }

        public String getHeadLine() {
            return headLine;
        }

        @Override
        public String getId() {
            return id;
        }

        public String getDomain() {
            return domain;
        }

        public String getMediaDuration() {
            return mediaDuration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

    }
    /**
     * Holds only an id mapped from "id"; no other field is filled from JSON.
     */
    public class ImageItem extends  BusinessObject{
        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        private String id;

        @Override
        public String getId() {
            return id;
        }
    }
}
