/*
 * Reuses ViewPager's horizontal paging logic to page vertically. The page transformer cancels the
 * horizontal slide and replaces it with a vertical one. Touch events have their axes swapped
 * before ViewPager sees them. Pages come from an OnGetViewCalledListner through a
 * CustomVerticalViewPagerAdapter that is given this pager.
 */
package com.library.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.library.adapter.CustomVerticalViewPagerAdapter;

/**
 * ViewPager that pages vertically: pages are laid out on top of each other and vertical swipes
 * are fed to the pager as horizontal ones.
 */
public class CustomVerticalViewPager extends ViewPager {

	public interface OnGetViewCalledListner {
		View onGetViewCalled(int position, ViewGroup parent);
	}

	public interface OnGetTitleCalledListner {
		CharSequence onGetTitleCalled(int position);
	}

	public CustomVerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// For offset 1, the next page, X shifts by minus the width to undo ViewPager's own
				// slide, and Y moves the page one height down, so pages stack vertically.
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(page.getHeight() * position);
			}
		});
	}

	public void setAdapterParams(int count, OnGetViewCalledListner onGetViewCalledListner) {
		CustomVerticalViewPagerAdapter adapter = new CustomVerticalViewPagerAdapter(count, onGetViewCalledListner);
		adapter.setViewPager(this);
		setAdapter(adapter);
	}

	/**
	 * Swaps the event's x and y, scaled to the view, so a vertical move reads as a horizontal one.
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Skipped before layout, when a zero size would divide by zero.
		if (width > 0 && height > 0) {
			// Coordinates are scaled to the other axis: on a 1080 x 1920 view, (100, 1920) becomes
			// (1080, about 178).
			ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		}
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swaps back, because an event that is not intercepted is passed on to child views, which
		// need the real coordinates.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
