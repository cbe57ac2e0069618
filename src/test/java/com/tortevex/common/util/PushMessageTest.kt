/*
 * Delivers a push message to MyFirebaseMessagingService and checks the notification it posts. Each
 * message is a messaging-event intent carrying title and body extras. postedNotification runs the
 * service and requires that exactly one notification appears. The two tests differ only in whether
 * a click URL extra is present, which decides whether tapping opens that address or the app's main
 * screen.
 */
package com.tortevex.common.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.tortevex.common.ui.sets.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

// A push message reaching the messaging service that the manifest declares.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushMessageTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The "gcm.n.title" and "gcm.n.body" extras are the keys FCM uses for a notification's title
     * and body inside the delivered intent.
     */
    private fun message() = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        .setClass(context, MyFirebaseMessagingService::class.java)
        .putExtra("gcm.n.title", "New workouts")
        .putExtra("gcm.n.body", "Try the week's plan")

    private fun postedNotification(message: Intent): Notification {
        // Running create and then startCommand passes the intent through the service's normal
        // delivery path.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        // Calling single() fails if the service posts no notification or more than one.
        return shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    @Test
    fun aMessagePostsANotificationThatOpensItsAddress() {
        val notification = postedNotification(
            message().putExtra(MyFirebaseMessagingService.FCM_EXTRA_CLICK_URL, "https://example.com/plan"))
        assertEquals("New workouts", shadowOf(notification).contentTitle.toString())
        assertEquals("Try the week's plan", shadowOf(notification).contentText.toString())
        // The shadow exposes the intent saved in the PendingIntent, which is what a tap would
        // launch.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://example.com/plan", tap.dataString)
    }

    @Test
    fun aMessageWithoutAddressOpensTheApp() {
        val tap = shadowOf(postedNotification(message()).contentIntent).savedIntent
        // Without a click URL, the tap intent targets MainActivity by its component class name.
        assertEquals(MainActivity::class.java.name, tap.component?.className)
    }
}
