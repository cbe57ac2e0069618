// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK), which the
// registry does not serve. Events, the user id and user properties are not sent anywhere: they are kept
// in memory and written to the log.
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

    private val properties = HashMap<String, String>()
    private var userId: String? = null

    @Synchronized
    fun setUserId(id: String?) {
        userId = id
        Log.d("FirebaseAnalytics", "user id $id")
    }

    /** A null value removes the property. */
    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        if (value == null) properties.remove(name) else properties[name] = value
        Log.d("FirebaseAnalytics", "user property $name=$value")
    }

    /** Forgets the user id, the user properties and the events kept so far. */
    @Synchronized
    fun resetAnalyticsData() {
        userId = null
        properties.clear()
        events.clear()
    }

    object Event {
        const val PURCHASE = "purchase"
        const val SELECT_CONTENT = "select_content"
        const val SHARE = "share"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val CURRENCY = "currency"
        const val VALUE = "value"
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
