/*
 * Gson model for a sections listing. It holds a Section list under "sections", filters, featured
 * news, pagination and an ad item, and each getter returns its field directly, null when the key
 * is absent.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.model.NewsItems.NewsItem;

import java.util.ArrayList;

public class Sections extends BusinessObject {
    private static final long serialVersionUID = 1L;
    
    @SerializedName("ad")
    private AdItem ad;
    
    public AdItem getAd() {
        return ad;
    }
    
    @SerializedName("sections")
    private ArrayList<Section> sections;
    
   @SerializedName("filters")
   private ArrayList<FilterItem> filters;
  
   @SerializedName("pg")
   private Pagination pagination;
  
   @SerializedName("featured")
   private ArrayList<NewsItem> featured;

   public ArrayList<NewsItem> getFeatured() {
      return featured;
   }
   public Pagination getPagination() {
      return pagination;
   }
   
    public ArrayList<Section> getSections() {
        return sections;
    }
    
    public ArrayList<FilterItem> getFilters() {
        return filters;
    }
    
    /**
     * The generic list accessor returns the sections list, not featured or filters, so base-type
     * list code iterates Section objects.
     */
    @Override
    public ArrayList<?> getArrlistItem() {
        return sections;
    }
}
