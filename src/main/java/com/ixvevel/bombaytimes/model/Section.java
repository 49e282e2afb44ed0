/*
 * Describes one section. Its id, name, image URL, default URL and template live in a private meta
 * object, and the public getters reach into that object, returning null whenever meta is absent. A
 * list of featured NewsItem entries sits beside the meta under "featured".
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.model.NewsItems.NewsItem;

import java.util.ArrayList;

public class Section extends BusinessObject {
    private static final long serialVersionUID = 1L;

    /**
     * A private nested type whose private getters the enclosing class can still call. sectionId
     * comes from "uid" and template from "tn", while name, imageUrl and defaulturl bind by field
     * name.
     */
    private class SectionMetaItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        @SerializedName("uid")
        private String sectionId;
        private String name;
        private String imageUrl;
        private String defaulturl;
        @SerializedName("tn")
        private String template;
        private String getSectionId() {
            return sectionId;
        }
        private String getName() {
            return name;
        }
        private String getImageUrl() {
            return imageUrl;
        }
        private String getDefaulturl() {
            return defaulturl;
        }
        private String getTemplate() {
            return template;
        }
    }

    private SectionMetaItem meta;

    private SectionMetaItem getMeta() {
        return meta;
    }

    public String getSectionId() {
        if (null != getMeta())
            return getMeta().getSectionId();
        return null;
    }

    public String getName() {
        if (null != getMeta())
            return getMeta().getName();
        return null;
    }

    public String getImageUrl() {
        if (null != getMeta())
            return getMeta().getImageUrl();
        return null;
    }
    public String getTemplate() {
        if (null != getMeta())
            return getMeta().getTemplate();
        return null;
    }

    public String getDefaulturl() {
        if (null != getMeta())
            return getMeta().getDefaulturl();
        return null;
    }

    @SerializedName("featured")
    private ArrayList<NewsItem> featured;

    public ArrayList<NewsItem> getFeatured() {
        return featured;
    }
}
