/*
 * Binds a list of items into carousel cards in a RecyclerView. onCreateViewHolder inflates one
 * card layout per holder, and onBindViewHolder fills the title, image, brand text and
 * call-to-action from the item at that position. Images come from ImageCache when cached;
 * otherwise an ImageDownloader is started against the holder's image view. The card root and the
 * call-to-action view both carry the item as their tag and send clicks to this adapter's onClick,
 * which reports the click through AdTrackingManager.
 */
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

public final class CarouselAdapter extends RecyclerView.Adapter
  implements View.OnClickListener
{
  private Context context;
  /**
   * May be null, in which case getItemCount reports 0 cards.
   */
  private List<Item> items;

  public CarouselAdapter(Context context, List<Item> items)
  {
    this.context = context;
    this.items = items;
  }

  /**
   * Fills a holder like onBindViewHolder, except that an empty title or brand leaves the view's
   * current text as it is.
   */
  private void bindItem(CarouselViewHolder holder, int position)
  {
    Item item = this.items.get(position);
    if (!TextUtil.isEmpty(item.getTitle()))
      holder.titleView.setText(item.getTitle());
    Bitmap bitmap = ImageCache.get(item.getImageUrl());
    if (bitmap != null)
      holder.imageView.setImageBitmap(bitmap);
    else
      new ImageDownloader().download(holder.imageView, item.getImageUrl());
    if (!TextUtil.isEmpty(item.getBrandText()))
      holder.brandView.setText(item.getBrandText());
    if (!TextUtil.isEmpty(item.getCtaText()))
    {
      holder.ctaView.setText(item.getCtaText());
      holder.ctaView.setVisibility(View.VISIBLE);
      holder.ctaView.setTag(item);
      holder.ctaView.setOnClickListener(this);
    }
    else
    {
      holder.ctaView.setVisibility(View.GONE);
    }
    holder.rootView.setTag(item);
    holder.rootView.setOnClickListener(this);
  }

  @Override
  public final int getItemCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    Item item = this.items.get(position);
    CarouselViewHolder holder = (CarouselViewHolder)viewHolder;
    // Holders are recycled, so an empty title clears the text rather than keeping the previous
    // item's title.
    if (!TextUtil.isEmpty(item.getTitle()))
      holder.titleView.setText(item.getTitle());
    else
      holder.titleView.setText("");
    Bitmap bitmap = ImageCache.get(item.getImageUrl());
    if (bitmap != null)
      holder.imageView.setImageBitmap(bitmap);
    else
      new ImageDownloader().download(holder.imageView, item.getImageUrl());
    if (!TextUtil.isEmpty(item.getBrandText()))
      holder.brandView.setText(item.getBrandText());
    else
      holder.brandView.setText("");
    // The call-to-action is shown and clickable only when the item has CTA text; otherwise it is
    // removed from layout with GONE.
    if (!TextUtil.isEmpty(item.getCtaText()))
    {
      holder.ctaView.setText(item.getCtaText());
      holder.ctaView.setVisibility(View.VISIBLE);
      holder.ctaView.setTag(item);
      holder.ctaView.setOnClickListener(this);
    }
    else
    {
      holder.ctaView.setVisibility(View.GONE);
    }
    // onClick reads this tag back, so the tag must be set on every bind.
    holder.rootView.setTag(item);
    holder.rootView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View view)
  {
    // The tag set in onBindViewHolder is cast to NativeItem before it is tracked.
    AdTrackingManager.getInstance().trackClick((NativeItem)view.getTag(), false);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
  {
    return createViewHolder(parent);
  }

  private static CarouselViewHolder createViewHolder(ViewGroup parent)
  {
    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    return new CarouselViewHolder((ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_item_layout, parent, false));
  }
}
