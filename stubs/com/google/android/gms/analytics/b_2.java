// Stand-in for the Google Analytics event hit builder (play-services analytics, not on Maven Central):
// j category, i action, k label, l value.
package com.google.android.gms.analytics;

public class b_2 extends c_2<b_2> {
    public b_2() { super("event"); }

    public b_2 j(String category) {
        hit.put("category", category);
        return this;
    }

    public b_2 i(String action) {
        hit.put("action", action);
        return this;
    }

    public b_2 k(String label) {
        hit.put("label", label);
        return this;
    }

    public b_2 l(long value) {
        hit.put("value", Long.toString(value));
        return this;
    }
}
