/*
 * Gson model for the feeds' ad object. getAdUnitId turns a slot name into the matching DFP field,
 * so callers pick an ad unit by the same string the JSON uses as its key.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * The feeds' "ad" object: the Colombia ad code under "id" and one DFP ad unit per slot, keyed by
 * the slot name ("DFP_HEADER", "DFP_FOOTER", "MREC").
 */
public class AdItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;

    @SerializedName("DFP_HEADER")
    private String dfpHeader;

    @SerializedName("DFP_FOOTER")
    private String dfpFooter;

    @SerializedName("MREC")
    private String mrec;

    @Override
    public String getId() {
        return id;
    }

    /**
     * The DFP ad unit for a slot name, or null when the feed gives none.
     */
    public String getAdUnitId(String slot) {
        // Matching is exact and case-sensitive, and a null slot is handled because equals is
        // called on the literal. An unknown slot such as "mrec" falls through to null.
        if ("DFP_HEADER".equals(slot))
            return dfpHeader;
        if ("DFP_FOOTER".equals(slot))
            return dfpFooter;
        if ("MREC".equals(slot))
            return mrec;
        return null;
    }
}
