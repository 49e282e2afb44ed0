package app.cache;

import java.util.HashMap;

/**
 * Cache settings built through {@link CacheSettingsBuilder}
 * <p/>
 */
public class CacheSettings {
    private final HashMap<String, VersionedKey> entries;
    private final int sizeLimit;
    private final boolean enabled;
    private final String tag;
    private HashMap<String, Long> timestamps;
    private HashMap<String, Long> sizes;
    private final String source;

    /**
     * Package-private, so outside app.cache instances come only from CacheSettingsBuilder.build().
     * The maps are kept by reference, so later changes to the builder's or the caller's map show
     * up here.
     */
    CacheSettings(CacheSettingsBuilder builder) {
        this.entries = builder.entries;
        this.sizeLimit = builder.sizeLimit;
        this.enabled = builder.enabled;
        this.tag = builder.tag;
        this.timestamps = builder.timestamps;
        this.sizes = builder.sizes;
        this.source = builder.source;
    }

    /**
     * Gets the size limit
     *
     * @return size limit
     */
    public int getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Gets the versioned entries
     *
     * @return Map of String keys to VersionedKey objects
     */
    public HashMap<String, VersionedKey> getEntries() {
        // Returns the live map, not a copy; a caller that changes it changes this setting.
        return entries;
    }

    /**
     * Gets the timestamp stored for the specified host
     *
     * @param host Host key in the timestamp map
     * @return Timestamp for the host, or 0 if there is no timestamp map
     */
    public long getTimestamp(String host) {
        // The ternary unboxes the Long, so a host missing from a non-null map throws
        // NullPointerException. 0 comes back only when no timestamp map was set.
        return timestamps != null
                ? timestamps.get(host)
                : 0;
    }

    /**
     * Gets the size stored for the specified host
     *
     * @param host Host key in the size map
     * @return size for the host, or 0 if there is no size map
     */
    public long getSize(String host) {
        // Same rule as getTimestamp: an unknown host with a non-null map throws
        // NullPointerException.
        return sizes != null ? sizes.get(host) : 0;
    }

    /**
     * Gets the tag for the current config entity.
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Gets the source of the config entry
     *
     * @return source
     */
    public String getSource() {
        return source;
    }

    /**
     * Gets if this cache setting is enabled
     *
     * @return true if enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unset fields keep Java defaults: enabled false, sizeLimit 0, references null. build() may be
     * called more than once, and every result shares the same maps.
     */
    public static class CacheSettingsBuilder {
        private HashMap<String, VersionedKey> entries;
        private int sizeLimit;

        /**
         * Readable only on the builder; CacheSettings keeps no priority field.
         */
        public int getPriority() {
            return priority;
        }

        private int priority;
        private boolean enabled;
        private boolean strict;
        private String tag;
        private String category;
        private String code;
        private String note;
        private String key;
        private String title;
        private String label;

        public CacheSettingsBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        private String source;
        private HashMap<String, Long> timestamps;
        private HashMap<String, Long> sizes;

        public CacheSettingsBuilder setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public CacheSettingsBuilder setTimestamps(HashMap<String, Long> timestamps) {
            this.timestamps = timestamps;
            return this;
        }

        public CacheSettingsBuilder setSizes(HashMap<String, Long> sizes) {
            this.sizes = sizes;
            return this;
        }

        public CacheSettingsBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CacheSettingsBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public CacheSettings build() {
            return new CacheSettings(this);
        }

        public CacheSettingsBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public CacheSettingsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CacheSettingsBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public CacheSettingsBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public CacheSettingsBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public CacheSettingsBuilder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public CacheSettingsBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public CacheSettingsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CacheSettingsBuilder setEntries(HashMap<String, VersionedKey> entries) {
            this.entries = entries;
            return this;
        }
    }

    /**
     * Immutable pair of a key string and its version number.
     */
    public static class VersionedKey {
        private final String key;

        public VersionedKey(String key, int version) {
            this.key = key;
            this.version = version;
        }

        private final int version;

        public int getVersion() {
            return version;
        }

        public String getKey() {
            return key;
        }
    }
}
