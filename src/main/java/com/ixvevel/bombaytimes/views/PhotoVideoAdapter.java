/*
 * Binds rows by handing each item to the ThumbnailItemBinding, so the layout's data-binding
 * expressions fill the thumbnail row. Every item bound here must be a NewsItemViewModel, since
 * onBindViewHolder casts without checking.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.ThumbnailItemBinding;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public class PhotoVideoAdapter  extends BaseAdapterView
{


	public PhotoVideoAdapter(Context context)
	{
		super(context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isSeleted)
	{
		PhotoVideoHolder viewHolder = (PhotoVideoHolder)holder;
		NewsItemViewModel itemViewModel = (NewsItemViewModel)item;
		viewHolder.binding.setItem(itemViewModel);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, int type)
	{
		View rootView = super.inflate(R.layout.view_photo_video_item, viewGroup);
		final PhotoVideoHolder holder = new PhotoVideoHolder(rootView);
		return holder;
	}

	private class PhotoVideoHolder extends RecyclerView.ViewHolder
	{
		final ThumbnailItemBinding binding;

		PhotoVideoHolder(View rootView)
		{
			super(rootView);
			// The binding is created once per holder, so rebinding only swaps the view model.
			binding = (ThumbnailItemBinding) DataBindingUtil.bind(rootView);
		}
	}
}
