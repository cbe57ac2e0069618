/*
 * Runs when the daily alarm fires. It posts the alert on the daily channel if notifications are
 * allowed, then asks AlertScheduler for the next alarm. Because an alarm set with AlarmManager.set
 * fires once, this reschedule is what keeps the alert daily.
 */
package com.tortevex.common.ui.alerts;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortevex.common.R;
import com.tortevex.common.data.AlertType;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.common.util.NotificationHelper;

/**
 * Posts the daily workout alert (tap opens the dashboard) and schedules the next one.
 */
public class AlertReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the notification permission nothing is posted, but the next alarm is still
        // scheduled below.
        if (new NotificationHelper(context).isNotificationPermissionGranted()) {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            // The channel id is AlertType.DAILY's code.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AlertType.DAILY.code)
                    .setSmallIcon(R.drawable.ic_alert_common)
                    .setContentTitle(context.getString(R.string.alert_title))
                    .setContentText(context.getString(R.string.alert_text))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            // The fixed id 1 makes each day's alert replace the previous one if it is still
            // showing.
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        }
        // Runs even when nothing was posted, so a later grant of the permission takes effect at
        // the next alert.
        new AlertScheduler(context).scheduleNotifications();
    }
}
