/*
 * Feeds a vertical pager with pages produced by a listener. instantiateItem asks the view listener
 * for the view at a position, inserts it into the container and returns the view itself as the
 * page key, which is why isViewFromObject compares by identity. The page count is held here and
 * changed only through setCount. Titles come from an optional second listener, and destroyItem
 * detaches the page and empties it.
 */
package com.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.library.controls.CustomVerticalViewPager;

/**
 *
 * Adapter of generic type of CustomViewPager.
 */
public class CustomVerticalViewPagerAdapter extends PagerAdapter {

    private int mPageCount = 0;

    private CustomVerticalViewPager mPager;
    /**
     * Listner to get view.
     */
    private CustomVerticalViewPager.OnGetViewCalledListner onGetViewCalledListner;
    /**
     * Listner to get title.
     */
    private CustomVerticalViewPager.OnGetTitleCalledListner onGetTitleCalledListner;
    /**
     * Flag to decide if height of view has been set.
     */
    private Boolean hasLayoutDimenSet = false;

    public CustomVerticalViewPagerAdapter(int pageCount, CustomVerticalViewPager.OnGetViewCalledListner onGetViewCalledListner) {
        super();
        mPageCount = pageCount;
        this.onGetViewCalledListner = onGetViewCalledListner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is detached first. Then, if it is a group, each direct child that is a group is
        // emptied, followed by the page itself. Groups nested deeper than the page's direct
        // children keep their own children.
        container.removeView((View) object);

        if(object instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)object;
            for(int i=0;i<vg.getChildCount();i++) {
                View v = vg.getChildAt(i);
                if(v instanceof ViewGroup) {
                    ViewGroup vgv = (ViewGroup)v;
                    vgv.removeAllViews();
                }
            }
            vg.removeAllViews();
        }
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (onGetTitleCalledListner != null) {
            return onGetTitleCalledListner.onGetTitleCalled(position);
        } else {
            // Without a title listener every page gets an empty title rather than null.
            return "";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = onGetViewCalledListner.onGetViewCalled(position, container);
        // Index 0 places the new page before the container's existing children.
        container.addView(v,0);
        return v;
    }

    /**
     * Method to set count of pagers.
     *
     * @param pageCount {@link Integer}
     */
    public void setCount(int pageCount) {
        // Only stores the value; it does not call notifyDataSetChanged.
        mPageCount = pageCount;
    }

    /**
     * Method to set onGetTitlecalled listner.
     *
     * @param onGetTitleCalledListner {@link com.library.controls.CustomVerticalViewPager.OnGetTitleCalledListner}
     */
    public void setOnGetTitleCalledListner(CustomVerticalViewPager.OnGetTitleCalledListner onGetTitleCalledListner) {
        this.onGetTitleCalledListner = onGetTitleCalledListner;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setViewPager(CustomVerticalViewPager viewpager) {
        this.mPager = viewpager;
    }

}
