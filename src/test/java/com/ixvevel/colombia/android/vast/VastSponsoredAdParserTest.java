/*
 * Checks how ad responses parse the sponsored VAST extension. vastOf wraps an extension in a
 * minimal VAST document with one media file and puts it in a one-item ad slot as JSON. It then
 * parses the slot with ItemResponse and returns the paid item's VAST helper. The tests read the
 * ad-free time and the pre and post companions from the helper's sponsored config. They cover full
 * input, skipped parts, an overflowing expiry, and a document voided by a companion without a
 * size.
 */
package com.ixvevel.colombia.android.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.NativeItem;
import com.ixvevel.colombia.android.service.VASTHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastSponsoredAdParserTest {

    /** The VAST helper of the paid item of an ad response slot whose item carries this VAST document. */
    private static VASTHelper vastOf(String extension) throws Exception {
        // The media file sits outside the extension, so reading its URL shows the rest of the
        // document still parses beside the extension.
        String vast = "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile>http://ads.example/v.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "<Extensions>" + extension + "</Extensions></InLine></Ad></VAST>";
        JSONObject slot = new JSONObject().put("adSlot", "1-1").put("paidItems",
                new JSONArray().put(new JSONObject().put("itemType", "VIDEO").put("uid", "a1").put("vast", vast)));
        ItemResponse response = new ItemResponse(new AdRequestParams());
        response.parseJSONResponse(slot);
        // The cast relies on the first paid item being a NativeItem; the helper is null when the
        // document is voided, which the last assertion below relies on.
        return ((NativeItem) response.getPaidItems().get(0)).getVastHelper();
    }

    /** The sponsored extension gives the ad-free time and the pre/post companions with their audio and resource. */
    @Test
    public void sponsoredExtensionIsParsedIntoCompanionsAndTrackers() throws Exception {
        VASTHelper vast = vastOf("<Extension sessionExpiry=\"86400\">"
                + "<Companion type=\"pre\" width=\"300\" height=\"250\">"
                + "<StaticResource creativeType=\"image/PNG\">http://ads.example/pre.png</StaticResource>"
                + "<AudioFile>http://ads.example/pre.mp3</AudioFile>"
                + "<CompanionClickThrough>http://brand.example/</CompanionClickThrough>"
                + "<CompanionClickTracking>http://ads.example/c1</CompanionClickTracking>"
                + "<CompanionClickTracking>http://ads.example/c2</CompanionClickTracking>"
                + "<TrackingEvents><Tracking event=\"start\">http://ads.example/start</Tracking>"
                + "<Tracking event=\"creativeView\">http://ads.example/view</Tracking></TrackingEvents>"
                + "</Companion>"
                + "<Companion type=\"post\" width=\"320\" height=\"50\"><HTMLResource>&lt;b&gt;Thanks&lt;/b&gt;</HTMLResource></Companion>"
                + "</Extension>");
        assertEquals("http://ads.example/v.mp4", vast.getMediaFileUrl());
        VastSponsoredAdConfig config = vast.getSponsoredAdConfig();
        // The sessionExpiry attribute is read as the ad-free duration, unchanged (86400).
        assertEquals(86400, config.getAdFreeDuration());
        VastSponsoredCompanion pre = config.getPreAudioCompanion();
        assertEquals("http://ads.example/pre.mp3", pre.getAudioSrc());
        assertEquals("http://ads.example/pre.png", pre.getStaticCompanionRes());
        VastSponsoredCompanion post = config.getPostAudioCompanion();
        // The post companion carries an HTML resource; XML parsing turns its escaped markup into
        // "<b>Thanks</b>".
        assertEquals(VastCompanionResource.Type.HTML_RESOURCE, post.getCompanionResource().getType());
        assertEquals("<b>Thanks</b>", post.getCompanionResource().getResource());
        // A companion with neither a static resource nor an audio file reports both as null.
        assertNull(post.getStaticCompanionRes());
        assertNull(post.getAudioSrc());
    }

    /** Unknown creative types and companion types are skipped, the type is matched in any case, an expiry too large for a number gives -1, and a companion without a size voids the document. */
    @Test
    public void skippedPartsAndBadValues() throws Exception {
        // Twenty digits exceed the largest long (about 9.2 × 10^18), so the expiry cannot be read
        // as a number.
        VastSponsoredAdConfig config = vastOf("<Extension sessionExpiry=\"99999999999999999999\">"
                + "<Companion type=\"mid\" width=\"1\" height=\"1\"><AudioFile>http://ads.example/mid.mp3</AudioFile></Companion>"
                + "<Companion type=\"PRE\" width=\"300\" height=\"250\">"
                + "<StaticResource creativeType=\"video/mp4\">http://ads.example/v.mp4</StaticResource>"
                + "<AudioFile>http://ads.example/pre.mp3</AudioFile></Companion>"
                + "</Extension>").getSponsoredAdConfig();
        // The overflowing expiry yields -1 rather than an exception.
        assertEquals(-1, config.getAdFreeDuration());
        // "PRE" in capitals still fills the pre slot, while the "mid" companion is ignored.
        assertEquals("http://ads.example/pre.mp3", config.getPreAudioCompanion().getAudioSrc());
        // A video/mp4 static resource is not an accepted image type, so no resource is set while
        // the audio file is kept.
        assertNull(config.getPreAudioCompanion().getCompanionResource());
        // The input has no post companion, so that slot stays null.
        assertNull(config.getPostAudioCompanion());

        // This companion has no width or height, so the whole helper comes back null.
        assertNull(vastOf("<Extension><Companion type=\"post\"><AudioFile>x</AudioFile></Companion></Extension>"));
    }
}
