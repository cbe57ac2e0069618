/*
 * Wraps NotificationManager to create one channel per AlertType, report whether a channel can show
 * notifications, open a channel's system settings, and check or request the runtime notification
 * permission. Each channel uses its type's code as the id and its title resource as the visible
 * name. initNotificationChannels has to run before isChannelEnabled, because that method reads the
 * channel by id and uses it directly.
 */
package com.tortevex.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortevex.common.data.AlertType;

public class NotificationHelper {

    private Context mContext;
    private NotificationManager mNotificationManager;

    public NotificationHelper(Context context) {
        this.mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Initialize notification channels for all alert types.
     */
    public void initNotificationChannels() {
        // Running this again keeps the existing channels, because creating a channel with an
        // existing id does not reset settings the user has changed.
        for (AlertType type : AlertType.values()) {
            createNotificationChannel(type);
        }
    }

    /**
     * Create a new notification channel.
     */
    private void createNotificationChannel(AlertType alertType) {
        String id = alertType.code;
        String name = mContext.getResources().getString(alertType.title);
        // Low importance shows the notifications without sound by default, and the user can change
        // this per channel.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        // Stops these notifications from adding a badge to the launcher icon.
        channel.setShowBadge(false);
        mNotificationManager.createNotificationChannel(channel);
    }


    /**
     * Check whether the notification channel with the given id is enabled.
     */
    public boolean isChannelEnabled(String channelId) {
        // App-wide importance is IMPORTANCE_NONE when the user has turned off all of the app's
        // notifications, whatever each channel's own setting is.
        int importance = NotificationManagerCompat.from(mContext).getImportance();
        NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
        // With the app's notifications off, no channel of it shows anything.
        if (importance != NotificationManager.IMPORTANCE_NONE) {
            // channel is used without a null check, so channelId must name a channel that already
            // exists. For example, with the app enabled and the channel set to low, importance
            // becomes 2 and the result is true. A blocked channel gives 0 and false.
            importance = channel.getImportance();
        }
        // IMPORTANCE_NONE only occurs when the user has explicitly disabled notifications.
        return importance > NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Open notification settings for the specified channel of the app.
     */
    public void openChannelSettings(String channelId) {
        // Both extras are needed so that the settings screen opens on this app's channel.
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        mContext.startActivity(intent);
    }

    public boolean isNotificationPermissionGranted() {
        // Before Android 13 posting notifications needs no runtime permission, so the check
        // returns true without asking.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ||
            ActivityCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestNotificationPermission(Activity activity, int requestCode) {
        // The answer is delivered to the activity's onRequestPermissionsResult with the given
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
    }
}
