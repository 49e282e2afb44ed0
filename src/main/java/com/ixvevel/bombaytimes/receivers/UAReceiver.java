/*
 * Reports Airship push activity to CokeSettingsTracker. Each received push is logged as a delivery
 * event, and each opened notification as an open event, plus a share event when the open looks
 * like a share. The two open overrides detect a share in different ways: the plain open looks for
 * a "^s" key in notificationInfo.a().f(), while the action-button open compares
 * actionButtonInfo.a() with "share", ignoring case. Most tracker calls sit in try/catch blocks
 * with empty handlers, so a tracking failure does not stop the steps after it.
 */
package com.ixvevel.bombaytimes.receivers;

import android.content.Context;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.n;

/**
 * Urban Airship receiver that reports push events to the Coke tracker.
 */
public class UAReceiver extends AirshipReceiver {

    @Override
    protected void e(Context context, String channelId) {
        super.e(context, channelId);
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
    }

    @Override
    protected void h(Context context, AirshipReceiver.NotificationInfo notificationInfo) {
    }

    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo notificationInfo) {
        try {
            // The share event fires only when the key "^s" is present. Any exception here,
            // including a null somewhere in the call chain, is swallowed, so the open is still
            // tracked below.
            if (notificationInfo.a().f().containsKey("^s")) {
                new CokeSettingsTracker().trackEvent(context, context.getString(R.string.coke_event_name_share), context.getString(R.string.coke_event_section_notification), notificationInfo.a().g(), "Notificaion", null);
            }
        }
        catch (Exception e){}

        // This open event is tracked outside any try/catch, so an exception from it leaves the
        // method before the return.
        new CokeSettingsTracker().trackPushOpen(context, context.getString(R.string.coke_event_name_noti_open), notificationInfo.a());

        // Returns true when the map from f() has at least one entry, and false when it is empty.
        return notificationInfo.a().f().size() > 0;
    }

    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo notificationInfo, AirshipReceiver.ActionButtonInfo actionButtonInfo) {

            try {
                if (actionButtonInfo != null && actionButtonInfo.a().equalsIgnoreCase("share")) {
                    new CokeSettingsTracker().trackEvent(context, context.getString(R.string.coke_event_name_share), context.getString(R.string.coke_event_section_notification), notificationInfo.a().g(), "Notificaion", null);
                }
            }
            catch (Exception e){}

        // Read before the tracker call, so the return value below does not depend on whether
        // tracking succeeds.
        String interAction = notificationInfo.a().n();

        try {
            new CokeSettingsTracker().trackPushOpen(context, context.getString(R.string.coke_event_name_noti_open), notificationInfo.a());
        }
        catch (Exception e){}

            // True only for a non-null string containing "share_action" or "^s". For example,
            // "x_share_action" gives true, and null gives false.
            return interAction != null && (interAction.contains("share_action") || interAction.contains("^s"));
    }

    @Override
    protected void k(Context context, AirshipReceiver.NotificationInfo notificationInfo) {
    }

    @Override
    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {

        try {
            new CokeSettingsTracker().trackPushOpen(context, context.getString(R.string.coke_event_name_noti_delivered), message);
        }
        catch (Exception e){}

        // Only when notificationPosted is false is "pushNotPosted" passed to the editor's a(),
        // followed by b() on the same editor.
        if (!notificationPosted) {
            n tagEditor = UAirship.shared().z().s();
            tagEditor.a("pushNotPosted");
            tagEditor.b();
        }


    }

}
