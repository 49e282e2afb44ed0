/*
 * Shared behaviour for the app's activities. setContentView finds the first Toolbar in the
 * inflated layout and makes it the action bar with an up arrow. The title, logo and shadow helpers
 * then work on that toolbar and do nothing when none was found. Subclasses also get fragment
 * steps, ad slots, the comment count request, the login screen and a single progress dialog. The
 * options menu adds a search action and routes the up arrow to back navigation.
 */
package com.ixvevel.bombaytimes.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdSize;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.AdManager;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.databinding.ActionBarItemBinding;
import com.ixvevel.bombaytimes.model.AdItem;
import com.ixvevel.bombaytimes.model.CommentCountModel;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;

/**
 * Base of the app's screens: the toolbar found in the content view, fragment navigation in
 * fragment_container, ad slots, comment counts, login, a progress dialog and the search menu.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null when the layout has no Toolbar; every helper that uses this field checks for that.
     */
    private Toolbar toolbar;
    private ProgressDialog progressDialog;

    @Override
    public void setContentView(int layoutResID) {
        // Layouts set through DataBindingUtil.setContentView pass through this method too, so data
        // bound screens get the same toolbar setup.
        super.setContentView(layoutResID);
        toolbar = findToolbar(findViewById(android.R.id.content));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Searches the view tree depth first, checking each view before its children. A toolbar is
     * therefore returned before any toolbar nested inside it or placed later in child order.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the current fragment and keeps the step on the back stack. tag is the navigation
     * path the fragment reports under (argument GTM_PATH).
     */
    public void replaceFragment(Fragment fragment, String tag) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Existing arguments are kept; only GTM_PATH is added or replaced.
        arguments.putString("GTM_PATH", tag);
        fragment.setArguments(arguments);
        // Every fragment goes in under the same current_fragment tag, so a lookup by that tag
        // finds the most recent one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, getString(R.string.current_fragment))
                .addToBackStack(null)
                .commit();
    }

    public void clearBackStack() {
        // A null name with the inclusive flag pops every entry at once, back to the state before
        // the first replaceFragment.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title and the logo are never shown together here: the logo hides when a title is
            // set and returns with resetToolbar.
            showLogo(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * The home toolbar: the logo, no title and no up arrow.
     */
    public void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            showLogo(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void showLogo(boolean show) {
        View logo = toolbar == null ? null : toolbar.findViewById(R.id.logo);
        if (logo != null) {
            logo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setShadowVisible(boolean visible) {
        if (toolbar != null) {
            // The shadow goes on the toolbar's parent when it has one, such as an app bar wrapping
            // it. 4 dp becomes 8 px at density 2.0.
            View bar = toolbar.getParent() instanceof ViewGroup ? (View) toolbar.getParent() : toolbar;
            ViewCompat.setElevation(bar, visible ? 4 * getResources().getDisplayMetrics().density : 0);
        }
    }

    public void navigateToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Loads the DFP unit the item gives for the slot ("DFP_HEADER", "DFP_FOOTER", "MREC"). With ads
     * switched off or no unit, the listener gets AdFailed(-1).
     */
    public void loadAdForSlot(Context context, AdItem adItem, String slot, AdManager.AdManagerListener listener) {
        String adUnitId = adItem != null ? adItem.getAdUnitId(slot) : null;
        // Ads need the global switch, and MREC also needs its own switch. With mrecEnabled false,
        // a DFP_HEADER slot still loads while an MREC slot fails.
        boolean enabled = AppConfig.dfpAdEnabled && (!"MREC".equals(slot) || AppConfig.mrecEnabled);
        if (!enabled || TextUtils.isEmpty(adUnitId)) {
            // The failure is reported right away on the calling thread, before this method
            // returns.
            listener.AdFailed(-1);
            return;
        }
        // MREC uses the 300x250 rectangle; every other slot gets a 320x50 banner.
        AdSize size = "MREC".equals(slot) ? new AdSize(300, 250) : new AdSize(320, 50);
        AdManager.getInstance().loadAd(context, adUnitId, null, listener, slot, null, size);
    }

    public void loadMrecAd(Context context, AdItem adItem, AdManager.AdManagerListener listener) {
        loadAdForSlot(context, adItem, "MREC", listener);
    }

    public void addMrecAd(Context context, LinearLayout container, AdItem adItem) {
        addHeaderOrFooterAd(context, container, adItem, "MREC");
    }

    public void addHeaderOrFooterAd(Context context, final LinearLayout container, AdItem adItem, String slot) {
        loadAdForSlot(context, adItem, slot, new AdManager.AdManagerListener() {
            @Override
            public void AdFailed(int errorCode) {
            }

            @Override
            public void AdLoaded(View view) {
                // On success the container's old views are replaced and it is made visible. On
                // failure it is left as it was.
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the item's comment count and shows it in the action bar's comment label.
     */
    public void loadCommentCount(String msid, String appKey, String template, final ActionBarItemBinding actionBar) {
        String url = BTApplication.getInstance().getUrls().getCommentCount();
        // The <msid> and <appkey> placeholders in the configured url are filled in before the
        // emptiness check.
        url = CommonUtils.replaceIfNotEmpty(url, "<msid>", msid);
        url = CommonUtils.replaceIfNotEmpty(url, "<appkey>", appKey);
        if (TextUtils.isEmpty(url) || actionBar == null) {
            return;
        }
        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() instanceof CommentCountModel) {
                    String count = ((CommentCountModel) feedResponse.getBusinessObj()).getCommentCount();
                    // An empty count or "0" leaves the label as laid out, so only a real count is
                    // shown.
                    if (!TextUtils.isEmpty(count) && !"0".equals(count)) {
                        actionBar.tvComment.setText(count);
                    }
                }
            }
        });
        params.setModelClassForJson(CommentCountModel.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(params.build());
    }

    public void openLogin() {
        // The login result comes back to onActivityResult with request code 9001.
        startActivityForResult(new Intent(this, LoginSignUpActivity.class), 9001);
    }

    public void showProgress(String message) {
        // At most one dialog is kept: any dialog already shown is closed before a new one opens.
        // The new dialog cannot be cancelled by the user.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, null, message, true, false);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is created here rather than from a menu resource, so every screen whose
        // onCreateOptionsMenu calls super gets it.
        MenuItem search = menu.add(Menu.NONE, R.id.action_search, Menu.NONE, android.R.string.search_go);
        search.setIcon(android.R.drawable.ic_menu_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow set in setContentView acts like the back button, popping the fragment
            // back stack before leaving the activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity goes away keeps its window from outliving the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
