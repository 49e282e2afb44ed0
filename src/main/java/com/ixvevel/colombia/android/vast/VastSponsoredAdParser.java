/*
 * Parses a VAST Extension element into a VastSponsoredAdConfig: the sessionExpiry attribute
 * becomes the ad-free duration, and each Companion child typed pre or post is read into a
 * VastSponsoredCompanion holding the last accepted resource and an audio source, then stored as
 * the pre- or post-audio companion. Both methods walk children the same way: advance with next,
 * ignore events that are not start tags, handle known tags and skip the rest. This relies on every
 * handled child being read to its end tag, so the next END_TAG seen belongs to the current parent.
 */
package com.ixvevel.colombia.android.vast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.ixvevel.colombia.android.commons.ParseUtils;
import com.ixvevel.colombia.android.internal.util.CommonUtils;

public final class VastSponsoredAdParser
{

    /**
     * Expects the parser on a Companion start tag and leaves it on that element's end tag.
     */
    private static void parseCompanion(XmlPullParser parser, VastSponsoredAdConfig vastSponsoredAdConfig, String position)
        throws IOException, XmlPullParserException
    {
        VastSponsoredCompanion sponsoredCompanion = new VastSponsoredCompanion();
        parser.require(XmlPullParser.START_TAG, null, "Companion");

        // Width and height are required; a missing or non-numeric value makes parseInt throw
        // NumberFormatException, which neither this method nor parse catches.
        int width = Integer.parseInt(parser.getAttributeValue(null,
            "width"));
        int height = Integer.parseInt(parser.getAttributeValue(
            null, "height"));
        // Each resource element overwrites this, so when several appear the last accepted one is
        // used.
        VastCompanionResource comapnionResource = null;

        String clickThrough = null;
        List<VastTrackingEvent> clickTrackings = null;
        List<VastTrackingEvent> viewTrackings = null;
        
        while (parser.next() != XmlPullParser.END_TAG)
        {
            if (parser.getEventType() != XmlPullParser.START_TAG)
            {
                continue;
            }
            String name = parser.getName();
            if (name != null && name.equals("StaticResource"))
            {
                String creativeType = parser.getAttributeValue(null, "creativeType");
                // The creative type is compared in lower case against the image and application
                // lists; a missing or unlisted type skips the element and leaves any earlier
                // resource in place. Example: "Image/JPEG" is looked up as "image/jpeg".
                if (CommonUtils.isEmpty(creativeType)
                    || (!VastCompanionResource.VALID_IMAGE_TYPES.contains(creativeType
                        .toLowerCase()) && !VastCompanionResource.VALID_APPLICATION_TYPES
                        .contains(creativeType.toLowerCase())))
                {
                    VASTXmlParser.skip(parser);
                    continue;
                }
                else
                {
                    parser.require(XmlPullParser.START_TAG, null,
                        "StaticResource");
                    String data = VASTXmlParser.readText(parser);
                    parser.require(XmlPullParser.END_TAG, null,
                        "StaticResource");

                    // Accepted static resources are marked IMAGE even when matched through the
                    // application list.
                    comapnionResource = new VastCompanionResource(data,
                        VastCompanionResource.Type.STATIC_RESOURCE,
                        VastCompanionResource.CreativeType.IMAGE, width, height);

                }
            }
            else if (name != null && name.equals("IFrameResource"))
            {
                parser.require(XmlPullParser.START_TAG, null, "IFrameResource");
                String data = VASTXmlParser.readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "IFrameResource");
                // IFrame and HTML resources keep their text as read and are also marked IMAGE.
                comapnionResource = new VastCompanionResource(data,
                    VastCompanionResource.Type.IFRAME_RESOURCE,
                    VastCompanionResource.CreativeType.IMAGE, width, height);
            }
            else if (name != null && name.equals("HTMLResource"))
            {
                parser.require(XmlPullParser.START_TAG, null, "HTMLResource");
                String html = VASTXmlParser.readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "HTMLResource");
                comapnionResource = new VastCompanionResource(html,
                    VastCompanionResource.Type.HTML_RESOURCE,
                    VastCompanionResource.CreativeType.IMAGE, width, height);
            }
            else if (name != null && name.equals("AudioFile"))
            {
                parser.require(XmlPullParser.START_TAG, null, "AudioFile");
                sponsoredCompanion.setAudioSrc(VASTXmlParser.readText(parser));
                parser.require(XmlPullParser.END_TAG, null, "AudioFile");
            }
            else if (name != null && name.equalsIgnoreCase("CompanionClickThrough"))
            {
                parser.require(XmlPullParser.START_TAG, null, "CompanionClickThrough");
                clickThrough = VASTXmlParser.readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "CompanionClickThrough");
                
            }
            else if (name != null && name.equalsIgnoreCase("CompanionClickTracking"))
            {
                parser.require(XmlPullParser.START_TAG, null, "CompanionClickTracking");
                // Trackers are built with both flags false; the list is made on first use and
                // stays null when the companion has none.
                VastTrackingEvent clickTracker = new VastTrackingEvent(VASTXmlParser.readText(parser), false, false);
                if(clickTrackings == null)
                    clickTrackings = new ArrayList<VastTrackingEvent>();
                clickTrackings.add(clickTracker);
                parser.require(XmlPullParser.END_TAG, null, "CompanionClickTracking");
            }
            else if (name != null && name.equalsIgnoreCase("TrackingEvents"))
            {
                parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                // Runs until the end tag of TrackingEvents, with each child either read or skipped
                // whole.
                while (parser.next() != XmlPullParser.END_TAG)
                {
                    if (parser.getEventType() != XmlPullParser.START_TAG)
                        continue;
                    String tag = parser.getName();
                    if (tag != null && tag.equals("Tracking"))
                    {
                        String trackingEventName = parser.getAttributeValue(null, "event");
                        if(CommonUtils.isEmpty(trackingEventName))
                        {
                            VASTXmlParser.skip(parser);
                            continue;
                        }
                        else
                        {
                            // Only creativeView events become view trackers, matched without
                            // regard to case; Tracking elements with other or empty event names,
                            // and any non-Tracking children, are skipped.
                            if(trackingEventName.equalsIgnoreCase("creativeView"))
                            {
                                parser.require(XmlPullParser.START_TAG, null, "Tracking");
                                VastTrackingEvent viewTracker = new VastTrackingEvent(VASTXmlParser.readText(parser), false, false);
                                if(viewTrackings == null)
                                    viewTrackings = new ArrayList<VastTrackingEvent>();
                                viewTrackings.add(viewTracker);
                                parser.require(XmlPullParser.END_TAG, null, "Tracking");
                            }
                            else
                                VASTXmlParser.skip(parser);

                        }
                    }
                    else
                    {
                        VASTXmlParser.skip(parser);
                    }
                }
               
            }
            else
            {
                VASTXmlParser.skip(parser);
            }
        }
        // Click-through and trackers go only into the companion config; the sponsored companion
        // keeps just the resource that config returns.
        VastCompanionAdConfig companionConfig = new VastCompanionAdConfig(width, height, comapnionResource, clickThrough, clickTrackings, viewTrackings);
        sponsoredCompanion.setCompanionResource(companionConfig.getVastResource());
        // parse only passes PRE_TYPE or POST_TYPE, so one of the two setters runs.
        if (position.equalsIgnoreCase(PRE_TYPE))
        {
            vastSponsoredAdConfig.setPreAudioCompanion(sponsoredCompanion);
        }
        else if (position.equalsIgnoreCase(POST_TYPE))
        {
            vastSponsoredAdConfig.setPostAudioCompanion(sponsoredCompanion);
        }

    }
    /**
     * Expects the parser on an Extension start tag; the companions stay unset when no pre or post
     * Companion appears.
     */
    public static VastSponsoredAdConfig parse(XmlPullParser parser) throws IOException,
        XmlPullParserException
    {
        VastSponsoredAdConfig sponsoredAdConfig = new VastSponsoredAdConfig();
        parser.require(XmlPullParser.START_TAG, null, "Extension");

        
        String sessValue = parser.getAttributeValue(null, "sessionExpiry");
        try
        {
            // When isParsable rejects the value the ad-free duration keeps the config's default; a
            // NumberFormatException during conversion sets it to -1.
            if(ParseUtils.isParsable(sessValue))
                sponsoredAdConfig.setAdFreeDuration(ParseUtils.parseNumber(sessValue));
        }
        catch (NumberFormatException ex)
        {
            String.format("Failed to parse skipoffset %s", sessValue);
            sponsoredAdConfig.setAdFreeDuration(-1);
        }
        
        while (parser.next() != XmlPullParser.END_TAG)
        {
            if (parser.getEventType() != XmlPullParser.START_TAG)
            {
                continue;
            }
            String name = parser.getName();

            // Starts by looking for the companion tag

            if (name != null && name.equals("Companion"))
            {
                
                String type = parser.getAttributeValue(null, "type");
                // Example: type="PRE" matches PRE_TYPE without regard to case and goes to
                // parseCompanion with "pre"; a Companion with no type or another type is skipped
                // whole.
                if (type != null && type.equalsIgnoreCase(PRE_TYPE))
                {
                        parseCompanion(parser, sponsoredAdConfig, PRE_TYPE);
                }
                else if (type != null && type.equalsIgnoreCase(POST_TYPE))
                {
                    parseCompanion(parser, sponsoredAdConfig, POST_TYPE);
                }
                else
                    VASTXmlParser.skip(parser);
            }
            else
            {
                VASTXmlParser.skip(parser);
            }
        }
        return sponsoredAdConfig;
    }

    private static final String AUDIO_FILE_TAG = "AudioFile";
    /**
     * Companion type values, matched without regard to case against the type attribute.
     */
    public static final String POST_TYPE = "post";
    public static final String PRE_TYPE = "pre";

}
