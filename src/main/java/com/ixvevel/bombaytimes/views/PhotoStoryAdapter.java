/*
 * Binds one showcase entry of a photo story into a row with a headline, an HTML caption, an
 * optional video badge and a top image. Image loading depends on the image download setting,
 * network state, the crossfade cache and a FIRST_DOWNLOAD_IMAGE flag kept in SettingsManager: with
 * downloads off, a connected device and an uncached image, the row offers a download icon while
 * the flag is true, and the first tap also calls the DismissListener and clears the flag. Tapping
 * the top area opens the video player only for entries whose template is video.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.util.ImageDownloaderCrossFade;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.DismissListener;
import com.ixvevel.bombaytimes.databinding.TopImageStoryBinding;
import com.ixvevel.bombaytimes.deeplink.NewsNavigator;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.bombaytimes.ui.ImageDownloadSettings;

public class PhotoStoryAdapter extends BaseAdapterView
{
    /**
     * Notified on a manual download tap only while FIRST_DOWNLOAD_IMAGE is still true; that tap
     * then sets the flag to false.
     */
    private final DismissListener listener;

    public PhotoStoryAdapter(Context context, DismissListener listener)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, Object item, boolean isSeleted)
    {
        final PhotoStoryHolder viewHolder = (PhotoStoryHolder)holder;
        // Items of any other type leave the recycled holder's views as they were.
        if(item instanceof ShowCaseItems.ShowCaseItem)
        {
            final ShowCaseItems.ShowCaseItem showCaseItem = (ShowCaseItems.ShowCaseItem)item;

            // An empty or null headline hides the whole headline block rather than showing blank
            // text.
            if(!TextUtils.isEmpty(showCaseItem.getHeadLine()))
            {
                viewHolder.binding.headlineLayout.setVisibility(View.VISIBLE);
                viewHolder.binding.headlineText.setText(showCaseItem.getHeadLine());
            }
            else
            {
                viewHolder.binding.headlineLayout.setVisibility(View.GONE);
            }


            // A null caption clears the text, so a reused holder shows no previous caption.
            if(showCaseItem.getCaption() != null)
            {
                viewHolder.binding.captionText.setText(Html.fromHtml(showCaseItem.getCaption()));
            }
            else
            {
                viewHolder.binding.captionText.setText(null);
            }
            // The test ignores case, so VIDEO or Video also shows the play icon.
            if(showCaseItem.getTemplate() != null && showCaseItem.getTemplate().equalsIgnoreCase("video"))
            {
                viewHolder.binding.videoPlayIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.binding.videoPlayIcon.setVisibility(View.GONE);
            }

            if(showCaseItem.getId() != null)
            {
                // The thumbnail URL is the configured template with its <photoid> placeholder
                // replaced by the item id, then passed through AppUtils.addSizeParams with the
                // arguments 4 and 3.
                String thumbUrl = CommonUtils.replaceIfNotEmpty(AppConfig.urlThumb, "<photoid>",
                        showCaseItem.getId());

                final String url = AppUtils.addSizeParams(context, thumbUrl, 4, 3);

                viewHolder.binding.topImage.setVisibility(View.VISIBLE);
                viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);

                // Images load at once when downloads are allowed or when there is no network; the
                // manual download branch below is reached only on a connected device with
                // downloads turned off.
                if(ImageDownloadSettings.isImageDownloadAllowed(context) || !AppUtils.isNetworkAvailable(context))
                {
                    viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);
                    viewHolder.binding.topImage.bindImage(url, ImageView.ScaleType.FIT_XY);
                }
                else
                {
                    // A bitmap already in the crossfade cache is shown through loadImage without
                    // offering the download icon.
                    if (ImageDownloaderCrossFade.getInstance().getBitmapFromCache(url) == null)
                    {
                        // While the flag still holds its default true, nothing is loaded until the
                        // user taps the icon.
                        if (SettingsManager.getInstance().getBoolean("FIRST_DOWNLOAD_IMAGE", true))
                        {
                            viewHolder.binding.downloadIcon.setVisibility(View.VISIBLE);

                            viewHolder.binding.downloadIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The flag is read again on tap because another row may have
                                    // cleared it meanwhile, so the dismiss callback runs only for
                                    // the first such tap.
                                    if (SettingsManager.getInstance().getBoolean("FIRST_DOWNLOAD_IMAGE", true))
                                    {
                                        listener.onDismiss();
                                        SettingsManager.getInstance().putBoolean("FIRST_DOWNLOAD_IMAGE", false);
                                    }

                                    viewHolder.binding.topImage.bindImage(url, ImageView.ScaleType.FIT_XY);
                                    viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                        else
                        {
                            viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);
                            // With the flag already false the icon is skipped and loadImage
                            // receives the current download setting, which the outer test found
                            // false.
                            ImageDownloadSettings.loadImage(viewHolder.binding.topImage, url, ImageView.ScaleType.FIT_XY, ImageDownloadSettings.isImageDownloadAllowed(context));
                        }
                    }
                    else
                    {
                        viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);
                        ImageDownloadSettings.loadImage(viewHolder.binding.topImage, url, ImageView.ScaleType.FIT_XY, ImageDownloadSettings.isImageDownloadAllowed(context));
                    }
                }

                // Registering a click listener makes the view clickable again, undoing
                // setClickable(false) from an earlier bind of this holder to an item without an
                // id.
                viewHolder.binding.topView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // The constant-first comparison means a null template does nothing on tap.
                        if("video".equalsIgnoreCase(showCaseItem.getTemplate()))
                        {
                            // Only id, domain and headline are copied into a new NewsItem for the
                            // player.
                            NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
                            newsItem.setId(showCaseItem.getId());
                            newsItem.setDomain(showCaseItem.getDomain());
                            newsItem.setHeadLine(showCaseItem.getHeadLine());
                            NewsNavigator.openVideoPlayer(context, newsItem, false, null);
                        }
                    }
                });
            }
            else
            {
                // Without an id there is no image; both listeners are cleared so a recycled holder
                // keeps no earlier row's URL or video action.
                viewHolder.binding.topImage.setVisibility(View.INVISIBLE);
                viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);
                viewHolder.binding.downloadIcon.setOnClickListener(null);
                viewHolder.binding.topView.setOnClickListener(null);
                viewHolder.binding.topView.setClickable(false);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, int type)
    {
        View rootView = super.inflate(R.layout.view_photo_story_item, viewGroup);
        // Click handling for the row is attached through the base class with no business object.
        super.attachClickListener(rootView, viewGroup, null);

        final PhotoStoryHolder holder = new PhotoStoryHolder(rootView);

        return holder;
    }

    private class PhotoStoryHolder extends RecyclerView.ViewHolder
    {
        private final TopImageStoryBinding binding;

        PhotoStoryHolder(View rootView)
        {
            super(rootView);
            // The binding is kept on the holder so each bind reaches views without further
            // lookups.
            binding  = (TopImageStoryBinding) DataBindingUtil.bind(rootView);
        }
    }
}
