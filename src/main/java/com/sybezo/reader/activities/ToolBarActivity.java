/*
 * A base activity in which every setContentView call also binds the app bar and toolbar and
 * installs the toolbar as the support action bar, with the app name and an up arrow.
 * setContentLayout inflates a caller's layout into content_frame inside the shared toolbar layout,
 * so subclasses get the toolbar around their own content.
 */
package com.sybezo.reader.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;

public abstract class ToolBarActivity extends BaseActivity {

    /**
     * Both views are null until setContentView runs, and expandAppBar and setToolbarTitle use them
     * without checks.
     */
    private AppBarLayout appBarLayout;
    protected Toolbar toolbar2;

    private void initToolbar(){
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        setupToolbar();
    }

    private void setupToolbar() {
        // The toolbar id comes from a library R class. If the layout lacks it, no action bar is
        // set up.
        toolbar2 = (Toolbar)findViewById(com.melrodor.library.R.id.toolbar);

        if (toolbar2 != null) {
            toolbar2.setTitle(getString(com.library.R.string.app_name));
            setSupportActionBar(toolbar2);
            androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                actionbar.setDisplayHomeAsUpEnabled(true);
                actionbar.setDisplayShowHomeEnabled(true);
            }

        }
    }

    public void expandAppBar(){
        appBarLayout.setExpanded(true, true);
    }

    public void setToolbarTitle(String title)
    {
        toolbar2.setTitle(title);
    }

    protected void setContentLayout(int layoutResId) {
        setContentView(R.layout.activity_toolbar);
        LayoutInflater inflater = getLayoutInflater();
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // With attachToRoot set to true, the inflated view is added straight into content_frame.
        inflater.inflate(layoutResId, frameLayout, true);
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        initToolbar();
    }



}
