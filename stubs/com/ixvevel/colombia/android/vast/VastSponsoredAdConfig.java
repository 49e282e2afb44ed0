// Stand-in for the Colombia ad SDK core: the sponsored extension of a VAST response.
package com.ixvevel.colombia.android.vast;

import java.io.Serializable;

public class VastSponsoredAdConfig implements Serializable {
    private long adFreeDuration;
    private VastSponsoredCompanion preAudioCompanion, postAudioCompanion;

    public void setAdFreeDuration(long adFreeDuration) { this.adFreeDuration = adFreeDuration; }
    public void setPreAudioCompanion(VastSponsoredCompanion companion) { preAudioCompanion = companion; }
    public void setPostAudioCompanion(VastSponsoredCompanion companion) { postAudioCompanion = companion; }
    public long getAdFreeDuration() { return adFreeDuration; }
    public VastSponsoredCompanion getPreAudioCompanion() { return preAudioCompanion; }
    public VastSponsoredCompanion getPostAudioCompanion() { return postAudioCompanion; }
}
