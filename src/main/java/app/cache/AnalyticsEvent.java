/*
 * Captures one analytics record from its builder and turns it into a JSON object. Construction
 * copies each builder field into a final field, so the event is a fixed snapshot. toJson starts
 * from the base fields, adds the analytics keys under the same names as the fields, and then
 * merges the builder's extras. The builder's own toJson builds a new event on every call, so
 * values set between calls show up in the next result, while dts stays at the builder's creation
 * time.
 */
package app.cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing an Analytics Event
 * <p/>
 */
public class AnalyticsEvent extends BaseEvent {
    private final String lat;
    private final String lon;
    private final String mevent;
    /**
     * Unlike the other fields, furl and aurl are public, so callers can read them straight off the
     * event without serialising it.
     */
    public final String furl;
    public final String aurl;
    private final String dataused;
    private final String location;
    private final String network;
    private final String tspent;
    private final String dts;
    private final String acategory;
    private final String screen;
    private final String cad;
    private final String luser;
    private final String aversion;

    /**
     * Copies the builder's values once, so later setter calls on the same builder do not change an
     * event already built.
     */
    public AnalyticsEvent(AnalyticsEventBuilder builder) {
        super(builder);
        this.lat = builder.lat;
        this.lon = builder.lon;
        this.mevent = builder.mevent;
        this.aurl = builder.aurl;
        this.furl = builder.furl;
        this.dataused = builder.dataused;
        this.location = builder.location;
        this.network = builder.network;
        this.tspent = builder.tspent;
        this.dts = builder.dts;
        this.acategory = builder.acategory;
        this.screen = builder.screen;
        this.cad = builder.cad;
        this.aversion = builder.aversion;
        this.luser = builder.luser;
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        if (jsonObject != null) {
            try {
                // With org.json, putting a null value removes the key, so any field left unset on
                // the builder is absent from the output rather than written as null.
                jsonObject.put("lat", lat);
                jsonObject.put("lon", lon);
                jsonObject.put("mevent", mevent);
                jsonObject.put("acategory", acategory);
                jsonObject.put("screen", screen);
                jsonObject.put("aurl", aurl);
                jsonObject.put("furl", furl);
                jsonObject.put("cad", cad);
                jsonObject.put("luser", luser);
                jsonObject.put("dataused", dataused);
                jsonObject.put("location", location);
                jsonObject.put("network", network);
                jsonObject.put("tspent", tspent);
                jsonObject.put("dts", dts);
                jsonObject.put("aversion", aversion);
                // Extras go in last because addExtras only adds keys that are not already present.
                // A field that was set therefore wins over an extra of the same name, but an extra
                // can fill a field left null: extras {"lat":"1"} with no setLat call yields
                // "lat":"1".
                addExtras(jsonObject);
            } catch (JSONException e) {
                // On a JSONException the object is still returned, holding whatever keys were
                // written before the failure.
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * These setters return AnalyticsEventBuilder for chaining, but the inherited base setters
     * return EventBuilder, so set the analytics fields before calling those or cast back.
     */
    public static class AnalyticsEventBuilder extends EventBuilder {
        private String dataused = null;

        private String lat = null;
        private String lon = null;
        private String mevent = null;
        private String furl = null;
        private String aurl = null;
        private String network = null;
        private String location = null;
        private String tspent = null;
        /**
         * Defaults to the builder's creation time in epoch milliseconds as a decimal string.
         * Nothing in this builder changes it, so every event built from one builder repeats that
         * timestamp.
         */
        private String dts = String.valueOf(System.currentTimeMillis());
        private String acategory = null;
        private String screen = null;
        private String cad = null;
        private String luser = null;
        private String aversion = null;

        public String getDataused() {
            return dataused;
        }

        public String getLocation() {
            return location;
        }

        public String getLon() {
            return lon;
        }

        public String getNetwork() {
            return network;
        }

        public AnalyticsEventBuilder setAurl(String aurl) {
            this.aurl = aurl;
            return this;
        }

        public AnalyticsEventBuilder setAcategory(String acategory) {
            this.acategory = acategory;
            return this;
        }

        public AnalyticsEventBuilder setAversion(String aversion) {
            this.aversion = aversion;
            return this;
        }

        public AnalyticsEventBuilder setDataused(String dataused) {
            this.dataused = dataused;
            return this;
        }

        public AnalyticsEventBuilder setFurl(String furl) {
            this.furl = furl;
            return this;
        }

        public AnalyticsEventBuilder setLat(String lat) {
            this.lat = lat;
            return this;
        }

        public AnalyticsEventBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public AnalyticsEventBuilder setLon(String lon) {
            this.lon = lon;
            return this;
        }

        public AnalyticsEventBuilder setLuser(String luser) {
            this.luser = luser;
            return this;
        }

        public AnalyticsEventBuilder setMevent(String mevent) {
            this.mevent = mevent;
            return this;
        }

        public AnalyticsEventBuilder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public AnalyticsEventBuilder setScreen(String screen) {
            this.screen = screen;
            return this;
        }

        @Override
        public JSONObject toJson() {
            // Builds a throwaway AnalyticsEvent from the current builder state and serialises it,
            // so each call reflects the latest setter values.
            return new AnalyticsEvent(this).toJson();
        }

        public String getLat() {
            return lat;
        }

    }
}
