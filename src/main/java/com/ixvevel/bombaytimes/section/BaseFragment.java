/*
 * Abstract fragment base that keeps the hosting activity as its context and calls the subclass's
 * initViews once the activity is created, after giving each instance its own task id and enabling
 * its options menu.
 */
package com.ixvevel.bombaytimes.section;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

     protected String title, subtitle;
     Context context;
    int activityTaskId;
    protected abstract void initViews();

    public BaseFragment() {
        getClass().getSimpleName();
        activityTaskId = -1;
    }


    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        context = getActivity();
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hash code gives each instance its own id, which subclasses attach to feed requests;
        // it stays -1 until onCreate runs.
        activityTaskId = this.hashCode();
        setHasOptionsMenu(true);
    }

}
