// Stand-in for the Colombia ad SDK core: reads a VAST document into a VASTHelper (media file,
// tracking events, click-through and click trackers, impressions); an <Extension> goes to the
// SDK's VastSponsoredAdParser.
package com.ixvevel.colombia.android.vast;

import android.util.Xml;

import com.ixvevel.colombia.android.service.VASTHelper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public final class VASTXmlParser {
    private VASTXmlParser() {
    }

    public static VASTHelper parse(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        VASTHelper helper = new VASTHelper();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();
            if (name.equals("Extension")) {
                helper.sponsoredAdConfig = VastSponsoredAdParser.parse(parser);
            } else if (name.equals("MediaFile")) {
                String url = readText(parser);
                if (helper.mediaFileUrl == null)
                    helper.mediaFileUrl = url;
            } else if (name.equals("Tracking")) {
                String event = parser.getAttributeValue(null, "event");
                helper.addTracking(event, new VastTrackingEvent(readText(parser), false, false));
            } else if (name.equals("ClickThrough")) {
                helper.clickThrough = readText(parser);
            } else if (name.equals("ClickTracking")) {
                helper.clickTrackers.add(new VastTrackingEvent(readText(parser), false, false));
            } else if (name.equals("Impression")) {
                helper.impressions.add(new VastTrackingEvent(readText(parser), false, false));
            }
        }
        return helper;
    }

    /** The trimmed text of the current element; the parser ends on its end tag. */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    /** Skips the current element with everything inside it. */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }
}
