package com.tortevex.core.util

import kotlin.time.Duration

val Duration.hoursComponent get() = toComponents { hours, _, _, _ -> hours }

/**
 * The three-argument form yields total minutes, so 2 h 3 min gives 123, not 3.
 */
val Duration.minutesComponent get() = toComponents { minutes, _, _ -> minutes }

val Duration.secondsComponent get() = toComponents { _, seconds, _ -> seconds }
