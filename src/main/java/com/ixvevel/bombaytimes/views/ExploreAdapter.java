/*
 * Shows each Section as an image card with a caption and, on tap, opens a destination chosen by
 * the section's template string. "filter" and "listing" open a SectionFragment, "section" opens a
 * SectionTabsFragment, and "html" logs a web-view event and opens the section's default URL in a
 * custom tab. Any fragment that was built replaces the current one in the hosting activity. A
 * screen-view event is then recorded after the switch, including for the html case and for
 * templates that match no case.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.databinding.ImageCaptionBinding;
import com.ixvevel.bombaytimes.model.Section;
import com.ixvevel.bombaytimes.section.SectionFragment;
import com.ixvevel.bombaytimes.section.SectionTabsFragment;

public class ExploreAdapter extends BaseAdapterView {

    public ExploreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_explore_item, parent);
        return new ExploreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, Object item, boolean isNetworkAvailable) {
        // Items must be Section objects; any other type fails this cast with a ClassCastException.
        final Section section = (Section) item;
        ExploreViewHolder holder1 = ((ExploreViewHolder) holder);
        ImageCaptionBinding binding = ((ExploreViewHolder) holder).getBinding();
        binding.caption.setText(section.getName());
        binding.imageView.loadUrl(section.getImageUrl());

        // A new listener is set on every bind and captures this bind's section, so a recycled
        // holder always opens the item it currently shows.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSection(section);
            }
        });
    }

    /**
     * The template match is exact and case-sensitive. An unmatched template leaves fragment null,
     * so only the closing screen-view event is sent.
     */
    public void openSection(Section section) {
        Fragment fragment = null;
        switch (section.getTemplate()) {
            case "filter":
            case "listing":
                fragment = SectionFragment.newInstance(section, false);
                break;
            case "section":
                fragment = SectionTabsFragment.newInstance(section);
                break;
            case "html":
                AnalyticsManager.getInstance().trackEvent(1,
                        context.getString(R.string.event_name_webview), context.getString(R.string.event_action_web_view),
                        AnalyticsManager.getInstance().getSectionLabel("html"), section.getDefaulturl());
                AppUtils.openCustomTab(context, section.getDefaulturl(), false);
                break;
        }

        // The context must be a BaseActivity. The second argument is "/" followed by the explore
        // category string.
        if (fragment != null) {
            ((BaseActivity) context).replaceFragment(fragment,
                    "/" + context.getString(R.string.event_category_explore));
        }

        // The screen name joins the news category, the explore category, a dot, the section id and
        // the enter suffix, so section id 12 gives "<news><explore>.12<enter>".
        AnalyticsManager.getInstance().trackScreenView(256,
                context.getString(R.string.apsalar_event_category_news) +
                        context.getString(R.string.apsalar_event_category_explore) + "." + section.getSectionId() + context.getString(R.string.apsalar_event_name_enter), null);
    }

    private class ExploreViewHolder extends RecyclerView.ViewHolder {
        private final ImageCaptionBinding binding;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            // The item layout must be a data-binding layout that produces an ImageCaptionBinding,
            // or this cast fails.
            binding = (ImageCaptionBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }

        ImageCaptionBinding getBinding() {
            return binding;
        }
    }
}
