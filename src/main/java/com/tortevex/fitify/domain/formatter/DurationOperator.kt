package com.tortevex.fitify.domain.formatter

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationOperator {

    private const val DELIMITER = ":"

    /**
     * Formats duration as string. Duration is in seconds and is formatted as
     * **m:ss**. The most significant value (minutes) is displayed only if greater than zero.
     *
     * @param duration duration in seconds
     * @return duration formatted as string
     */
    fun format(duration: Int): String {
        val builder = StringBuilder()
        val d = duration.toDuration(DurationUnit.SECONDS)
        // Minutes hold whole minutes, so 3725 seconds gives 62:05, never hours.
        d.toComponents { minutes, seconds, _ ->
            if (minutes > 0) {
                builder.append(minutes).append(DELIMITER)
                // Seconds are zero-padded only after minutes, so 65 gives "1:05" but 5 gives "5".
                if (seconds < 10) builder.append("0")
            }
            builder.append(seconds)
        }
        return builder.toString()
    }
}
