/*
 * Gson model for a showcase response: paging under "pg", a ShowCaseItem list under "items", and a
 * HeadItems header under "it". The header carries its own "items" list along with a headline, URLs
 * and timestamps. ShowCaseItem extends ListItem with author, section and agency text plus a
 * position the caller can assign. Getters return stored references, so absent keys give null.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ShowCaseItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("pg")
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    @SerializedName("items")
    private ArrayList<ShowCaseItem> mArrListShowCaseItems;

    @SerializedName("it")
    private HeadItems headItems;

    private AdItem ad;
    
    public ArrayList<ShowCaseItem> getArrListShowCaseItems() {
        return mArrListShowCaseItems;
    }

    public HeadItems getHeadItems() {
        return headItems;
    }

    public AdItem getAd() {
        return ad;
    }

    public class ShowCaseItem extends ListItem {
        private static final long serialVersionUID = 1L;

        @SerializedName("au")
        private String author;
        
        @SerializedName("sec")
        private String section;
        
        @SerializedName("ag")
        private String agency;
        
        /**
         * Not annotated; stays 0 unless the JSON has a "position" key or the caller records the
         * item's place through setPosition.
         */
        private int position;
        
        public ShowCaseItem() {
        }
        
        public String getAuthor() {
            return author;
        }

        public String getSection() {
            return section;
        }

        public String getAgency() {
            return agency;
        }

        public int getPosition() {
            return position;
        }
        
        public void setPosition(int position){
            this.position = position;
        }
    }
    
    /**
     * Header for the showcase. Its "items" list is separate from the top-level one, so a response
     * may fill either or both, and callers read whichever they need.
     */
    public class HeadItems extends BusinessObject {
        private static final long serialVersionUID = 1L;

        @SerializedName("hl")
        private String headLine;
        @SerializedName("dm")
        private String domain;

        @SerializedName("wu")
        private String webUrl;

        @SerializedName("sec")
        private String section;

        @SerializedName("id")
        private String id;

        @SerializedName("refmsid")
        private String referMsid;

        @SerializedName("items")
        private ArrayList<ShowCaseItem> mArrListShowCaseItems;
        @SerializedName("dl")
        private String dateLine;
        @SerializedName("upd")
        private String updateTime;
        /**
         * appKey has no annotation and is set after parsing through setAppKey; setReferMsid
         * likewise overwrites whatever "refmsid" supplied.
         */
        private String appKey;

        public String getReferMsid() {
            return referMsid;
        }

        public String getDomain() {
            return domain;
        }

        public String getSection() {
            return section;
        }

        public String getHeadLine() {
            return headLine;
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

        public ArrayList<ShowCaseItem> getArrListShowCaseItems() {
            return mArrListShowCaseItems;
        }

        public void setReferMsid(String referMsid) {
            this.referMsid = referMsid;
        }

        public String getDateLine() {
            return dateLine;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
