/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification, and logs refreshed registration tokens. An optional click_url data field decides
 * what a tap does: it opens that address with a view intent, or opens MainActivity when the field
 * is absent. Every notification goes on the daily alert channel, which is created before posting,
 * and uses the same notification id, so a new message replaces the one still shown.
 */
package com.tortevex.common.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tortevex.common.R;
import com.tortevex.common.data.AlertType;
import com.tortevex.common.ui.sets.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "FCMService";
    public static final String FCM_EXTRA_CLICK_URL = "click_url";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A missing key gives null, which selects the intent that launches the app.
        String clickUrl = remoteMessage.getData().get(FCM_EXTRA_CLICK_URL);

        // Check if the message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Data-only messages have no notification payload and show nothing.
            sendNotification(remoteMessage.getNotification().getTitle(),
                remoteMessage.getNotification().getBody(),
                clickUrl);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        super.onNewToken(token);
    }

    private void sendNotification(String title, String body, String clickUrl) {
        // A message without an address opens the app.
        Intent intent = clickUrl != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
            : new Intent(this, MainActivity.class);
        // Request code 0 is used for every message. FLAG_IMMUTABLE is required for apps targeting
        // Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // Reuses the daily alert channel id, so these messages follow the user's settings for that
        // channel.
        String channelId = AlertType.DAILY.code;
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // If this channel already exists, for example from NotificationHelper at low importance,
        // creating it again does not raise its importance.
        NotificationChannel channel = new NotificationChannel(channelId, getString(AlertType.DAILY.title), NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        // The fixed id 0 makes each message replace the previous notification from this service.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
