package com.library.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.library.constants.AppConstants;

/**
 * Wraps another PagerAdapter so a pager can scroll without end. It reports Integer.MAX_VALUE pages
 * and maps each position onto the wrapped adapter's pages by remainder, while update, state and
 * view-matching calls pass straight through.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private static final String TAG = "InfinitePagerAdapter";

    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    private void debug(String message) {
        AppConstants.DBG_LEVEL.booleanValue();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 real pages, position 7 maps to 7 % 3 = 1. The wrapped adapter must have at least
        // one page, since a count of 0 makes the remainder throw ArithmeticException.
        int virtualPosition = position % getRealCount();
        debug("instantiateItem: real position: " + position);
        debug("instantiateItem: virtual position: " + virtualPosition);
        return adapter.instantiateItem(container, virtualPosition);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same remainder as instantiateItem, so the wrapped adapter gets back the page
        // index it created the object for.
        int virtualPosition = position % getRealCount();
        debug("destroyItem: real position: " + position);
        debug("destroyItem: virtual position: " + virtualPosition);
        adapter.destroyItem(container, virtualPosition, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(position % getRealCount());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // No mapping is needed because the objects compared are the ones the wrapped adapter
        // returned.
        return adapter.isViewFromObject(view, object);
    }


    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable savedState, ClassLoader classLoader) {
        adapter.restoreState(savedState, classLoader);
    }

}
