/*
 * Lists the three sequence kinds that a SequenceShape can carry.
 */
package com.tortevex.fitify.data.entity.workout

enum class SequenceType {
    I, N, Z
}
