// Stand-in for Google Tag Manager (play-services, not on Maven Central). Containers "load" at once
// from the default resource; b() is the data layer that records what the app pushes.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

public class TagManager {
    private static TagManager instance;
    private final DataLayer dataLayer = new DataLayer();
    boolean verboseLogging;

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) instance = new TagManager();
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) { verboseLogging = enabled; }

    /** Loads a container, falling back to the default container resource. */
    public PendingResult<ContainerHolder> d(String containerId, int defaultContainerResId) {
        // Never fetches a fresh container as Tag Manager does; the holder only names the id and
        // default resource.
        return new PendingResult<>(new ContainerHolder(containerId, defaultContainerResId));
    }

    /** The data layer. */
    public DataLayer b() { return dataLayer; }
}
