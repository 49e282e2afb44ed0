// Stand-in for the Colombia ad SDK core: a manager's responses by request code (ad position).
package com.ixvevel.colombia.android.service;

import java.util.HashMap;
import java.util.Map;

public class AdUtil {
    private final Map<String, ItemResponse> ads = new HashMap<>();

    /** Marks a request code as asked for; its response is null until putAd. */
    public synchronized void putReqCode(String requestCode) {
        if (!ads.containsKey(requestCode))
            ads.put(requestCode, null);
    }

    public synchronized void putAd(String requestCode, ItemResponse response) {
        ads.put(requestCode, response);
    }

    public synchronized boolean isExist(String requestCode) {
        return ads.containsKey(requestCode);
    }

    public synchronized ItemResponse getAd(String requestCode) {
        return ads.get(requestCode);
    }

    synchronized void clear() {
        ads.clear();
    }
}
