/*
 * Hosts a pager and a row of round page indicators in one frame, drawing the bar of bullets over
 * the pager's bottom edge. Colours, radius, circle margin and paddings come from one of three
 * constructors or from layout attributes. setViewPager adds the pager and reads its page count.
 * Only when there is more than one page does it build the bullet bar, with the first bullet
 * highlighted. onIndicatorPageChangeListener rebuilds the bullets to highlight another page, and
 * removeViewPager empties the frame again.
 */
package com.library.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.library.R;

public class IndicatingViewPager extends FrameLayout{
	
	
	//declare some colors
	private int nonHighLightColor;
	private int highLightColor;
	
	/**
	 * Colour of the bullet bar; it stays 0, which Android treats as fully transparent, unless the
	 * attribute constructor reads one.
	 */
	private int indicatorLayoutBackground;
	
	// number of pager
	private int mCount;
	
	private Context mContext;
	private FrameLayout layout;
	private int topPadding;
	private int bottomPadding; 
	private int radius;
	private int circleMargin;
	
	private CustomViewPager mCustomViewPager;
	private LinearLayout bulletLayout;
	
	/**
	 * Defaults are a 5 px radius and a 5 px circle margin; the paddings and the bar background
	 * keep their field default of 0.
	 */
	public IndicatingViewPager(Context context) {
		super(context);
		this.mContext = context;
		nonHighLightColor = Color.rgb(131,129,114);
		highLightColor= Color.rgb(255,255,255);
		radius = 5;
		circleMargin = 5;
		layout = this;
	}
	
	/**
	 * Builds larger bullets than the one-argument constructor, with radius 12 and margin 11 px.
	 */
	public IndicatingViewPager(Context context, String name, int k) {
		super(context);
		this.mContext = context;
		nonHighLightColor = Color.rgb(255,255,255);
		highLightColor= Color.rgb(255,0,0);
		radius = 12;
		circleMargin = 11;
		layout = this;
	}	
	
	public IndicatingViewPager(Context context, AttributeSet attrs) {
		super(context , attrs);
		this.mContext = context;	
		// Each attribute has a fallback: dark grey highlight, blue bullets, transparent bar, zero
		// paddings and a 5 px radius and margin. The TypedArray is recycled only after every value
		// has been read.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IndicatorView, 0, 0);
		highLightColor = a.getInteger(R.styleable.IndicatorView_setHighLightColor, Color.DKGRAY);
		nonHighLightColor = a.getInteger(R.styleable.IndicatorView_setNonHighLightColor, Color.BLUE);
		indicatorLayoutBackground = a.getInteger(R.styleable.IndicatorView_setIndicatorLayoutBackground, 0);
		topPadding = a.getDimensionPixelSize(R.styleable.IndicatorView_setTopPadding, 0);
		radius = a.getDimensionPixelSize(R.styleable.IndicatorView_setRadius, 5);
		circleMargin = a.getDimensionPixelSize(R.styleable.IndicatorView_setCircleMargin, 5);
		bottomPadding = a.getDimensionPixelSize(R.styleable.IndicatorView_setBottomPadding, 0);
		layout = this;
		a.recycle();
	}

	/**
	 * Valid only after setViewPager and before removeViewPager, because it reads the stored pager.
	 */
	public int getCurrentPagerPosition()
	{
		return mCustomViewPager.getCurrentItem();
	}
	
	/**
	 * Throws away all bullet cells and builds mCount new ones, so bulletLayout must already exist.
	 * setViewPager creates it only for more than one page. A position outside 0..mCount-1 leaves
	 * every bullet unhighlighted.
	 */
	public void onIndicatorPageChangeListener(int position){
		
			bulletLayout.removeAllViews();
	        for (int i = 0; i<mCount; i++)
	        {
	          LinearLayout Bulletlayout = new LinearLayout(mContext);
	          // Each cell is a square of radius*2 + circleMargin px, for example 5*2+5 = 15. The
	          // circle fills its top-left 2*radius corner and the margin is the gap to the next
	          // cell.
	          Bulletlayout.setLayoutParams(new LayoutParams(radius*2 + circleMargin, radius*2 + circleMargin));
	          Bulletlayout.setOrientation(LinearLayout.VERTICAL);
	          
	          if (i==position)
	          {
	            myCircleViewHighlight circleVw = new myCircleViewHighlight(mContext);
	            // The view id is the page index.
	            circleVw.setId(i);
	            Bulletlayout.addView(circleVw);
	          }
	          else
	          {
	        	  myCircleView circleVw = new myCircleView(mContext);
	            circleVw.setId(i);
	            Bulletlayout.addView(circleVw);
	          }
	          
	          bulletLayout.addView(Bulletlayout);
	        }
	}
	
	/**
	 * Bullet for a page that is not shown: filled with nonHighLightColor, then outlined in black.
	 * Colour and radius come from the outer fields each time it draws.
	 */
	private class myCircleView extends View
	{
	
	    public myCircleView(Context context) {
	      super(context);
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	         Paint p = new Paint();
	         p.setColor(nonHighLightColor);
	         p.setStyle(Paint.Style.FILL);
	         // Centre x, centre y and radius are all radius, so the circle touches the view's left
	         // and top edges.
	         canvas.drawCircle(radius, radius, radius, p);

	         p.setColor(Color.BLACK);
	         p.setStyle(Paint.Style.STROKE);
	         canvas.drawCircle(radius, radius, radius, p);
	    }

	}
	
	/**
	 * Bullet for the current page, filled with highLightColor and drawn without an outline.
	 */
	private class myCircleViewHighlight extends View
	{

	    public myCircleViewHighlight(Context context) {
	      super(context);
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	         Paint p = new Paint();
	         p.setColor(highLightColor);
	         p.setStyle(Paint.Style.FILL);
	         canvas.drawCircle(radius, radius, radius, p);         
	    }    
	}
	
	/**
	 * Detaches the pager and the bullet bar from this frame and drops the pager reference.
	 */
	public void removeViewPager()
	{
		if(layout!=null)
		{
			layout.removeAllViews();
		}
		mCustomViewPager = null;
	    // Bullet cells built later are created from this context.
	    mContext = getContext();
	    if(bulletLayout!=null)
	    	bulletLayout.removeAllViews();	    
	}
	
	
	/**
	 * Takes effect only for bullet cells built afterwards.
	 */
	public void setCircleMargin(int margin)
	{
		this.circleMargin = margin;
	}
	
	/**
	 * Builds a new full-width bar anchored to the bottom of the frame and adds it last, so it
	 * draws over the pager. It lays out count cells centred in a row and highlights cell 0. The
	 * left padding is fixed at 10 px.
	 */
	public void setPagerinLayoiut(int count)
	{
		 bulletLayout =new LinearLayout(mContext);
	     FrameLayout.LayoutParams lp =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	     lp.gravity=Gravity.BOTTOM;
	     bulletLayout.setLayoutParams(lp);
	     bulletLayout.setOrientation(LinearLayout.HORIZONTAL);
	     bulletLayout.setPadding(10, topPadding, 0, bottomPadding);
	     bulletLayout.setBackgroundColor(indicatorLayoutBackground);
	     bulletLayout.setGravity(Gravity.CENTER);
	          
	        for (int i = 0; i<count; i++)
	         {
	           LinearLayout Bulletlayout = new LinearLayout(mContext);
	           Bulletlayout.setLayoutParams(new LayoutParams(radius*2 + circleMargin, radius*2 + circleMargin));
	           Bulletlayout.setOrientation(LinearLayout.VERTICAL);
	          
	           if (i==0)
	           {
	        	 myCircleViewHighlight   circleVw = new myCircleViewHighlight(mContext);
	           circleVw.setId(i);
	           Bulletlayout.addView(circleVw);
	           }
	           else
	           {
	             myCircleView circleVw = new myCircleView(mContext);
	           circleVw.setId(i);
	           Bulletlayout.addView(circleVw);
	           }
	          
	           bulletLayout.addView(Bulletlayout);
	     }
	   layout.addView(bulletLayout); 
	}
	
	/**
	 * Cells already built keep their size, but their circles pick up the new radius the next time
	 * they draw.
	 */
	public void setRadius(int length)
	{
		this.radius = length;
	}
	
	public void setViewPager(CustomViewPager mViewPager)
	{
		// The page count is read before the pager is attached, so the adapter must already be set.
		mCount = mViewPager.getAdapter().getCount();
		layout.addView(mViewPager);
		this.mCustomViewPager = mViewPager;
		
		if(mCount>1)
		{
			setPagerinLayoiut(mCount);
		}
	}	
	
}
