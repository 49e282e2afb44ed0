/*
 * A TextView that renders HTML with custom link handling. setText(String) parses the HTML and
 * replaces every URLSpan with a ClickableSpan over the same range. Tapping a link logs an
 * analytics event, when an event name is set, and opens WebViewActivity with the link's URL and
 * its visible text as the title. The movement method is set last so that links receive taps.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.WebViewActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;

public class HTMLTextView extends AppCompatTextView {
    private String analyticsEventName;

    public HTMLTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Logs the event under category 1, with the click action string and the link text as its
     * label. It is skipped when no event name is set.
     */
    private void trackClick(String str) {
        if (!TextUtils.isEmpty(this.analyticsEventName)) {
            AnalyticsManager.getInstance().trackEvent(1, this.analyticsEventName, getResources().getString(R.string.event_action_click), str, "");
        }
    }

    /**
     * The start, end and flags of the URLSpan are read before the swap, so the new span covers
     * exactly the same range. The URLSpan is then removed, so only the new span handles taps on
     * that text.
     */
    protected void makeSpanClickable(SpannableStringBuilder spannableStringBuilder, URLSpan uRLSpan) {
        final SpannableStringBuilder spannableStringBuilder2 = spannableStringBuilder;
        final URLSpan uRLSpan2 = uRLSpan;
        int start = spannableStringBuilder2.getSpanStart(uRLSpan2);
        int end = spannableStringBuilder2.getSpanEnd(uRLSpan2);
        int flags = spannableStringBuilder2.getSpanFlags(uRLSpan2);
        spannableStringBuilder2.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                // The title is cut from the text at click time using the captured offsets. For
                // example, a link over "Read more" at offsets 10 to 19 gives the title "Read
                // more".
                String substring = spannableStringBuilder2.toString().substring(start, end);
                HTMLTextView.this.trackClick(substring);
                Intent intent = new Intent(HTMLTextView.this.getContext(), WebViewActivity.class);
                intent.putExtra("URL", uRLSpan2.getURL());
                intent.putExtra("title", substring);
                HTMLTextView.this.getContext().startActivity(intent);
            }
        }, start, end, flags);
        spannableStringBuilder2.removeSpan(uRLSpan2);
    }

    public void setAnalyticsEventName(String str) {
        this.analyticsEventName = str;
    }

    /**
     * This is an overload, not an override. Calls that pass a CharSequence go to the TextView
     * version and skip the link rewriting.
     */
    public void setText(String str) {
        Spanned fromHtml = Html.fromHtml(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        for (URLSpan span : spannableStringBuilder.getSpans(0, fromHtml.length(), URLSpan.class)) {
            makeSpanClickable(spannableStringBuilder, span);
        }
        setText(spannableStringBuilder);
        // Without LinkMovementMethod, ClickableSpans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
