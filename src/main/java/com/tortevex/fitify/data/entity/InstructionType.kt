/*
 * Five instruction kinds, each with a lowercase code; only REPETITIONS is built with the flag set
 * to false.
 */
package com.tortevex.fitify.data.entity

enum class InstructionType(val isPartOfInstructionsDataObject: Boolean = true) {
    HINTS,
    BREATHING,
    REPETITIONS(false),
    HARDER,
    EASIER;

    val code = name.lowercase()

    companion object {
        fun getValues(includeReps: Boolean): List<InstructionType> {
            // Drops REPETITIONS only when includeReps is false, and keeps declaration order.
            return values().filterNot { it.name == REPETITIONS.name && !includeReps }
        }
    }
}
