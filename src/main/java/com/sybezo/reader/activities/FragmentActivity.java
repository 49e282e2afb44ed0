/*
 * A base activity that hosts fragments in the content_frame container of the toolbar layout and
 * swaps them through showFragment. On each resume it sets up the SSO config if none is set yet,
 * and it clears the options menu so that no items show.
 */
package com.sybezo.reader.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvevel.bombaytimes.R;
import com.sybezo.reader.activities.login.SSOHelper;

public class FragmentActivity extends ToolBarActivity {

    /**
     * Calls super.setContentView, which in ToolBarActivity also binds the app bar and toolbar that
     * showFragment uses.
     */
    protected void setToolbarLayout() {
        super.setContentView(R.layout.activity_toolbar);

    }

    @Override
    public void onBackPressed ()
    {
        super.onBackPressed();
    }

    /**
     * expandAppBar needs setContentView to have run first. The call replaces whatever fragment
     * sits in content_frame, and when addToBackstack is true the tag names the back stack entry so
     * Back restores the earlier fragment. Any exception from the transaction, such as committing
     * after the state is saved, is swallowed.
     */
    public void showFragment(Fragment fragment, String tag, boolean addToBackstack, int transition) {
        expandAppBar();
        getSupportActionBar().show();
        try {
            FragmentTransaction FragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction.setTransition(transition);
            FragmentTransaction.replace(R.id.content_frame, fragment, tag);
            if(addToBackstack)
                FragmentTransaction.addToBackStack(tag);
            FragmentTransaction.commit();

        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SSOHelper.setSsoConfig(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // Returning false keeps the menu from being shown.
        return false;
    }
}
