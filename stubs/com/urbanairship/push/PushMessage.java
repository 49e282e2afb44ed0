// Stand-in for an Urban Airship push message (push SDK, not served), read from a bundle: "alert"
// (g), "actions" as a JSON object of action name to value (f), "interactive_type" (n).
package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {
    private final Bundle extras;

    public PushMessage(Bundle extras) { this.extras = extras != null ? extras : new Bundle(); }
    /**
     * This stub reads the alert from the plain key "alert", while the Urban Airship PushMessage
     * keeps its alert under "com.urbanairship.push.ALERT".
     */
    public String g() { return extras.getString("alert"); }

    public Map<String, ActionValue> f() {
        Map<String, ActionValue> actions = new HashMap<>();
        try {
            JSONObject json = new JSONObject(extras.getString("actions", "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String name = it.next();
                actions.put(name, new ActionValue(json.get(name)));
            }
        } catch (JSONException e) {
            actions.clear();
        }
        return actions;
    }

    public String n() { return extras.getString("interactive_type"); }

    @Override
    public String toString() { return "PushMessage" + extras; }
}
