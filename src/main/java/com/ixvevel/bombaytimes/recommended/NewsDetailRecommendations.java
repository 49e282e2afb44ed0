/*
 * Fetches recommendation items for one article from the Colombia native-ad SDK and renders them
 * into a NextStoryAdBinding. loadRecommended sends one request keyed by the article's processed
 * URL, and the listener passes the paid and organic lists to addSections. addSections appends one
 * inflated section per non-empty list, and addOutbrainRows fills each section two cards per row
 * and wires every card's click to openAdClick. The night-mode flag is read while views are built,
 * so setNightMode has to run before loadRecommended for the dark colours to apply.
 */
package com.ixvevel.bombaytimes.recommended;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.library.util.DeviceResourceManager;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.app.LaunchSource;
import com.ixvevel.bombaytimes.databinding.NextStoryAdBinding;
import com.ixvevel.bombaytimes.databinding.OutbrainBaseBinding;
import com.ixvevel.bombaytimes.databinding.RelatedItemsBindingBase;
import com.ixvevel.bombaytimes.deeplink.DeepLinkHandler;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ColombiaNativeAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

public class NewsDetailRecommendations {

    private final Context context;
    private final String referer;
    private final String buttonText;
    /**
     * Passed through toUnderscoreName once in the constructor and then sent as the request URL.
     */
    private String processedUrl;
    private NextStoryAdBinding detailBinding;
    /**
     * Card image size in pixels; for example, with a 1080-pixel screen and a 30-pixel
     * parent_padding, the width is (1080 - 90) / 2 = 495 and the height is 495 * 3 / 4 = 371 after
     * integer division.
     */
    private int itemWidth, itemHeight;

    private boolean nightMode = false;

    /**
     * These act as section tags rather than layout indexes. Paid sections (1) show brand names on
     * cards, and organic sections (0) show the recommend label and icon.
     */
    private int paidPosition = 1, organicPosition = 0;

    public NewsDetailRecommendations(Context context, String processedUrl, String referer, NextStoryAdBinding binding, String buttonText) {
        this.context = context;
        this.processedUrl = CommonUtils.toUnderscoreName(processedUrl);
        this.referer = referer;
        detailBinding = binding;
        this.buttonText = buttonText;
        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
        // Two cards per row with three paddings around them; images are 4:3.
        itemWidth = (deviceResourceManager.getScreenWidth() - (3 * context.getResources().getDimensionPixelOffset(R.dimen.parent_padding))) / 2;
        itemHeight = itemWidth * 3 / 4;
    }

    /**
     * Builds a whole section, sets its heading and labels, and appends it to recommendContainer.
     * Sections therefore stack in the order addSection is called.
     */
    private void addSection(List<Item> items, String sectionHead, final int position) {

        OutbrainBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.news_detail_recommended_view, null, false);
        if(nightMode) {
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        if(position==organicPosition){
            binding.recommendText.setVisibility(View.VISIBLE);
            binding.recommendedIcon.setVisibility(View.VISIBLE);
        } else {
            binding.recommendText.setVisibility(View.GONE);
            binding.recommendedIcon.setVisibility(View.GONE);
        }
        binding.labelText.setText(sectionHead);
        addOutbrainRows(binding.outbrainLayout, items, position);
        detailBinding.recommendContainer.addView(binding.getRoot());
    }

    /**
     * Paid items are added before organic ones, so "around the web" appears above "we recommend".
     * A null or empty list adds no section.
     */
    private void addSections(List<Item> organicItems, List<Item> paidItems) {
        if (paidItems != null && paidItems.size() > 0) {
            addSection(paidItems, AppConfig.aroundTheWeb, paidPosition);
        }
        if (organicItems != null && organicItems.size() > 0) {
            addSection(organicItems, AppConfig.weRecommend, organicPosition);
        }
    }

    /**
     * A deep link takes priority and is routed with LaunchSource.FROM_AD, so an article opens with
     * ad flags; otherwise the ad URL opens in a custom tab. If both are empty the click does
     * nothing, and any exception is printed so a bad ad cannot crash the click.
     */
    private void openAdClick(Item itemObj) {
        try {
            if (!TextUtils.isEmpty(itemObj.getAdDeepLink()))
                new DeepLinkHandler(context, LaunchSource.FROM_AD, itemObj.getAdDeepLink()).route();
            else if (!TextUtils.isEmpty(itemObj.getAdUrl())) {
                AppUtils.openCustomTab(context, itemObj.getAdUrl(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the next-story button a white background with black text and a fully opaque black tint
     * on its icon.
     */
    private void applyNightTheme() {
        detailBinding.nextStoryAdContainer.setBackgroundResource(R.drawable.bg_white_solid);
        detailBinding.adNextStoryText.setTextColor(ContextCompat.getColor(context, R.color.black));
        detailBinding.adNextStoryImage.setColorFilter(Color.argb(255, 0, 0, 0));
    }

    /**
     * Each pass of the loop builds one row for items i and i + 1; for example, five items give
     * rows at i = 0, 2 and 4, and the last row fills only its first card. The next-story button is
     * configured at the end of every call, so with two sections it is set twice to the same state.
     */
    private void addOutbrainRows(LinearLayout layout, List<Item> items, int position) {
        if (detailBinding.recommendProgress != null) {
            detailBinding.recommendProgress.setVisibility(View.GONE);
        }
        // Each row holds two items.
        for (int i = 0; i < items.size(); i += 2) {

            final View view = LayoutInflater.from(context).inflate(R.layout.news_detail_outbrain_layout, null, false);
            RelatedItemsBindingBase binding = DataBindingUtil.bind(view);
            if(nightMode) {
                binding.brandName1.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.brandName2.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.heading1.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.heading2.setTextColor(ContextCompat.getColor(context, R.color.white));

                binding.container1.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                binding.container2.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            }

            if (position==paidPosition){
                binding.brandName1.setVisibility(View.VISIBLE);
                binding.brandName2.setVisibility(View.VISIBLE);
            } else {
                binding.brandName1.setVisibility(View.GONE);
                binding.brandName2.setVisibility(View.GONE);
            }


            final ColombiaNativeAdView adView1 = view.findViewById(R.id.outbrain_container1);
            adView1.setHeadlineView(adView1.findViewById(R.id.tv_item_heading1));
            adView1.setImageView(adView1.findViewById(R.id.iv_related_image1));
            adView1.setAdvertiserView(adView1.findViewById(R.id.tv_item_brand_name1));
            // The image size is set on the layout params before any item is bound, so every card
            // shares the 4:3 size computed in the constructor.
            adView1.getImageView().getLayoutParams().width = itemWidth;
            adView1.getImageView().getLayoutParams().height = itemHeight;

            final ColombiaNativeAdView adView2 = view.findViewById(R.id.outbrain_container2);
            adView2.setHeadlineView(adView2.findViewById(R.id.tv_item_heading2));
            adView2.setImageView(adView2.findViewById(R.id.iv_related_image2));
            adView2.setAdvertiserView(adView2.findViewById(R.id.tv_item_brand_name2));
            adView2.getImageView().getLayoutParams().width = itemWidth;
            adView2.getImageView().getLayoutParams().height = itemHeight;

            // A null item leaves the first card's views unfilled. commit runs last, after the item
            // and click listener are attached.
            if (items.get(i) != null) {
                ((TextView) adView1.getHeadlineView()).setText(items.get(i).getTitle());
                binding.image1.bindImage(items.get(i).getImageUrl(), ImageView.ScaleType.FIT_XY);
                ((TextView) adView1.getAdvertiserView()).setText(items.get(i).getBrandText());
                adView1.setItem(items.get(i));
                final Item item1 = items.get(i);
                binding.adView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdClick(item1);
                    }
                });
                adView1.commit();
            }
            // The bounds check covers odd-sized lists; without it, items.get(i + 1) would throw on
            // the last row.
            if (i + 1 < items.size() && items.get(i + 1) != null) {
                ((TextView) adView2.getHeadlineView()).setText(items.get(i + 1).getTitle());
                binding.image2.bindImage(items.get(i + 1).getImageUrl(), ImageView.ScaleType.FIT_XY);
                ((TextView) adView2.getAdvertiserView()).setText(items.get(i + 1).getBrandText());
                adView2.setItem(items.get(i + 1));
                final Item item2 = items.get(i + 1);
                binding.adView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdClick(item2);
                    }
                });
                adView2.commit();
            }



            layout.addView(view);
        }
        // With button text present, a click casts context to NewsDetailActivity, so that activity
        // must be the context whenever buttonText is non-empty.
        if (!TextUtils.isEmpty(buttonText)) {
            detailBinding.adNextStoryText.setText(buttonText);
            detailBinding.nextStoryAdContainer.setVisibility(View.VISIBLE);
            detailBinding.nextStoryAdContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewsDetailActivity) context).goToNextPage();
                }
            });
        } else {
            detailBinding.nextStoryAdContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing unless the Colombia recommendation flag is on. The progress view is shown here
     * and hidden when rows are added or the request fails. The outbrain id string resource must
     * hold a decimal number, or parseLong throws NumberFormatException.
     */
    public void loadRecommended() {
        if (AppConfig.columbiaRecommendationEnabled) {
            if(nightMode) {
                applyNightTheme();
            }
            if (detailBinding.recommendProgress != null) {
                detailBinding.recommendProgress.setVisibility(View.VISIBLE);
            }
            ColombiaAdManager adManager = ColombiaAdManager.create(context).returnItemUrl(true);


            Long outbrainId = Long.parseLong(BTApplication.getInstance().getApplicationContext().getResources().getString(R.string.COLOMBIA_OUTBRAIN_ID));
            ColombiaAdRequest adRequest = new ColombiaAdRequest.Builder(adManager).addRequest(outbrainId,1,
                    processedUrl, new ItemListener() {
                @Override
                public void onItemLoaded(ColombiaAdRequest request, ItemResponse id) {
                    List<Item> organicItems = id.getOrganicItems();
                    List<Item> paidItems = id.getPaidItems();
                    // Sections are built when at least one list is non-null. If both are null, no
                    // section is added and the progress bar stays as it is.
                    if (organicItems != null || paidItems != null) {
                        addSections(organicItems, paidItems);
                    }
                }

                @Override
                public void onItemRequestFailed(ColombiaAdRequest request, Exception e) {
                    if (detailBinding.recommendProgress != null) {
                        detailBinding.recommendProgress.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            })
                    .addReferer(referer)
                    .returnItemUrl(true)
                    .build();

            try {
                Colombia.getNativeAds(adRequest);
            } catch (ColombiaException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views already built keep their colours; only sections and rows built after this call use the
     * new value.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
