/*
 * Common lifecycle for the login and profile fragments: subclasses build their views in initViews
 * and may override the empty toolbar and title hooks.
 */
package com.sybezo.reader.activities.login.editprofile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sybezo.reader.activities.FragmentActivity;

/**
 * Base of the login and profile screens. Once the host activity exists it runs initViews, then
 * setupToolbar when the host has an action bar and updateTitle when the host is the app's
 * FragmentActivity.
 */
public abstract class BaseLoginFragment extends Fragment {

    /**
     * Null when the host is not an AppCompatActivity or has no support action bar; setupToolbar
     * runs only when this is set, so overrides can use it directly.
     */
    protected ActionBar actionBar;

    /**
     * Set before initViews runs, so subclasses can use it there; it stays null for other hosts.
     */
    protected FragmentActivity hostActivity;

    protected abstract void initViews();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof FragmentActivity) {
            hostActivity = (FragmentActivity) getActivity();
        }
        // Runs after onCreateView has returned, so bindings made there are ready.
        initViews();
        if (getActivity() instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        if (actionBar != null) {
            setupToolbar();
        }
        if (hostActivity != null) {
            updateTitle();
        }
    }

    public void setupToolbar() {
    }

    public void updateTitle() {
    }
}
