package com.tortevex.fitify.data.entity.workout

import com.tortevex.fitify.data.entity.Effort
import com.tortevex.fitify.data.entity.Weight

class ExerciseInstance(
    val id: InstanceId,
    val round: Int = 0,
    val prepDuration: Int = 0,
    val volume: Volume,
    val effort: Effort? = null,
    val duration: Int? = null,
    getReadyDuration: Int? = null,
    restDuration: Int? = null
) {
    // Without an explicit value, rest takes the prep time rounded down to multiples of 5, minus 5
    val restDuration = restDuration ?: if (prepDuration >= 15) ((prepDuration / 5) - 1) * 5 else 0
    /**
     * A rest passed explicitly as zero or negative also reports no rest.
     */
    val hasRest = this.restDuration > 0
    /**
     * Example: prep 23 gives rest ((23 / 5) - 1) * 5 = 15 and get-ready 8; prep 14 gives rest 0
     * and get-ready 14.
     */
    val getReadyDuration: Int = getReadyDuration ?: (prepDuration - this.restDuration)

    val weight: Weight?
        get() = effort as? Weight
}
