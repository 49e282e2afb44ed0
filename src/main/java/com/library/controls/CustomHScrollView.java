/*
 * A horizontal scroller whose single child is a LinearLayout row built in the constructor.
 * setViewRecycleListner fills that row with count views taken from the listener. Touch handling
 * decides per gesture whether this view scrolls. onInterceptTouchEvent sets no_scrolling when a
 * horizontal drag meets an edge in its direction or the content cannot scroll, and onTouchEvent
 * then leaves events unconsumed. Scroll changes go to an optional OnScrollListener.
 */
package com.library.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class CustomHScrollView extends HorizontalScrollView {
	private LinearLayout mParentLL;
	private int mCount = 0;
	private LayoutInflater mInflater;
	private ViewRecycleListner mViewRecycleListner;
	
	public CustomHScrollView(Context context) {
		this(context, null);
	}

	public CustomHScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHScrollView(context);
	}
	
	private void initHScrollView(Context context) {
		// -1 marks that no count has been supplied yet. getItemCount returns it until
		// setViewRecycleListner runs.
		mCount = -1;
		
		if(mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
		
		mParentLL = new LinearLayout(context);		
		mParentLL.setLayoutParams( new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		mParentLL.setMotionEventSplittingEnabled(false);
		
		addView(mParentLL);
	}
	
	/**
	 * onInterceptTouchEvent sets this flag and onTouchEvent reads it. It is reset on every
	 * ACTION_DOWN.
	 */
	boolean no_scrolling = false;
	float old_x, old_y;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    int action = ev.getActionMasked();

	    switch (action) {
	    case MotionEvent.ACTION_DOWN:        	
	    	old_x = ev.getX();
	    	old_y = ev.getY();
	    	no_scrolling = false;
	        break;

	    case MotionEvent.ACTION_MOVE:
	    	// Deltas are measured from the ACTION_DOWN point, not the previous move, so the whole
	    	// drag so far decides the direction.
	    	float delta_x = ev.getX() - old_x;
	    	float delta_y = ev.getY() - old_y;	    	
	    	if(Math.abs(delta_x) > Math.abs(delta_y) && delta_x != 0) {
	    		View v = getChildAt(0);
	    		// Scroll range example: content 1000 px wide in a 400 px view gives 600. At
	    		// scrollX 600, a leftward drag (delta_x -30) cannot move further, so it is not
	    		// intercepted.
	    		int distance = v.getWidth() - getWidth();
	    		int current_x_position = getScrollX();
	    		if(distance > 0) {
	    			// Already at an edge in the drag direction: let the parent take the gesture
	    			if(current_x_position >= distance && delta_x < 0) {
	    				no_scrolling = true;
	    				return false;
	    			}
	    			else if(current_x_position <= 0 && delta_x > 0) {
	    				no_scrolling = true;
	    				return false;
	    			}
	    			else {
	    				no_scrolling = false;
	    			}
	    		}
	    		else {
	    			// The content is no wider than the view, so there is nothing to scroll. The
	    			// event still reaches the superclass intercept below.
	    			no_scrolling = true;
	    		}
	    	}
	    	break;
	    }

	    return super.onInterceptTouchEvent(ev);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	
	private OnScrollListener mListener;
	public void setOnScrollListener(OnScrollListener onSLst) {
		mListener = onSLst;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(mListener != null) {
			// Passes the new left offset first, then the old one.
			mListener.onScrollChanged(this, l, oldl);
		}
	}
	
	private void populateView() {
		for(int i = 0; i < mCount; i++) {
			// Each view is requested with a null convert view and appended. Views accumulate
			// across calls unless removeAllViews clears the row first.
			View v = mViewRecycleListner.getCompatibleView(i, null);
			mParentLL.addView(v);
		}
	}
	
	public int getItemCount() {
		return mCount;
	}
	
	public View getNewView(int layout_res) {
		// Uses the row as parent so the layout params suit a LinearLayout, but does not attach the
		// view.
		return mInflater.inflate(layout_res, mParentLL, false);
	}
	
	public void setViewRecycleListner(int count, ViewRecycleListner vrl) {
		mCount = count;
		mViewRecycleListner = vrl;
		
		populateView();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While no_scrolling is set, each event is reported as unhandled, so this view does not
		// consume it.
		if(no_scrolling == false) {
			return super.onTouchEvent(ev);
		}
		else {
			return false;
		}
	}
	
	@Override
	public void removeAllViews() {
		// Clears only the inner row. The row itself stays as this view's single child, and mCount
		// is left unchanged.
		if(mParentLL != null) {
			mParentLL.removeAllViews();
			invalidate();
		}
	}
	
	public interface ViewRecycleListner {
		View getCompatibleView(int i, View convert_view);
	}
	
	public interface OnScrollListener {
		void onScrollChanged(View v, int ol, int nl);
	}
}
