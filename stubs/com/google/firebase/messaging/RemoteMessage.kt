// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which the
// registry does not serve: a push message read from FCM's intent extras. "gcm.n.title" and
// "gcm.n.body" make the notification part; the other string extras are the data payload.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    class Notification internal constructor(val title: String?, val body: String?)

    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("gcm.") && !it.startsWith("google.") && bundle.getString(it) != null }
            .associateWith { bundle.getString(it)!! }

    val notification: Notification?
        get() {
            val title = bundle.getString("gcm.n.title") ?: bundle.getString("gcm.notification.title")
            val body = bundle.getString("gcm.n.body") ?: bundle.getString("gcm.notification.body")
            return if (title == null && body == null) null else Notification(title, body)
        }
}
