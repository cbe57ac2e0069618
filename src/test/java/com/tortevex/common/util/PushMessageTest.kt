package com.tortevex.common.util

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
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

    @Test
    fun aMessagePostsANotificationThatOpensItsAddress() {
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .setClass(context, MyFirebaseMessagingService::class.java)
            .putExtra("gcm.n.title", "New workouts")
            .putExtra("gcm.n.body", "Try the week's plan")
            .putExtra(MyFirebaseMessagingService.FCM_EXTRA_CLICK_URL, "https://example.com/plan")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New workouts", shadowOf(notification).contentTitle.toString())
        assertEquals("Try the week's plan", shadowOf(notification).contentText.toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://example.com/plan", tap.dataString)
    }
}
