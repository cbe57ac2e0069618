package com.tortevex.core.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Upstream keeps running this long after the last subscriber leaves, so a short gap between
 * subscribers doesn't restart it.
 */
private const val SHARING_STOP_TIMEOUT = 5000L

/**
 * A convenience function to convert a [kotlinx.coroutines.flow.Flow] to
 * [kotlinx.coroutines.flow.StateFlow] with [MutableStateFlow] in a ViewModel within
 * ViewModel.viewModelScope, stopping collecting flow after [SHARING_STOP_TIMEOUT]ms when there are no observers.
 * @param T the flow element type
 * @param initialValue the initial value of the returned StateFlow.
 */
context(ViewModel)
fun <T> Flow<T>.stateInViewModel(initialValue: T) =
    this.stateIn(viewModelScope, SharingStarted.WhileSubscribed(SHARING_STOP_TIMEOUT), initialValue)

/**
 * A convenience function to convert a [kotlinx.coroutines.flow.Flow] to
 * [kotlinx.coroutines.flow.StateFlow] with [MutableStateFlow] in a ViewModel within
 * ViewModel.viewModelScope, stopping collecting flow after [SHARING_STOP_TIMEOUT]ms when there are no observers.
 * @param T the flow element type
 */
context(ViewModel)
/**
 * The result is a StateFlow<T?> that starts as null.
 */
fun <T> Flow<T>.stateInViewModel() =
    this.stateIn(viewModelScope, SharingStarted.WhileSubscribed(SHARING_STOP_TIMEOUT), null)

/**
 * A convenience function to convert a [kotlinx.coroutines.flow.Flow] to
 * [kotlinx.coroutines.flow.SharedFlow] with [MutableSharedFlow] in a ViewModel within
 * viewModelScope, stopping collecting flow after [SHARING_STOP_TIMEOUT]ms when there are no observers.
 * @param T the flow element type
 * @param replay the number of values replayed to new subscribers (cannot be negative, defaults to zero).
 */
context(ViewModel)
fun <T> Flow<T>.shareInViewModel(replay: Int = 0) =
    this.shareIn(viewModelScope, SharingStarted.WhileSubscribed(SHARING_STOP_TIMEOUT), replay)

/**
 * This is the oldest replayed value; with replay = 0 the cache stays empty and this is always
 * null.
 */
val <T> SharedFlow<T>.value: T? get() = replayCache.firstOrNull()

@OptIn(ExperimentalTime::class)
fun <T : Any> Flow<T>.retryWithExponentialBackoff(
    initialDelay: Duration = 1.seconds,
    factor: Double = 2.0,
    maxAttempt: Long = Long.MAX_VALUE,
    maxDelay: Duration = Duration.INFINITE
): Flow<T> {
    // retryWhen counts attempts from 0, so maxAttempt = 3 allows retries at attempts 0, 1 and 2,
    // which is three retries after the first failure.
    require(maxAttempt > 0) { "Expected positive amount of maxAttempt, but had $maxAttempt" }
    return retryWhenWithExponentialBackoff(
        initialDelay, factor,
        maxDelay,
        predicate = { _, attempt -> attempt < maxAttempt }
    )
}

@OptIn(ExperimentalTime::class)
fun <T : Any> Flow<T>.retryWhenWithExponentialBackoff(
    initialDelay: Duration,
    factor: Double,
    maxDelay: Duration = Duration.INFINITE,
    predicate: suspend FlowCollector<T>.(cause: Throwable, attempt: Long) -> Boolean
) = flow {
    // This is created fresh on each collection, so every collector starts again from initialDelay.
    var currentDelay = initialDelay
    emitAll(retryWhen { cause, attempt ->
        val value = predicate(cause, attempt)
        // Only the concurrent access to the whole flow can create the data-race
        delay(currentDelay)
        // The delay grows per retry and is capped; with the defaults it runs 1 s, 2 s, 4 s, 8 s
        // and so on, and a Double factor below 1 makes it shrink.
        currentDelay = (currentDelay * factor).coerceAtMost(maxDelay)
        value
    })
}

/**
 * Combines two flows into a single flow of pairs.
 */
fun <T, R> combineToPair(flow: Flow<T>, flow2: Flow<R>): Flow<Pair<T, R>> {
    return flow.combine(flow2) { a, b -> a to b }
}

/**
 * Returns this flow if [this] is not null, otherwise returns a flow with single item - null.
 */
fun <T : Any> Flow<T>?.orNull(): Flow<T?> = this ?: flowOf(null)

/**
 * Emits [default] if there was no emission from the flow within [duration].
 */
fun <T> Flow<T>.firstItemTimeout(duration: Duration, default: T): Flow<T> = channelFlow {
    coroutineScope {
        val timeoutJob = launch {
            // inWholeMilliseconds truncates, so sub-millisecond parts of duration are dropped.
            delay(duration.inWholeMilliseconds)
            send(default)
        }

        // If the first item comes before the timer fires, the timer is cancelled and default is
        // never sent; if it comes later, default comes first and every item still follows.
        collect {
            if (timeoutJob.isActive)
                timeoutJob.cancel()
            send(it)
        }
    }
}

fun Flow<Boolean>.filterTrue() = filter { it }
