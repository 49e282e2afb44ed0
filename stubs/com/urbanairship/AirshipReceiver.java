// Stand-in for Urban Airship's event receiver (push SDK, not served). A broadcast with an ACTION_*
// action (extras: "push" bundle, "notification_id", "button_id", "channel_id") becomes the
// callbacks the app overrides (obfuscated names kept: e channel created, h dismissed, k posted);
// the push's actions run through the registry. NotificationInfo a() message, b() id;
// ActionButtonInfo a() button id.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.actions.ActionValue;
import com.urbanairship.actions.b_2;
import com.urbanairship.push.PushMessage;

import java.util.Map;

public class AirshipReceiver extends BroadcastReceiver {
    public static final String ACTION_CHANNEL_CREATED = "com.urbanairship.CHANNEL_CREATED",
            ACTION_CHANNEL_FAILED = "com.urbanairship.CHANNEL_FAILED", ACTION_PUSH_RECEIVED = "com.urbanairship.PUSH_RECEIVED",
            ACTION_OPENED = "com.urbanairship.NOTIFICATION_OPENED", ACTION_DISMISSED = "com.urbanairship.NOTIFICATION_DISMISSED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessage message = new PushMessage(intent.getBundleExtra("push"));
        NotificationInfo info = new NotificationInfo(message, intent.getIntExtra("notification_id", 0));
        String button = intent.getStringExtra("button_id");
        switch (String.valueOf(intent.getAction())) {
            case ACTION_CHANNEL_CREATED: e(context, intent.getStringExtra("channel_id")); break;
            case ACTION_CHANNEL_FAILED: onChannelRegistrationFailed(context); break;
            case ACTION_DISMISSED: h(context, info); break;
            case ACTION_PUSH_RECEIVED:
                runActions(message, b_2.PUSH_RECEIVED);
                boolean posted = h0.instance != null && h0.instance.z().userNotificationsEnabled && message.g() != null;
                onPushReceived(context, message, posted);
                if (posted) k(context, info);
                break;
            case ACTION_OPENED:
                runActions(message, button == null ? b_2.PUSH_OPENED : b_2.BUTTON_TAPPED);
                // Both onNotificationOpened overloads return a boolean, but this stub ignores it
                // and never starts an activity. In Urban Airship, returning false lets the SDK
                // launch the app's launcher activity.
                if (button == null) onNotificationOpened(context, info);
                else onNotificationOpened(context, info, new ActionButtonInfo(button));
                break;
        }
    }

    private static void runActions(PushMessage message, int situation) {
        if (h0.instance == null) return;
        for (Map.Entry<String, ActionValue> entry : message.f().entrySet())
            h0.instance.e().run(entry.getKey(), new b_2(situation, entry.getValue()));
    }

    protected void e(Context context, String channelId) {}
    protected void onChannelRegistrationFailed(Context context) {}
    protected void h(Context context, NotificationInfo info) {}
    protected boolean onNotificationOpened(Context context, NotificationInfo info) { return false; }
    protected boolean onNotificationOpened(Context context, NotificationInfo info, ActionButtonInfo button) { return false; }
    protected void k(Context context, NotificationInfo info) {}
    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {}

    public static class NotificationInfo {
        private final PushMessage message;
        private final int id;

        NotificationInfo(PushMessage message, int id) { this.message = message; this.id = id; }
        public PushMessage a() { return message; }
        public int b() { return id; }
    }

    public static class ActionButtonInfo {
        private final String buttonId;

        ActionButtonInfo(String buttonId) { this.buttonId = buttonId; }
        public String a() { return buttonId; }
    }
}
