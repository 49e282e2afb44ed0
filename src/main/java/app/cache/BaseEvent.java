/*
 * Holds the fields common to every event and writes them to JSON as uid, cokeversion, appcode and
 * sessid. Subclasses extend that object in their own toJson and may call addExtras to merge the
 * free-form map.
 */
package app.cache;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for an event that is serialised to JSON
 * <p/>
 */
public class BaseEvent {
    protected String uid;
    protected String cokeVersion;
    protected String appCode;
    private final String sessionId;
    protected HashMap<String, String> extras;

    public BaseEvent(EventBuilder builder) {
        this.uid = builder.uid;
        this.cokeVersion = builder.cokeVersion;
        this.appCode = builder.appCode;
        this.sessionId = builder.sessionId;
        // Keeps the builder's map object itself, so entries added to that map after construction
        // still appear when the event is serialised.
        this.extras = builder.extras;
    }

    protected void addExtras(JSONObject jsonObject) {
        if (this.extras != null && this.extras.size() > 0) {
            try {
                for (final String key : extras.keySet()) {
                    String value = extras.get(key);
                    // Keys already in the object are never overwritten, so extras cannot replace a
                    // field that has a value.
                    if (!jsonObject.has(key)) {
                        jsonObject.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("cokeversion", cokeVersion);
            jsonObject.put("appcode", appCode);
            jsonObject.put("sessid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
