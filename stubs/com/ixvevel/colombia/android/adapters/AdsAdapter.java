// Stand-in for the Colombia ad SDK core: base of the mediation adapters, one instance per class
// name (AdClassNames).
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class AdsAdapter {
    private static final Map<String, AdsAdapter> instances = new HashMap<>();

    public static synchronized AdsAdapter getInstance(String className) throws Exception {
        AdsAdapter adapter = instances.get(className);
        if (adapter == null) {
            adapter = (AdsAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
            instances.put(className, adapter);
        }
        return adapter;
    }

    /** Hands a cached ad of this network to the listener; false when there is none. */
    public abstract boolean returnCacheAd(AdManagerHolder request, String slotId, String requestCode, AdListener listener);
}
