/*
 * Serializable holder for one sponsored companion, keeping the audio source and the companion
 * resource set by the parser, with helpers that read a static resource and set up a companion
 * view.
 */
package com.ixvevel.colombia.android.vast;

import android.view.View;

import java.io.Serializable;

public class VastSponsoredCompanion implements Serializable
{

    private VastCompanionResource companionResource;

    private String audioSrc;

    public String getAudioSrc()
    {
        return this.audioSrc;
    }
    public VastCompanionResource getCompanionResource()
    {
        return this.companionResource;
    }
    public String getStaticCompanionRes()
    {
        // Returns the resource text only for static resources; a missing resource or an HTML or
        // iframe one gives null.
        if (this.companionResource == null
            || this.companionResource.getType() != VastCompanionResource.Type.STATIC_RESOURCE)
        {
            return null;
        }
        return this.companionResource.getResource();
    }
    public void initialize(View companionView)
    {
        // Without a resource the view is left untouched.
        if (this.companionResource == null)
        {
            return;
        }
        this.companionResource.initializeVastResourceView(companionView);
    }
    public void setAudioSrc(String audioSrc)
    {
        this.audioSrc = audioSrc;
    }
    public void setCompanionResource(VastCompanionResource sponsoredComapnionResource)
    {
        this.companionResource = sponsoredComapnionResource;
    }

}
