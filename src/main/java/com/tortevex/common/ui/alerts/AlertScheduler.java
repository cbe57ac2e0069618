package com.tortevex.common.ui.alerts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Calendar;

/**
 * Daily workout alert: kept in preferences (on/off and the time of day) and scheduled with
 * AlarmManager; AlertReceiver posts the notification and schedules the next day.
 */
public class AlertScheduler {

    static final String KEY_ENABLED = "alert_daily_enabled";
    static final String KEY_HOUR = "alert_daily_hour";
    static final String KEY_MINUTE = "alert_daily_minute";
    /**
     * 18:00 until the user picks another time.
     */
    private static final int DEFAULT_HOUR = 18;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    public AlertScheduler(Context context) {
        mContext = context.getApplicationContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Stores the default alert (on, 18:00) the first time, so later reads have values.
     */
    public void init() {
        // Writes only on the first run, so a later user choice, even off, is kept.
        if (!mPreferences.contains(KEY_ENABLED)) {
            mPreferences.edit().putBoolean(KEY_ENABLED, true)
                    .putInt(KEY_HOUR, DEFAULT_HOUR).putInt(KEY_MINUTE, 0).apply();
        }
    }

    public boolean isEnabled() {
        // Defaults to false, so alerts stay off until init or setAlert writes the key.
        return mPreferences.getBoolean(KEY_ENABLED, false);
    }

    public int getHour() {
        return mPreferences.getInt(KEY_HOUR, DEFAULT_HOUR);
    }

    public int getMinute() {
        return mPreferences.getInt(KEY_MINUTE, 0);
    }

    public void setAlert(boolean enabled, int hour, int minute) {
        mPreferences.edit().putBoolean(KEY_ENABLED, enabled)
                .putInt(KEY_HOUR, hour).putInt(KEY_MINUTE, minute).apply();
        // The values are stored first because scheduleNotifications reads them back from
        // preferences.
        scheduleNotifications();
    }

    /**
     * Sets the alarm for the next occurrence of the alert time, or cancels it when alerts are off.
     */
    public void scheduleNotifications() {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The same request code and target every time, so this matches the earlier alarm's intent
        // and the cancel below removes it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                new Intent(mContext, AlertReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        if (!isEnabled()) {
            return;
        }
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, getHour());
        next.set(Calendar.MINUTE, getMinute());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time already past today, or the present minute, moves to tomorrow. For example, at
        // 18:30 with an 18:00 alert, the alarm is set for 18:00 the next day.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        // set is inexact on newer Android versions, so the alert may arrive somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
    }
}
