/*
 * Holds one flag that decides whether prepareReturn starts the home screen before a tab opens.
 */
package com.ixvevel.bombaytimes.customtab;

import android.app.Activity;
import android.content.Intent;

import com.ixvevel.bombaytimes.activity.MainActivity;

/**
 * Decides where the user lands when the tab closes. With launchHomeOnFinish (a page opened from a
 * push or deep link, whose launcher finishes) the home screen is put under the tab; a home screen
 * already on top is reused.
 */
public class TabCloseListener {
    private final boolean launchHomeOnFinish;

    public TabCloseListener(boolean launchHomeOnFinish) {
        this.launchHomeOnFinish = launchHomeOnFinish;
    }

    /**
     * Package-private and called by CustomTabLauncher.launch before the tab opens; with the flag
     * false it does nothing.
     */
    void prepareReturn(Activity activity) {
        if (launchHomeOnFinish) {
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}
