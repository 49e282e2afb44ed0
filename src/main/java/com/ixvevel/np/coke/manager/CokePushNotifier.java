/*
 * Parses a push payload as JSON and acts on its coke_times_type field. "silent" only records a
 * notification_delivered analytics event. "display" posts a system notification that reopens the
 * app's launch activity, then records the same event tagged "display". processPush is the single
 * entry point, and handlePush calls it with custom false; with custom true the fields are read
 * from a nested "message" object. Nothing happens unless the payload is non-empty, the type is set
 * and CokeManager reports it is initialized, and any exception is caught and only printed.
 */
package com.ixvevel.np.coke.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.cache.AnalyticsEvent;

import java.util.HashMap;

import org.json.JSONObject;

public class CokePushNotifier {

    /**
     * Posts the notification under the fixed id 1001, so a newer display push replaces the one
     * already shown instead of stacking, and then reports delivery.
     */
    private static void showNotification(final Context context, final JSONObject data) {

        // Posting to the main looper lets the toast show even when this method runs on a thread
        // that has no looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,"TODO Display Notification - "+data.toString(), Toast.LENGTH_LONG).show();
            }
        });

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "coke_push";
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a second one, so this can run on every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, channelId);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_notify_voicemail));
        // optString never throws, so a payload without a title still produces a notification, just
        // with an empty title.
        builder.setContentTitle(data.optString("title"));
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
        builder.setContentIntent(createContentIntent(context, data));
        notificationManager.notify(1001, builder.build());


        // The delivery event uses the payload's coke_times_id as notificationid and the tag
        // "display", which tells it apart from silent pushes.
        final CokeManager cokeManager = CokeManager.getInstance();
        AnalyticsEvent.AnalyticsEventBuilder builder1 = cokeManager.newEventEntry();
        builder1.setMevent("notification_delivered");
        HashMap<String, String> extras = new HashMap<>();
        extras.put("notificationid", data.optString("coke_times_id"));
        extras.put("tag", "display");
        builder1.setExtras(extras);
        cokeManager.sendEvent(builder1);

    }

    /**
     * Builds the tap action: it relaunches this app's launch activity and carries the payload's
     * url in the "dl" extra.
     */
    private static PendingIntent createContentIntent(Context context, JSONObject data) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("dl", data.optString("url"));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setFlags replaces any flags already on the launch intent. Because of request code 1001
        // and FLAG_UPDATE_CURRENT, each new push overwrites the extras of the same pending intent
        // rather than creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void handlePush(Context context, String payload) {
        processPush(context, payload,false);
    }

    public static void processPush(Context context, String payload,boolean custom) {
        if (TextUtils.isEmpty(payload))
            return;

        try {
            JSONObject data = new JSONObject(payload);
            // In custom mode the fields sit under "message". If that key is absent, data becomes
            // null, the next line throws, and the catch below absorbs the error.
            if(custom)
                data = data.optJSONObject("message");
            String type = data.optString("coke_times_type");
            String displayId = data.optString("coke_times_id");
            if (!TextUtils.isEmpty(type)) {
                CokeManager cokeManager = CokeManager.getInstance();
                // A push that arrives before CokeManager is initialized is dropped, and no event
                // is sent for it.
                if (!cokeManager.isInitialized())
                    return;

                // Type matching ignores case. Any type other than silent or display is ignored.
                if ("silent".equalsIgnoreCase(type)) {

                    AnalyticsEvent.AnalyticsEventBuilder builder = cokeManager.newEventEntry();
                    builder.setMevent("notification_delivered");
                    HashMap<String, String> extras = new HashMap<>();
                    extras.put("notificationid", displayId);
                    extras.put("tag", "silent_push");
                    builder.setExtras(extras);
                    cokeManager.sendEvent(builder);

                } else if ("display".equalsIgnoreCase(type)) {
                    showNotification(context, data);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
