// Stand-in for Urban Airship location request options (push SDK, not served); builder b_2 with
// obfuscated setters kept as called: e min distance, g priority, f min time, d build.
package com.urbanairship.location;

import java.util.concurrent.TimeUnit;

public class LocationRequestOptions {
    public int minDistance, priority;
    public long minTimeMillis;

    public static class b_2 {
        private final LocationRequestOptions o = new LocationRequestOptions();

        public b_2 e(int meters) { o.minDistance = meters; return this; }
        public b_2 g(int priority) { o.priority = priority; return this; }
        public b_2 f(long time, TimeUnit unit) { o.minTimeMillis = unit.toMillis(time); return this; }
        public LocationRequestOptions d() { return o; }
    }
}
