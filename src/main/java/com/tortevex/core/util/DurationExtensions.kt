package com.tortevex.core.util

import kotlin.time.Duration

val Duration.hoursComponent get() = toComponents { hours, _, _, _ -> hours }

/**
 * The minutes left after whole hours, so 2 h 3 min gives 3.
 */
val Duration.minutesComponent get() = toComponents { _, minutes, _, _ -> minutes }

val Duration.secondsComponent get() = toComponents { _, seconds, _ -> seconds }
