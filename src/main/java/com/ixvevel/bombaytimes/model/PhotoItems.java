/*
 * Gson model for a paged photo list: a Pagination under "pg" and PhotoItem entries under "items",
 * each a ListItem plus an image id and an image count kept as text. getArrlistItem() overrides the
 * base accessor to return those entries.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class PhotoItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    public class PhotoItem extends ListItem {
        private static final long serialVersionUID = 1L;

        @SerializedName("cnt")
        private String imageCount;

        @SerializedName("imageid")
        private String imageid;

        /**
         * @return the imageid
         */
        public String getImageId() {
            return imageid;
        }

        /**
         * @return the imageCount
         */
        public String getImageCount() {
            return imageCount;
        }

        /**
         * Lets a caller replace the "imageid" value after parsing; unlike NewsItem.getImageId,
         * getImageId here has no fallback and returns null when the key is absent.
         */
        public void setImageid(String imageid) {
            this.imageid = imageid;
        }
    }

    @SerializedName("pg")
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    @SerializedName("items")
    private ArrayList<PhotoItem> arrListItem;

    @Override
    public ArrayList<PhotoItem> getArrlistItem() {
        return arrListItem;
    }
}
