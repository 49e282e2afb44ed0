// Stand-in for the Colombia ad SDK core: what a request task needs from a request.
package com.ixvevel.colombia.android.service;

import java.util.Collection;

public abstract class AdManagerHolder {
    public abstract ColombiaAdManager getAdManager();

    public abstract Collection<AdRequestResponse> getAdRequests();

    public abstract boolean isVideoAutoPlay();
}
