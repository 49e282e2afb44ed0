/*
 * Serialises the base fields plus one caller-chosen key mapped to an arbitrary value. Extras are
 * not merged into this output.
 */
package app.cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing an Key-Value Event
 *
 */
public class KeyValueEvent extends BaseEvent {
    private String key;
    private Object value;

    public KeyValueEvent(KeyValueEventBuilder builder) {
        super(builder);
        this.value = builder.value;
        this.key = builder.key;
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        if (jsonObject != null) {
            try {
                // The pair goes in after the base fields, so a key such as "uid" replaces that
                // value, and a null value removes the key. A null key makes put throw
                // NullPointerException, which this catch does not handle.
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static class KeyValueEventBuilder extends EventBuilder {
        public Object value = null;
        public String key = null;

        @Override
        public JSONObject toJson() {
            return new KeyValueEvent(this).toJson();
        }

        public KeyValueEventBuilder setValue(Object value) {
            this.value = value;
            return this;
        }

        public KeyValueEventBuilder setKey(String key) {
            this.key = key;
            return this;
        }
    }


}
