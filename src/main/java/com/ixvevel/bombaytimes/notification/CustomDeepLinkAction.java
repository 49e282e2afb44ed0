/*
 * Builds an intent for the splash screen from the application context, carries the action's value
 * as a string extra and starts it.
 */
package com.ixvevel.bombaytimes.notification;

import android.content.Intent;

import com.ixvevel.bombaytimes.BTApplication;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.b_2;

/**
 * Push action "deep_link_action": starts the app through the splash with the link as
 * "deepLinkValue", which the splash routes once the feeds are loaded.
 */
public class CustomDeepLinkAction extends Action {

    @Override
    public void perform(b_2 arguments) {
        Intent intent = new Intent(BTApplication.getInstance(), SplashScreenActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TOP
        // removes any activities above an existing splash instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("deepLinkValue", arguments.getValue().toString());
        BTApplication.getInstance().startActivity(intent);
    }
}
