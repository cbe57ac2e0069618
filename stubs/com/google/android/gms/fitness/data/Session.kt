// Stand-in for com.google.android.gms.fitness.data.Session of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Session private constructor(
    val name: String?,
    val identifier: String,
    val activity: String,
    private val startMillis: Long,
    private val endMillis: Long,
    private val activeMillis: Long?
) {
    fun getStartTime(unit: TimeUnit): Long = unit.convert(startMillis, TimeUnit.MILLISECONDS)
    fun getEndTime(unit: TimeUnit): Long = unit.convert(endMillis, TimeUnit.MILLISECONDS)
    fun hasActiveTime(): Boolean = activeMillis != null
    fun getActiveTime(unit: TimeUnit): Long = unit.convert(checkNotNull(activeMillis) { "Active time is not set" }, TimeUnit.MILLISECONDS)

    override fun toString() = "Session{$identifier, $name, $activity, $startMillis-$endMillis}"

    class Builder {
        private var name: String? = null
        private var identifier: String? = null
        private var activity = "unknown"
        private var startMillis = 0L
        private var endMillis = 0L
        private var activeMillis: Long? = null

        fun setName(name: String) = apply {
            require(name.length <= 100) { "Session name cannot exceed 100 characters" }
            this.name = name
        }
        fun setIdentifier(identifier: String) = apply { this.identifier = identifier }
        fun setActivity(activity: String) = apply { this.activity = activity }
        fun setStartTime(time: Long, unit: TimeUnit) = apply {
            require(time > 0) { "Start time should be positive." }
            startMillis = unit.toMillis(time)
        }
        fun setEndTime(time: Long, unit: TimeUnit) = apply {
            require(time >= 0) { "End time should be positive." }
            endMillis = unit.toMillis(time)
        }
        fun setActiveTime(time: Long, unit: TimeUnit) = apply { activeMillis = unit.toMillis(time) }

        fun build(): Session {
            check(startMillis > 0) { "Start time should be specified." }
            check(endMillis == 0L || endMillis >= startMillis) { "End time should be later than start time." }
            return Session(name, identifier ?: "$name$startMillis", activity, startMillis, endMillis, activeMillis)
        }
    }
}
