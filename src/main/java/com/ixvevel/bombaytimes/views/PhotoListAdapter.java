/*
 * Binds photo-gallery items into a RecyclerView. Each row shows the item's 1-based position out of
 * totalCount, an optional headline and caption overlay, and a photo whose URL is built from the
 * item id. One adapter-wide flag, captionCollapsed, decides whether the overlay is shown for every
 * row. Tapping any photo flips that flag and then notifies the RetryListener given at
 * construction. The share icon passes its ImageView to the ImageBinder, and onCreateHolder
 * inflates the row layout only when type equals "photo", ignoring case.
 */
package com.ixvevel.bombaytimes.views;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.ImageBinder;
import com.ixvevel.bombaytimes.appbar.RetryListener;
import com.ixvevel.bombaytimes.databinding.CrossFadeBaseBinding;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;

public class PhotoListAdapter extends BaseAdapterView {

    /**
     * Section type, used both to choose the row layout in onCreateHolder and to build the
     * analytics section label.
     */
    private final String type;
    private final int totalCount;
    /**
     * Shared by all rows rather than kept per item; it starts false, so captions are shown at
     * first.
     */
    private boolean captionCollapsed;
    private final RetryListener itemClickListener;
    private final ImageBinder shareClickListener;

    public PhotoListAdapter(final Context context, String type, int totalCount, RetryListener itemClickListener, ImageBinder shareClickListener) {
        super(context);
        this.type = type;
        this.totalCount = totalCount;
        this.itemClickListener = itemClickListener;
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, Object object, boolean showFooter) {
        // The cast relies on the holder coming from onCreateHolder; an object that is not a
        // ShowCaseItem leaves the row unchanged.
        final PhotoListViewHolder holder = (PhotoListViewHolder) viewHolder;
        if (object instanceof ShowCaseItems.ShowCaseItem) {
            final ShowCaseItems.ShowCaseItem item = (ShowCaseItems.ShowCaseItem) object;
            // getPosition is zero-based, so position 0 with totalCount 12 shows "1/12".
            holder.binding.subtitleText.setText((item.getPosition() + 1) + "/" + totalCount);
            if (!captionCollapsed) {
                holder.binding.extraText.setText(item.getHeadLine());
                holder.binding.extraText.setVisibility(View.VISIBLE);
                // With no caption the title is removed from the layout, while the see-more control
                // is INVISIBLE and so still keeps its space.
                if (TextUtils.isEmpty(item.getCaption())) {
                    holder.binding.titleText.setVisibility(View.GONE);
                    holder.binding.captionText.setVisibility(View.INVISIBLE);
                } else {
                    holder.binding.titleText.setVisibility(View.VISIBLE);
                    holder.binding.titleText.setText(Html.fromHtml(item.getCaption()));
                    // Long captions are cut to one line and opened in a full-screen dialog on demand
                    if (item.getCaption().length() > 40) {
                        holder.binding.captionText.setVisibility(View.VISIBLE);
                        holder.binding.titleText.setLines(1);
                        // Each tap builds a new dialog that shows the HTML-rendered caption and
                        // the headline, wires the close button to dismiss it, shows it, and then
                        // logs a see-more analytics event labelled with the section and headline.
                        holder.binding.captionText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog dialog = new Dialog(context, R.style.FullDialogTheme);
                                dialog.setContentView(R.layout.view_photo_description);
                                ((TextView) dialog.findViewById(R.id.caption)).setText(Html.fromHtml(item.getCaption()));
                                ((TextView) dialog.findViewById(R.id.headline)).setText(item.getHeadLine());
                                dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                AnalyticsManager.getInstance().trackEvent(1, context.getString(R.string.event_name_photostory_see_more), context.getString(R.string.event_action_see_more_caption),
                                    AnalyticsManager.getInstance().getSectionLabel(type), item.getHeadLine());
                            }
                        });
                    } else {
                        holder.binding.captionText.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // When collapsed, all three text views are GONE, so they take no space over the
                // photo.
                holder.binding.extraText.setVisibility(View.GONE);
                holder.binding.titleText.setVisibility(View.GONE);
                holder.binding.captionText.setVisibility(View.GONE);
            }
            if (item.getId() != null) {
                // The item id replaces the "<photoid>" placeholder in the configured photo URL
                // template.
                String thumbUrl = CommonUtils.replaceIfNotEmpty(AppConfig.urlPhoto, "<photoid>", item.getId());
                // If adding size parameters throws, the error is logged to Crashlytics and the
                // unsized URL is still used.
                try {
                    thumbUrl = AppUtils.addSizeParams(context, thumbUrl,2,3);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(" "+e.getLocalizedMessage());
                }
                holder.binding.crossFadeImage.bindImage(thumbUrl, ImageView.ScaleType.FIT_XY);
            }
            // Tapping the photo toggles the caption overlay for every item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag does not touch rows that are already bound, because it is
                    // read only in onBindViewHolder; the listener call follows right after.
                    captionCollapsed = !captionCollapsed;
                    itemClickListener.onRetry();
                }
            });
            holder.binding.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareClickListener.bindImage(holder.binding.iconImage);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = null;
        if (type.equalsIgnoreCase("photo")) {
            view = super.inflate(R.layout.view_photo_list_item, viewGroup);
        }
        super.attachClickListener(view, viewGroup, null);
        return new PhotoListViewHolder(view);
    }

    private class PhotoListViewHolder extends RecyclerView.ViewHolder {

        private final CrossFadeBaseBinding binding;

        PhotoListViewHolder(final View itemView1) {
            super(itemView1);
            // The binding is made once per inflated view and cast to CrossFadeBaseBinding, so the
            // row layout must generate that binding type.
            binding = (CrossFadeBaseBinding) DataBindingUtil.bind(itemView1);
        }
    }
}
