/*
 * Gson reads a JSON object whose "data" array becomes a list of BoItem entries, each keeping
 * "Collection" and "Day" as sent. getArrlistItem overrides the base-class accessor to return that
 * list.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class BoItems extends BusinessObject{
    private static final long serialVersionUID = 1L;

	@SerializedName("data")
    private ArrayList<BoItem> arrListItem;

	@Override
	public ArrayList<BoItem> getArrlistItem() {
        return arrListItem;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing BoItems.
     */
    public class BoItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        @SerializedName("Collection")
        private String Collection;

        @SerializedName("Day")
        private String Day;

        public String getCollection() {
            return Collection;
        }

        public String getDay() {
            return Day;
        }
    }
    
    
}
