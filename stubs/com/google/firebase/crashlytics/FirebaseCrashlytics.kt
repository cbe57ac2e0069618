// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics of the Firebase Crashlytics SDK,
// which the registry does not serve. Keeps custom keys and the latest breadcrumb logs, and writes each
// recorded non-fatal with them to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val keys = LinkedHashMap<String, String>()
    private val logs = ArrayDeque<String>()

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Float) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Double) = setCustomKey(key, value.toString())

    @Synchronized
    fun setUserId(identifier: String) {
        keys[USER_ID_KEY] = identifier
    }

    @Synchronized
    fun log(message: String) {
        logs.addLast(message)
        // This caps the number of messages; Crashlytics caps the logs by size, at 64 kB.
        while (logs.size > MAX_LOGS) logs.removeFirst()
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal, keys $keys, logs $logs", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private const val USER_ID_KEY = "user_id"
        private const val MAX_LOGS = 64
        private val singleton by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = singleton
    }
}
