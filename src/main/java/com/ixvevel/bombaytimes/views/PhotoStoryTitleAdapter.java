/*
 * Draws the title block at the top of a photo story list: the headline goes into subtitleText and
 * the date text into titleText, which is hidden when that text is empty. The fourth constructor
 * argument receives the feed view's type, and only the photostory value recolours both texts;
 * other types keep the layout's colours. All content comes from the constructor, so the bound item
 * is ignored.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.TitleSubtitleBinding;

public class PhotoStoryTitleAdapter extends BaseAdapterView
{
	private final String dateline;
	private final String headline;
	private final String section;

	public PhotoStoryTitleAdapter(Context context, String headline, String dateline, String section)
	{
		super(context);
		this.context = context;
		this.headline = headline;
		this.dateline = dateline;
		this.section = section;
	}

	private void setStyle(PhotoStoryTitleHolder holder)
	{
		// section must not be null, since equalsIgnoreCase is called on it.
		if(section.equalsIgnoreCase("photostory"))
		{
			holder.binding.subtitleText.setTextColor(context.getResources().getColor(R.color.toolbar_textcolor));
			holder.binding.titleText.setTextColor(context.getResources().getColor(R.color.textColorSecondary));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isSeleted)
	{
		final PhotoStoryTitleHolder viewHolder = (PhotoStoryTitleHolder)holder;

		setStyle(viewHolder);

		viewHolder.binding.subtitleText.setText(headline);
		// Visibility is set in both branches because RecyclerView may reuse a holder that was
		// hidden before.
		if(!TextUtils.isEmpty(dateline))
		{
			viewHolder.binding.titleText.setText(dateline);
			viewHolder.binding.titleText.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.binding.titleText.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, int type)
	{
		View rootView = super.inflate(R.layout.view_photo_story_title, viewGroup);

		final PhotoStoryTitleHolder holder = new PhotoStoryTitleHolder(rootView);

		return holder;
	}

	private class PhotoStoryTitleHolder extends RecyclerView.ViewHolder
	{
		private final TitleSubtitleBinding binding;

		PhotoStoryTitleHolder(View rootView)
		{
			super(rootView);
			binding  = (TitleSubtitleBinding) DataBindingUtil.bind(rootView);
		}
	}
}
