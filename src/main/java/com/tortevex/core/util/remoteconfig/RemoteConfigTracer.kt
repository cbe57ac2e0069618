/*
 * Traces a remote config fetch, which is started, optionally given metric increments, and then
 * stopped.
 */
package com.tortevex.core.util.remoteconfig

interface RemoteConfigTracer {
    fun start()

    fun incrementMetric(metricName: String, incrementBy: Long)

    fun stop()
}
