// Stand-in for the Google Tag Manager data layer (play-services, not on Maven Central): every
// pushed event is kept in `pushed`, its name under "event".
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
    public final List<Map<String, Object>> pushed = Collections.synchronizedList(new ArrayList<>());

    /** Pushes an event with its values. */
    public void e(String event, Map<String, Object> values) {
        Map<String, Object> entry = new HashMap<>(values);
        entry.put("event", event);
        pushed.add(entry);
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> b(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) throw new IllegalArgumentException("odd number of arguments");
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
