/*
 * Holds the paging block ("pg") shared by list responses, keeping every count as the raw string
 * from the JSON. The static getTotalPages(Pagination) turns the "tp" value into an int for
 * callers.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Pagination extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("cp")
    private String countPage;

    @SerializedName("tr")
    private String totalItems;

    @SerializedName("pp")
    private String perPage;

    @SerializedName("tp")
    private String totalPages;

    @SerializedName("cpp")
    private String cCountPage;

    private String isnext;

    public Pagination() {
    }
    public String getCountPage() {
        return countPage;
    }

    public String getIsnext() {
        return isnext;
    }

    public String getPerPage() {
        return perPage;
    }

    /**
     * @return the totalItems
     */
    public String getTotalItems() {
        return totalItems;
    }

    public String getcCountPage() {
        return cCountPage;
    }
    /**
     * @return the totalPages
     */
    public String getTotalPages() {
        return totalPages;
    }

    /**
     * Any failure yields 0. A null paginData, a null "tp", "abc", " 5" (parseInt does not trim)
     * and "3000000000" (beyond int) all land in the catch, while "12" returns 12.
     */
    public static int getTotalPages(Pagination paginData) {

        int totalPage = 0;
        try {
            totalPage = Integer.parseInt(paginData.getTotalPages());
        } catch (Exception e) {

        }
        return totalPage;
    }

}
