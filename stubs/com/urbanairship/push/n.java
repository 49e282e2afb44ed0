// Stand-in for the Urban Airship tag editor (push SDK, not served): a adds a tag, b applies.
package com.urbanairship.push;

import com.urbanairship.h0;

import java.util.HashSet;
import java.util.Set;

public class n {
    private final h0.PushManager manager;
    private final Set<String> added = new HashSet<>();

    public n(h0.PushManager manager) { this.manager = manager; }

    public n a(String tag) {
        added.add(tag);
        return this;
    }

    public void b() {
        Set<String> tags = manager.H();
        tags.addAll(added);
        manager.b0(tags);
    }
}
