/*
 * Checks the daily alert end to end: the alerts section's switch and time picker set or cancel one
 * repeating alarm, and firing that alarm posts a notification. A shadowed `AlarmManager` records
 * the scheduled alarms, so trigger times can be compared with calendars built by `today`. The
 * second test takes the alarm that the program scheduled at start, fires it once with the
 * notification permission denied and once with it granted, and checks both outcomes. The
 * permission grant or denial must come before the action it governs.
 */
package com.tortevex.common.ui.alerts

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import com.tortevex.common.R
import com.tortevex.common.ui.sets.MainActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

// The daily alert: its drawer section schedules the alarm, and the alarm's receiver posts the notification.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AlertsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow lists pending alarms with their trigger times and lets a test take and fire them.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Seconds and milliseconds are zeroed so the result equals a trigger time set to the minute.
     */
    private fun today(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun switchingTheAlertAndPickingATimeSchedulesOrCancelsItsAlarm() {
        // Granted before the section opens, so switching the alert on is not held back by a
        // permission request.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The extra opens the alerts section directly instead of the dashboard.
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_SELECTED_ITEM, R.id.nav_alerts)
        val view = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.content)!!.requireView()
        val switch = view.findViewById<CompoundButton>(R.id.alert_switch)
        val time = view.findViewById<TextView>(R.id.alert_time)

        switch.isChecked = false
        // Switching off cancels the pending alarm and leaves none.
        assertTrue(alarms.scheduledAlarms.isEmpty())

        switch.isChecked = true
        // the stored time, today while it is still ahead
        val evening = today(18, 0).apply { if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1) }
        // `single()` also proves that switching on replaced the alarm rather than adding a second
        // one; at 19:30, for example, the expected trigger is 18:00 the next day.
        assertEquals(evening.timeInMillis, alarms.scheduledAlarms.single().triggerAtMs)

        // Clicking the time label opens a `TimePickerDialog`.
        time.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(0, 0)
        // The time takes effect only when the positive button is pressed.
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
        // midnight has always passed: the alarm is set for tomorrow
        val tomorrow = today(0, 0).apply { add(Calendar.DAY_OF_YEAR, 1) }
        assertEquals(tomorrow.timeInMillis, alarms.scheduledAlarms.single().triggerAtMs)
        // The label uses the device's own time format, so it may read in 12-hour or 24-hour style.
        assertEquals(android.text.format.DateFormat.getTimeFormat(context).format(tomorrow.time), time.text.toString())
    }

    @Test
    fun theAlarmPostsTheDailyNotificationThatOpensTheDashboard() {
        // Notifications posted through the manager are recorded by its shadow.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // the program's start scheduled the default alert; it goes off and leaves the list
        val alarm = alarms.nextScheduledAlarm!!.operation!!
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // With the permission denied, firing the alarm must post nothing.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Sends the alarm's `PendingIntent`, which runs the receiver as the alarm going off would.
        alarm.send()
        idle()
        assertTrue(notifications.allNotifications.isEmpty())
        // the next day's alarm is set all the same
        assertEquals(1, alarms.scheduledAlarms.size)

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The same `PendingIntent` is sent a second time, now with the permission granted.
        alarm.send()
        idle()
        val notification = notifications.allNotifications.single()
        // The notification must be posted on the channel with id `daily`.
        assertEquals("daily", notification.channelId)
        assertEquals(context.getString(R.string.alert_title), shadowOf(notification).contentTitle.toString())
        // Tapping the notification must open `MainActivity`.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
