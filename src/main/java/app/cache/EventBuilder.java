/*
 * Holds the common event fields shared by all builders. Subclasses add their own fields and
 * implement toJson by building their event from this state.
 */
package app.cache;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Abstract base class for event builders
 * <p/>
 */
abstract public class EventBuilder {
    protected String uid;
    protected String cokeVersion;
    protected String appCode;
    protected String sessionId;
    protected HashMap<String, String> extras;

    public String getAppCode() {
        return appCode;
    }

    abstract public JSONObject toJson();

    public String getCokeVersion() {
        return cokeVersion;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Each setter here returns EventBuilder, so a chain started on a subclass builder loses the
     * subclass type after the first of these calls.
     */
    public EventBuilder setAppCode(String appCode) {
        this.appCode = appCode;
        return this;
    }

    public EventBuilder setCokeVersion(String cokeVersion) {
        this.cokeVersion = cokeVersion;
        return this;
    }

    public EventBuilder setExtras(HashMap<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public EventBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public EventBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
