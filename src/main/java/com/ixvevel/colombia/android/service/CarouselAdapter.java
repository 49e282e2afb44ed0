package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.ImageCache;
import com.ixvevel.colombia.android.commons.ImageDownloader;
import com.ixvevel.colombia.android.internal.util.TextUtil;

import java.util.List;

/**
 * RecyclerView adapter for carousel ad items. Every item must be a NativeItem, since clicks cast
 * the view tag to it.
 */
public final class CarouselAdapter extends RecyclerView.Adapter
  implements View.OnClickListener
{
  private Context context;
  private List<Item> items;

  public CarouselAdapter(Context paramContext, List<Item> paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }

  /**
   * Binds the same fields as onBindViewHolder.
   */
  private void bindItem(CarouselViewHolder paramCarouselViewHolder, int paramInt)
  {
    Item localItem = this.items.get(paramInt);
    if (!TextUtil.isEmpty(localItem.getTitle()))
      paramCarouselViewHolder.titleView.setText(localItem.getTitle());
    Bitmap localBitmap = ImageCache.get(localItem.getImageUrl());
    if (localBitmap != null)
      paramCarouselViewHolder.imageView.setImageBitmap(localBitmap);
    else
      new ImageDownloader().download(paramCarouselViewHolder.imageView, localItem.getImageUrl());
    if (!TextUtil.isEmpty(localItem.getBrandText()))
      paramCarouselViewHolder.brandView.setText(localItem.getBrandText());
    if (!TextUtil.isEmpty(localItem.getCtaText()))
    {
      paramCarouselViewHolder.ctaView.setText(localItem.getCtaText());
      paramCarouselViewHolder.ctaView.setVisibility(View.VISIBLE);
      paramCarouselViewHolder.ctaView.setTag(localItem);
      paramCarouselViewHolder.ctaView.setOnClickListener(this);
    }
    else
    {
      paramCarouselViewHolder.ctaView.setVisibility(View.GONE);
    }
    paramCarouselViewHolder.rootView.setTag(localItem);
    paramCarouselViewHolder.rootView.setOnClickListener(this);
  }

  @Override
  public final int getItemCount()
  {
    // A null list is treated as empty.
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    Item localItem = this.items.get(paramInt);
    CarouselViewHolder localCarouselViewHolder = (CarouselViewHolder)paramViewHolder;
    if (!TextUtil.isEmpty(localItem.getTitle()))
      localCarouselViewHolder.titleView.setText(localItem.getTitle());
    else
      localCarouselViewHolder.titleView.setText("");
    // A cached bitmap is set at once. Otherwise ImageDownloader fills the view asynchronously.
    Bitmap localBitmap = ImageCache.get(localItem.getImageUrl());
    if (localBitmap != null)
      localCarouselViewHolder.imageView.setImageBitmap(localBitmap);
    else
      new ImageDownloader().download(localCarouselViewHolder.imageView, localItem.getImageUrl());
    if (!TextUtil.isEmpty(localItem.getBrandText()))
      localCarouselViewHolder.brandView.setText(localItem.getBrandText());
    else
      localCarouselViewHolder.brandView.setText("");
    // CTA visibility is set on every bind, so a recycled holder never keeps a CTA from its
    // previous item.
    if (!TextUtil.isEmpty(localItem.getCtaText()))
    {
      localCarouselViewHolder.ctaView.setText(localItem.getCtaText());
      localCarouselViewHolder.ctaView.setVisibility(View.VISIBLE);
      localCarouselViewHolder.ctaView.setTag(localItem);
      localCarouselViewHolder.ctaView.setOnClickListener(this);
    }
    else
    {
      localCarouselViewHolder.ctaView.setVisibility(View.GONE);
    }
    // The item rides on the view tag so that one shared click listener can serve both the root and
    // the CTA.
    localCarouselViewHolder.rootView.setTag(localItem);
    localCarouselViewHolder.rootView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View paramView)
  {
    // Taps on the root and on the CTA count as the same click.
    AdTrackingManager.getInstance().trackClick((NativeItem)paramView.getTag(), false);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return createViewHolder(paramViewGroup);
  }

  private static CarouselViewHolder createViewHolder(ViewGroup paramViewGroup)
  {
    // attachToRoot is false because RecyclerView adds the view itself. The layout root must be a
    // ViewGroup.
    return new CarouselViewHolder((ViewGroup)LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.carousel_item_layout, paramViewGroup, false));
  }
}
