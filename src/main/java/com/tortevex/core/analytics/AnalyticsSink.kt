package com.tortevex.core.analytics

/**
 * A destination for analytics, such as an analytics or attribution service. [AnalyticsTracker]
 * sends every event and user property to each registered sink.
 */
interface AnalyticsSink {

    /**
     * params may be null for an event without parameters.
     */
    fun logEvent(name: String, params: Map<String, Any>?)

    /**
     * Dedicated hooks for services that track these by their own event; a sink may leave them
     * empty.
     */
    fun logSignUpEvent()

    fun logWorkoutFinishEvent()

    fun logWorkoutAwesomeOrScheduleEvent()

    /** The price is in micros: 4 990 000 is 4.99 in [currencyCode]. */
    fun logPurchaseEvent(sku: String, priceAmountMicros: Long, currencyCode: String)

    fun setUserId(userId: String)

    fun setUserProperty(name: String, value: String?)

    fun clearUserProperties()
}
