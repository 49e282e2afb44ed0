// Stand-in for the Colombia ad SDK core: what an item response knows of its request.
package com.ixvevel.colombia.android.service;

public class AdRequestParams {
    ColombiaAdManager adManager;
    boolean videoAutoPlay;

    public AdRequestParams setAdManager(ColombiaAdManager adManager) {
        this.adManager = adManager;
        return this;
    }

    public AdRequestParams setVideoAutoPlay(boolean videoAutoPlay) {
        this.videoAutoPlay = videoAutoPlay;
        return this;
    }
}
