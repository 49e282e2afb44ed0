/*
 * Turns a story's HTML body into a list of Android views, one for each run of text or embedded
 * element. buildViews calls splitSegments to cut the HTML into three parts: the text before the
 * earliest img, video, iframe, twitter, table or ad tag, that tag, and the remainder. The text
 * becomes a TextView, the tag goes by substring to an image, video, iframe, Twitter, blockquote,
 * table or MREC builder, and the remainder passes through buildViews again. Attribute values come
 * from parsing tag fragments with Jsoup. Every view gets horizontal padding except the MREC
 * layout, recognised by its "TAG_MREC" tag.
 */
package com.ixvevel.bombaytimes.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.controls.CrossFadeImageView;
import com.library.parsers.JSONParserAdapter;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.activity.VideoPlayActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.databinding.TwoColumnTextBinding;
import com.ixvevel.bombaytimes.model.AdItem;
import com.ixvevel.bombaytimes.model.BoItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.twitter.sdk.android.core.j_2;
import com.twitter.sdk.android.core.r;
import com.twitter.sdk.android.core.v.o;
import com.twitter.sdk.android.tweetui.p0;
import com.twitter.sdk.android.tweetui.q0;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class StoryHtmlViews {
    /**
     * Tags that start a new segment. splitSegments searches for "<" plus each name and uses
     * "</name>" as its closing tag. blockquote is not listed, so it never starts a segment by
     * itself.
     */
    private static String[] TAG_NAMES = {"img", "video", "iframe", "twitter", "table", "ad"};

    /**
     * Start index of an opening tag in the HTML, -1 when absent, together with the closing-tag
     * string to look for after it.
     */
    private static class TagMatch {
        private int start;
        private String closeTag;

        TagMatch(int start, String closeTag) {
            this.start = start;
            this.closeTag = closeTag;
        }

        public int getStart() {
            return start;
        }

        public String getCloseTag() {
            return closeTag;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setCloseTag(String closeTag) {
            this.closeTag = closeTag;
        }
    }


    private static TagMatch newMatch(int start,String closeTag){
        return new TagMatch(start,closeTag);
    }

    /**
     * Parses the fragment and reads attr from the last element in Jsoup's document order, which
     * for a single-tag fragment is that tag. Jsoup wraps the fragment in html, head and body, so
     * the list is never empty.
     */
    private static String lastElementAttr(String html, String attr) {
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getAllElements();
        return elements.get(elements.size() -1).attr(attr);
    }

    /**
     * Jsoup's Elements.attr returns the value from the first matched element that has the
     * attribute. When none does it returns an empty string, so callers get "" rather than null.
     */
    private static String selectAttr(String html, String attr, String selector) {
        Document doc = Jsoup.parse(html);
        Elements elements = doc.select(selector);
        return elements.attr(attr);
    }

    /**
     * LinkMovementMethod makes the links produced by Html.fromHtml clickable.
     */
    private static View buildBlockquoteView(LayoutInflater inflater, String html) {
        View view = inflater.inflate(R.layout.story_html_blockquote_view, null, false);
        TextView textView = (TextView) view.findViewById(R.id.html_texview);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(html));
        return view;
    }

    /**
     * Returns null only for null or empty html. Any other input gives a list, which is empty when
     * the html is only whitespace. Views come in document order: the leading text, the view for
     * the first tag, then the views for the remainder.
     */
    public static ArrayList<View> buildViews(final Context context, final String sectionName, final String headline, String html,AdItem mrecAd) {
        if (TextUtils.isEmpty(html))
            return null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<View> views = new ArrayList<>();
        ArrayList<String> segments = splitSegments(html);
        // Index 1 is null when no known tag occurs, which sends the whole html to a single text
        // view.
        String tagsContent = segments.get(1);
        String textContent = TextUtils.isEmpty(segments.get(0)) ? "" : segments.get(0).trim();

        if (TextUtils.isEmpty(tagsContent)) {
            if (!TextUtils.isEmpty(textContent))
                views.add(buildTextView(inflater, textContent));
        } else {

            if (!TextUtils.isEmpty(textContent))
                views.add(buildTextView(inflater, textContent));

            // The checks run in this order and the first substring hit picks the builder. The
            // choice therefore depends on everything the cut segment contains, not only on its
            // opening tag.
            if (tagsContent.contains("<img"))
                views.add(buildImageView(inflater, tagsContent));
            else if (tagsContent.contains("<video"))
                views.add(buildVideoView(context, inflater, tagsContent, sectionName, headline));
            else if (tagsContent.contains("<iframe"))
                views.add(buildIframeView(context, inflater, tagsContent, headline));
            else if (tagsContent.contains("<twitter"))
                views.add(buildTwitterView(context, inflater, tagsContent));
            else if (tagsContent.contains("<blockquote"))
                views.add(buildBlockquoteView(inflater, tagsContent));
            else if (tagsContent.contains("<table"))
                views.add(buildTableView(inflater, tagsContent));
            else if (tagsContent.contains("<ad")) {
                // An ad segment yields a view only when it mentions mrec, MREC is enabled in
                // AppConfig and an AdItem was passed. Otherwise it produces nothing.
                if (tagsContent.contains("mrec")) {
                    if (AppConfig.mrecEnabled && mrecAd != null) {
                        views.add(buildMrecView(context, inflater, headline, mrecAd));
                    }
                }
            }
            // the remainder after the first tag is handled recursively
            if (!TextUtils.isEmpty(segments.get(2)))
                views.addAll(buildViews(context, sectionName, headline, segments.get(2),null));
        }
        // Padding is reapplied at each recursion level to views already padded below. The value is
        // the same each time, so the result does not change.
        final int paddingLeftRight = context.getResources().getDimensionPixelSize(R.dimen.parent_padding);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // Skips MREC layouts, tagged in buildMrecView, so the ad keeps its own padding.
            if ((v.getTag() != null) && (v.getTag() instanceof String) && (((String) v.getTag()).equalsIgnoreCase("TAG_MREC"))) {
                continue;
            }
            v.setPadding(paddingLeftRight, v.getPaddingTop(), paddingLeftRight, v.getPaddingBottom());
        }
        return views;
    }

    private static View buildIframeView(final Context context, LayoutInflater inflater, final String html, final String headline) {
        View view = inflater.inflate(R.layout.story_html_image_view, null, false);
        CrossFadeImageView imageView = (CrossFadeImageView) view.findViewById(R.id.html_image_view);
        String url;

        if (selectAttr(html, "src", "iframe").contains("www.youtube.com")) {
            url = selectAttr(html, "src", "iframe");
            if (url.contains("//")) {
                url = url.replace("//", "");
            }
            if (url.contains("www.youtube.com/embed/")) {
                url = url.replace("www.youtube.com/embed/", "");
            }
            imageView.bindImage("http://img.youtube.com/vi/" + url + "/0.jpg");
            final String id = url;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", "https://www.youtube.com/watch?v=" + id);
                    intent.putExtra("analyticsText", "Video");
                    intent.putExtra("headline", headline);
                    context.startActivity(intent);
                }
            });

        } else if (selectAttr(html, "type", "iframe").equalsIgnoreCase("kaltura")) {
            // The embedid value goes inside literal braces. The click handler plays the iframe
            // src, which is read again from html at click time.
            url = "http://cdn.kaltura.com/p/KALTURA_PARTNER_ID/thumbnail/entry_id/{" + selectAttr(html, "embedid", "iframe") + "}/width/400/height/300/type/1/quality/100";
            imageView.bindImage(url);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", selectAttr(html, "src", "iframe"));
                    intent.putExtra("analyticsText", "Video");
                    intent.putExtra("headline", headline);
                    context.startActivity(intent);
                }
            });
        }

        return view;
    }

    /**
     * Builds a thumbnail URL from the photo id taken from the src query. It tries
     * AppConfig.urlThumb first and AppConfig.urlPhoto when that gives null, then adds a width
     * parameter. Any exception along the way falls back to binding the raw img src.
     */
    private static View buildImageView(LayoutInflater inflater, String html) {
        View view = inflater.inflate(R.layout.story_html_image_view, null, false);
        CrossFadeImageView imageView = (CrossFadeImageView) view.findViewById(R.id.html_image_view);
        String src = selectAttr(html, "src", "img");
        try {
            String photoid = CommonUtils.getQueryValue(lastElementAttr(html, "src"));
            String srcTumb = CommonUtils.replaceIfNotEmpty(AppConfig.urlThumb, "<photoid>", photoid);
            if (srcTumb == null)
                srcTumb = CommonUtils.replaceIfNotEmpty(AppConfig.urlPhoto, "<photoid>", photoid);

            srcTumb = AppUtils.addWidthParam(view.getContext(), srcTumb);
            imageView.bindImage(srcTumb, ImageView.ScaleType.FIT_XY);
        } catch (Exception ex) {
            imageView.bindImage(src, ImageView.ScaleType.FIT_XY);
        }
        return view;
    }

    // smallest positive value, or -1 if there is none
    private static int minPositive(int... values) {
        // Zero counts as absent, like negatives. e.g. (12, -1) gives 12, (30, 8) gives 8 and (-1,
        // -1) gives -1.
        int min = -1;
        for (int value : values)
            if (value > 0) {
                if (min == -1)
                    min = value;
                if (min > value)
                    min = value;
            }


        return min;
    }
    /**
     * The context must be a BaseActivity, because the ad is attached through its addMrecAd. The
     * inner ll_ad layout is returned rather than the inflated root, and it carries the "TAG_MREC"
     * tag that buildViews checks.
     */
    private static View buildMrecView(final Context context, LayoutInflater inflater, String headline,AdItem mrecAd) {
        View view = inflater.inflate(R.layout.view_mrec_ad, null, false);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_ad);
        layout.setTag("TAG_MREC");
        ((BaseActivity)context).addMrecAd(context, layout,mrecAd);
        return layout;
    }


    // splits html into: text before the first known tag, that tag, and the rest
    private static ArrayList<String> splitSegments(String html) {
        // Always returns three entries. When no known tag is present they are html, null and null.
        ArrayList<String> segments = new ArrayList<>();
        TagMatch[] matches = new TagMatch[TAG_NAMES.length];
        for (int i = 0; i < TAG_NAMES.length; i++)
            matches[i] = newMatch(html.indexOf("<" + TAG_NAMES[i]),"</" + TAG_NAMES[i] + ">");

        TagMatch first = earliestMatch(matches);
        if (first.getStart() >= 0) {
            // cut is the end of the tag segment, as an absolute index into html.
            int cut = 0;
            // Both indices are relative to the tag start. Neither can be 0, because the substring
            // begins with "<" and the tag name. When a closing tag exists, whichever of "/>" or
            // the closing tag comes first ends the segment.
            if (html.substring(first.getStart()).contains(first.getCloseTag())) {
                int closeAMPIndex = html.substring(first.getStart()).indexOf(first.getCloseTag());
                int shortCloseIndex = html.substring(first.getStart()).indexOf("/>");
                int i = minPositive(shortCloseIndex, closeAMPIndex);
                if (i == closeAMPIndex)
                    cut = i + first.getCloseTag().length() + first.getStart();
                else
                    cut = i + first.getStart() + "/>".length();
            } else {
                // e.g. in "Hi <img src="a"/> there" the img starts at 3 and has no "</img>". "/>"
                // sits at 12 in the substring, so cut is 12 + 3 + 2 = 17 and the segments are "Hi
                // ", the img tag and " there".
                int shortCloseIndex = html.substring(first.getStart()).indexOf("/>");
                if (shortCloseIndex >= 0)
                    cut = shortCloseIndex + first.getStart() + "/>".length();
                else
                    cut = html.substring(first.getStart()).indexOf(">") + first.getStart() + ">".length();
            }

            segments.add(html.substring(0, first.getStart()));
            segments.add(html.substring(first.getStart(), cut));
            segments.add(html.substring(cut));
        } else {
            segments.add(html);
            segments.add(null);
            segments.add(null);
        }
        return segments;
    }

    /**
     * Each non-blank row between "</tr>" markers becomes a JSON object, with Day from the first
     * cell and Collection from the second. Further cells are ignored. e.g.
     * "<table><tr><td>Fri</td><td>10 Cr</td></tr></table>" yields one item with Day "Fri" and
     * Collection "10 Cr". Returns null when JSONParserAdapter gives no BoItems.
     */
    private static ArrayList<BoItems.BoItem> parseBoItems(String boData) {
        String modHtml = boData.replace("<table>", "");
        modHtml = modHtml.replace("</table>", "");
        JSONArray boItemArray = new JSONArray();
        for (String row : modHtml.split("</tr>")) {
            int j = 0;
            JSONObject boItemObject = new JSONObject();
            // Skips blank pieces, such as whitespace left after the last "</tr>".
            if (row.trim().length() > 0) {

                for (String column : row.split("</td>")) {
                    if (j == 0) {
                        try {
                            // "<tr>" is stripped only from the first cell, since it comes before
                            // the first "<td>" of each row.
                            boItemObject.put("Day", column.replace("<tr>", "").replace("<td>", "").trim());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (j == 1) {
                        try {
                            boItemObject.put("Collection", column.replace("<td>", "").trim());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    j++;
                }

                boItemArray.put(boItemObject);

            }

        }
        BoItems boItems = (BoItems) JSONParserAdapter.getBusinessObject(boItemArray.toString(), BoItems.class);
        if (boItems != null)
            return boItems.getArrlistItem();

        return null;
    }

    /**
     * Adds one tableviewbo row per parsed item to the BoCotainer layout, with day and collection
     * in its two columns.
     */
    private static View buildTableView(LayoutInflater inflater, String html) {
        ArrayList<BoItems.BoItem> boItems = parseBoItems(html);
        View view = inflater.inflate(R.layout.boconatiner, null, false);
        LinearLayout boContainer = (LinearLayout) view.findViewById(R.id.BoCotainer);

        for (int i = 0; i < boItems.size(); i++) {
            TwoColumnTextBinding twoColumnTextBinding = DataBindingUtil.inflate(
                    inflater, R.layout.tableviewbo, null, false);

            twoColumnTextBinding.tableColumn1.setText(boItems.get(i).getDay());
            twoColumnTextBinding.tableColumn2.setText(boItems.get(i).getCollection());
            boContainer.addView(twoColumnTextBinding.getRoot());
        }
        return view;
    }

    /**
     * Returns a new TagMatch holding the smallest non-negative start and its close tag. When no
     * tag was found it holds start -1 and a null close tag. The inputs are not changed.
     */
    private static TagMatch earliestMatch(TagMatch... matches) {
        TagMatch first = newMatch(-1,null);
        for (TagMatch match : matches) {
            if (match.getStart() >= 0) {
                if (first.getStart() == -1){
                    first.setStart(match.getStart());
                    first.setCloseTag(match.getCloseTag());
                }
                if (first.getStart() > match.getStart()){
                    first.setStart(match.getStart());
                    first.setCloseTag(match.getCloseTag());
                }
            }
        }
        return first;
    }

    /**
     * Used for the text before each tag. Same handling as buildBlockquoteView but with the plain
     * text layout.
     */
    private static View buildTextView(LayoutInflater inflater, String html) {
        View view = inflater.inflate(R.layout.story_html_text_view, null, false);
        TextView textView = (TextView) view.findViewById(R.id.html_texview);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(html));
        return view;
    }

    /**
     * Slashes are removed from the id, which is then parsed as a long. An empty or non-numeric id
     * makes Long.valueOf throw, which hides the card and logs the message to Crashlytics.
     */
    private static View buildTwitterView(final Context context, LayoutInflater inflater, String html) {
        View v = inflater.inflate(R.layout.twitter_layout, null, false);
        final CardView twitterLayout = (CardView) v.findViewById(R.id.ll_twitter);
        if (selectAttr(html, "id", "twitter") != null) {
            long tweetId;
            String id = selectAttr(html, "id", "twitter");
            if (id.contains("/")) {
                id = id.replace("/", "");
            }
            try {
                tweetId = Long.valueOf(id);
                // Visibility is settled asynchronously: c hides the card, and d shows it with a q0
                // built from result.a added inside.
                p0.e(tweetId, new com.twitter.sdk.android.core.b_2<o>() {
                    @Override
                    public void c(r exception) {
                        twitterLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void d(j_2<o> result) {
                        twitterLayout.setVisibility(View.VISIBLE);
                        q0 tweetView =
                                new q0(context, result.a);
                        twitterLayout.addView(tweetView);
                    }
                });
            } catch (Exception e) {
                twitterLayout.setVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
            }


        }
        return v;
    }

    /**
     * Shows the caption when the video tag has one, then handles the youtube and kaltura types.
     * Any other type gets neither a thumbnail nor a click handler.
     */
    private static View buildVideoView(final Context context, LayoutInflater inflater, final String html, final String sectionName, final String headline) {
        View view = inflater.inflate(R.layout.story_html_video_view, null, false);
        CrossFadeImageView imageView = (CrossFadeImageView) view.findViewById(R.id.html_video_image_view);
        String caption = selectAttr(html, "caption", "video");
        if (!TextUtils.isEmpty(caption)) {
            TextView tvCaption = (TextView) view.findViewById(R.id.tv_video_caption);
            tvCaption.setText(caption);
            tvCaption.setVisibility(View.VISIBLE);
        }
        if (selectAttr(html, "type", "video").equalsIgnoreCase("youtube")) {
            String thumbnail = selectAttr(html, "thumburl", "video");
            if (!TextUtils.isEmpty(thumbnail))
                imageView.bindImage(thumbnail);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap logs an inline-video event labelled section, label and headline
                    // before VideoPlayActivity opens.
                    AnalyticsManager.getInstance().trackEvent(1, context.getString(R.string.event_name_video),
                            context.getString(R.string.event_action_video), context.getString(R.string.event_category_inline_media),
                            sectionName + "/" + context.getString(R.string.event_label_inline_video) + "/" + headline);
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    // The id attribute is read from html at click time, not when the view is
                    // built.
                    intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", "https://www.youtube.com/watch?v=" + selectAttr(html, "id", "video"));
                    intent.putExtra("analyticsText", "Video");
                    intent.putExtra("headline", headline);
                    context.startActivity(intent);
                }
            });
        } else if (selectAttr(html, "type", "video").equalsIgnoreCase("kaltura")) {
            // Unlike the iframe case, the id goes into the thumbnail path without braces. Taps
            // play the src attribute.
            String url = "http://cdn.kaltura.com/p/KALTURA_PARTNER_ID/thumbnail/entry_id/" + selectAttr(html, "id", "video") + "/width/400/height/300/type/1/quality/100";
            imageView.bindImage(url);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().trackEvent(1, context.getString(R.string.event_name_video),
                            context.getString(R.string.event_action_video), context.getString(R.string.event_category_inline_media),
                            sectionName + "/" + context.getString(R.string.event_label_inline_video) + "/" + headline);
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", selectAttr(html, "src", "video"));
                    intent.putExtra("analyticsText", "Video");
                    intent.putExtra("headline", headline);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }
}
