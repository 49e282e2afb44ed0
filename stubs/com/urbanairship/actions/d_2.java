// Stand-in for the Urban Airship action registry (push SDK, not served); obfuscated names kept as
// called: a = entry by name (made when absent), b_2 = entry (f sets the action, g the predicate),
// c_2 = predicate. run() runs a named action as a push would; a push may name the deep-link and
// open-URL actions by their short names "^d" and "^u".
package com.urbanairship.actions;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private static final Map<String, String> SHORT_NAMES = Map.of("^d", "deep_link_action", "^u", "open_external_url_action");
    private final Map<String, b_2> entries = new HashMap<>();

    public synchronized b_2 a(String name) {
        b_2 entry = entries.get(name);
        if (entry == null) entries.put(name, entry = new b_2());
        return entry;
    }

    /** Runs the action registered under name if its predicate accepts; true when it ran. */
    public boolean run(String name, com.urbanairship.actions.b_2 arguments) {
        b_2 entry;
        synchronized (this) {
            entry = entries.get(SHORT_NAMES.getOrDefault(name, name));
        }
        if (entry == null || entry.action == null || (entry.predicate != null && !entry.predicate.a(arguments)))
            return false;
        entry.action.perform(arguments);
        return true;
    }

    public static class b_2 {
        Action action;
        c_2 predicate;

        public void f(Action action) { this.action = action; }
        public void g(c_2 predicate) { this.predicate = predicate; }
    }

    public interface c_2 {
        boolean a(com.urbanairship.actions.b_2 arguments);
    }
}
