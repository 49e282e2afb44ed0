/*
 * ViewPager whose adapter is built inline from a page count and a view callback, with optional
 * titles and an optional width-to-height ratio. setAdapterParams must be called to supply pages.
 * Titles may be set before or after it, since the adapter reads the title listener on each call.
 */
package com.library.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages come from an OnGetViewCalledListner, so no adapter class is needed. Page
 * changes move the bullets of a parent IndicatingViewPager.
 */
public class CustomViewPager extends ViewPager {

	public interface OnGetViewCalledListner {
		View onGetViewCalled(int position, ViewGroup parent);
	}

	public interface OnGetTitleCalledListner {
		String onGetTitleCalled(int position);
	}

	private OnGetTitleCalledListner onGetTitleCalledListner;
	/**
	 * Zero, the default, leaves measuring to ViewPager.
	 */
	private float aspectRatio;

	public CustomViewPager(Context context) {
		this(context, null);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With a single page there are no bullets to move, so nothing is reported.
				if (getParent() instanceof IndicatingViewPager && getAdapter() != null && getAdapter().getCount() > 1) {
					((IndicatingViewPager) getParent()).onIndicatorPageChangeListener(position);
				}
			}
		});
	}

	public void setAdapterParams(final int count, final OnGetViewCalledListner onGetViewCalledListner) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own view, so the key returned by instantiateItem is the view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The callback only creates the view; it is added to the container here and
				// removed in destroyItem.
				View view = onGetViewCalledListner.onGetViewCalled(position, container);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Without a title listener every title is empty.
				return onGetTitleCalledListner != null ? onGetTitleCalledListner.onGetTitleCalled(position) : "";
			}
		});
	}

	public void setTitleChangeListner(OnGetTitleCalledListner onGetTitleCalledListner) {
		this.onGetTitleCalledListner = onGetTitleCalledListner;
	}

	/**
	 * Makes the height follow the width: height = width / aspectRatio.
	 */
	public void setFullScreenWidthAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (aspectRatio > 0) {
			// Width 1080 with ratio 1.5 gives height 720, forced with EXACTLY whatever height the
			// layout asked for.
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
