// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK), which the
// registry does not serve. Events are not sent anywhere: they are kept in memory and written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    class LoggedEvent(val name: String, val params: Bundle?)

    private val events = ArrayList<LoggedEvent>()

    val loggedEvents: List<LoggedEvent>
        @Synchronized get() = ArrayList(events)

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        events.add(LoggedEvent(name, params?.let { Bundle(it) }))
        Log.d("FirebaseAnalytics", "event $name ${params ?: ""}")
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
        const val SHARE = "share"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_ID = "item_id"
        const val METHOD = "method"
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: FirebaseAnalytics().also { instance = it }
    }
}
