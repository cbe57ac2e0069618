package com.tortevex.fitify.exercise

/**
 * A snapshot of the instances of an exercise
 *
 * @property expected the expected instances as text
 * @property actual the actual instances as text
 */
data class InstanceSnapshot(
    val expected: String,
    val actual: String,
    private val isSkipped: Boolean = false
) {

    enum class State {
        COMPLETED,
        PARTIALLY_COMPLETED,
        SKIPPED
    }

    /**
     * Equal text counts as completed even when isSkipped is true, because the equality check comes
     * first.
     */
    val state: State = when {
        expected == actual -> State.COMPLETED
        isSkipped -> State.SKIPPED
        else -> State.PARTIALLY_COMPLETED
    }

}
