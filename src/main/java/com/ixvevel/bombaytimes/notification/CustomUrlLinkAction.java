/*
 * Parses the action's value as a URI and starts an ACTION_VIEW intent from the application
 * context, so whichever app handles that URI opens it.
 */
package com.ixvevel.bombaytimes.notification;

import android.content.Intent;
import android.net.Uri;

import com.ixvevel.bombaytimes.BTApplication;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.b_2;

/**
 * Push action "open_external_url_action": opens the URL in the browser.
 */
public class CustomUrlLinkAction extends Action {

    @Override
    public void perform(b_2 arguments) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arguments.getValue().toString()));
        // Needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BTApplication.getInstance().startActivity(intent);
    }
}
