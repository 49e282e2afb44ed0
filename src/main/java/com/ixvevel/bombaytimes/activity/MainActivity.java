/*
 * Hosts the app's main screen, where a three-tab bottom bar swaps the fragment shown in the
 * content container. onCreate binds the layout, reads the deep-link extras from the launching
 * intent, resets the toolbar and then wires the bottom bar. That order matters because the
 * starting tab and the explore section both depend on the deep-link fields. Selecting a tab clears
 * the back stack, logs a screen view for the news and explore tabs, and shows that tab's fragment
 * flagged as bottom-navigation content. Back presses either pop a fragment or ask whether to quit.
 */
package com.ixvevel.bombaytimes.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.databinding.ScaffoldBinding;
import com.ixvevel.bombaytimes.section.ExploreFragment;
import com.ixvevel.bombaytimes.section.SectionFragment;
import com.ixvevel.bombaytimes.section.SettingsFragment;

public class MainActivity extends BaseActivity {
    /**
     * deepLink picks the starting tab and deepLinkSection, when non-empty, makes the explore tab
     * open that section; both stay null when the intent lacks the extras.
     */
    private String deepLink, deepLinkSection;
    private ScaffoldBinding binding;

    /**
     * Maps the deep link to a position passed to L: "topnews" gives 0, "explore" gives 1,
     * "settings" gives 2; null, empty or unknown values leave the bar untouched.
     */
    private void selectTabFromDeepLink() {
        if (!TextUtils.isEmpty(deepLink)) {
            switch (deepLink) {
                case "topnews":
                    binding.bottomBar.L(0);
                    break;
                case "explore":
                    binding.bottomBar.L(1);
                    break;
                case "settings":
                    binding.bottomBar.L(2);
                    break;
            }
        }
    }

    private void setupBottomBar() {
        selectTabFromDeepLink();
        binding.bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int s) {
                switch (s) {
                    case R.id.tab_explore:
                        // Reselecting explore rebuilds it only when the fragment tagged as current
                        // is something else; then the back stack is cleared and a fresh
                        // ExploreFragment is shown. Reselecting any other tab does nothing.
                        Object fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.current_fragment));
                        if (fragment instanceof ExploreFragment) {
                            // already on the explore fragment
                        } else {
                            clearBackStack();
                            showFragment(ExploreFragment.newInstance(), "", true);
                        }
                        break;
                }
            }
        });
        binding.bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Clearing first means each tab's fragment starts with no history behind it.
                clearBackStack();
                switch (tabId) {
                    case R.id.tab_top_news:
                        AnalyticsManager.getInstance().trackScreenView(256,
                                getString(R.string.apsalar_event_category_news)
                                        + getString(R.string.apsalar_event_category_top_news)
                                        + getString(R.string.apsalar_event_name_enter), null);
                        showFragment(SectionFragment.newInstanceFromApi(AppConfig.topNewsUrl), "", true);
                        break;
                    case R.id.tab_explore:
                        AnalyticsManager.getInstance().trackScreenView(256,
                                getString(R.string.apsalar_event_category_news)
                                        + getString(R.string.apsalar_event_category_explore)
                                        + getString(R.string.apsalar_event_name_enter), null);
                        // deepLinkSection is only assigned in readDeepLinkExtras, so every later
                        // explore selection in this activity opens the same section.
                        if (TextUtils.isEmpty(deepLinkSection))
                            showFragment(ExploreFragment.newInstance(), "", true);
                        else
                            showFragment(ExploreFragment.newInstanceForSection(deepLinkSection), "", true);
                        break;
                    case R.id.tab_settings:
                        showFragment(SettingsFragment.newInstance(), "", true);
                        break;
                }
            }
        });
        // Ripple backgrounds are set only on API 21 and up; the loop assumes the tabs sit at
        // positions 0 to 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (int i = 0; i < 3; i++) {
                binding.bottomBar.getTabAtPosition(i).setBackgroundResource(R.drawable.ripple);
            }
        }
    }

    private void readDeepLinkExtras() {
        deepLink = getIntent().getStringExtra("deepLinkValue");
        // The second-level value is read as a Serializable and cast, so a non-String extra would
        // throw ClassCastException.
        deepLinkSection = (String) getIntent().getSerializableExtra("deepLinkValueL2");
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.lbl_quit_app_title);
        builder.setMessage(R.string.lbl_quit_app_message);
        builder.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        builder.show();
    }

    /**
     * The flag is merged into any arguments the factory method already set, so values such as the
     * top-news URL are kept.
     */
    public void showFragment(Fragment fragment, String tag, boolean isBottomNavView) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putBoolean("TAG_BOTTOM_NAVIGATION", isBottomNavView);
        fragment.setArguments(arguments);
        replaceFragment(fragment, tag);
    }

    public void expandAppBar() {
        if (null != binding) {
            AppBarLayout abl = binding.appBar;
            if (null != abl) {
                abl.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pops only when the back stack holds more than one entry and the container is not showing
        // ExploreFragment. For example, a tab plus one opened screen gives 2 entries, so back
        // returns to the tab; a single entry, or explore on screen, brings up the quit dialog
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1 && !(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ExploreFragment)) {
            setShadowVisible(true);
            super.onBackPressed();
        } else {
            showQuitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before setupBottomBar, which reads binding.bottomBar.
        binding = (ScaffoldBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        readDeepLinkExtras();
        resetToolbar();
        setupBottomBar();
    }
}
