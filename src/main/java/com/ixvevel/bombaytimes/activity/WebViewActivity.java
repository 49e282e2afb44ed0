/*
 * Hosts a WebViewFragment built from the "title" and "URL" extras inside the toolbar layout.
 */
package com.ixvevel.bombaytimes.activity;

import android.os.Bundle;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.section.WebViewFragment;

/**
 * Shows a web page (extras "URL" and "title") in section.WebViewFragment under a toolbar.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, WebViewFragment.newInstance(
                            getIntent().getStringExtra("title"), getIntent().getStringExtra("URL")))
                    .commit();
        }
    }
}
