// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of the Firebase Remote Config SDK,
// which the registry does not serve. Keeps in-app defaults, the values last fetched from the
// in-memory [RemoteConfigServer] and the activated values; fetches honour the minimum fetch interval.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor(private val server: RemoteConfigServer) {

    private val defaults = mutableMapOf<String, String>()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var lastFetchMillis = 0L

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches unless the last fetch is younger than the minimum interval, then activates; true when values changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        if (fetched == null || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000) {
            try {
                fetched = server.values()
            } catch (e: Exception) {
                return Tasks.forException(FirebaseRemoteConfigException("Fetch failed", e))
            }
            lastFetchMillis = now
        }
        val values = fetched ?: emptyMap()
        val changed = values != active
        active = values
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: defaults[key] ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    @Synchronized
    fun getKeysByPrefix(prefix: String): Set<String> = (defaults.keys + active.keys).filter { it.startsWith(prefix) }.toSet()

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        private val singleton by lazy { FirebaseRemoteConfig(RemoteConfigServer) }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = singleton
    }
}

/** The values the console publishes; this stand-in keeps them in memory. */
object RemoteConfigServer {
    private val published = mutableMapOf<String, String>()
    var failure: Exception? = null

    @Synchronized
    fun publish(values: Map<String, Any>) {
        published.clear()
        values.forEach { (key, value) -> published[key] = value.toString() }
    }

    @Synchronized
    internal fun values(): Map<String, String> {
        failure?.let { throw it }
        return published.toMap()
    }
}

class FirebaseRemoteConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)
