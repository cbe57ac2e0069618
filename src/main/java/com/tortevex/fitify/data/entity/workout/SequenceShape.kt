/*
 * Pairs a SequenceType with a round count, which defaults to one round.
 */
package com.tortevex.fitify.data.entity.workout

import java.io.Serializable

data class SequenceShape(
    val sequenceType: SequenceType,
    val rounds: Int = 1
) : Serializable
