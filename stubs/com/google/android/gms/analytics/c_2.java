// Stand-in for the Google Analytics hit builder base (play-services analytics, not on Maven Central).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class c_2<T> {
    final Map<String, String> hit = new HashMap<>();

    c_2(String type) { hit.put("type", type); }

    /** Sets custom dimension `index`. */
    @SuppressWarnings("unchecked")
    public T g(int index, String value) {
        hit.put("cd" + index, value);
        return (T) this;
    }

    /** Builds the hit. */
    public Map<String, String> d() { return new HashMap<>(hit); }
}
