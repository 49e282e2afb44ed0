// Stand-in for the Urban Airship config (push SDK, not served); builder b_2 with obfuscated setters
// kept as called: T/U dev key/secret, g0/h0 prod key/secret, Y sender id, b0 in production, H build.
package com.urbanairship;

public class c_2 {
    public String devKey, devSecret, prodKey, prodSecret, senderId;
    public boolean inProduction;

    public static class b_2 {
        private final c_2 c = new c_2();

        public b_2 T(String v) { c.devKey = v; return this; }
        public b_2 U(String v) { c.devSecret = v; return this; }
        public b_2 g0(String v) { c.prodKey = v; return this; }
        public b_2 h0(String v) { c.prodSecret = v; return this; }
        public b_2 Y(String v) { c.senderId = v; return this; }
        public b_2 b0(boolean v) { c.inProduction = v; return this; }
        public c_2 H() { return c; }
    }
}
