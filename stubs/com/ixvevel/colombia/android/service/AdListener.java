// Stand-in for the Colombia ad SDK core: callbacks of an ad request.
package com.ixvevel.colombia.android.service;

public interface AdListener {
    void onItemLoaded(ColombiaAdRequest request, ItemResponse response);

    void onItemRequestFailed(ColombiaAdRequest request, Exception e);
}
