/*
 * Sealed error types for the data layer, each exposing a nullable message taken from a string or
 * from the wrapped exception.
 */
package com.tortevex.fitify.data.base

import com.google.firebase.FirebaseException
import kotlinx.serialization.SerializationException

sealed interface Error {
    val message: String?

    data class General(val exception: String?) : Error {
        override val message = exception
    }

    data class Firebase(val exception: FirebaseException) : Error {
        override val message: String? = exception.message
    }

    data class Serialization(val exception: SerializationException) : Error {
        override val message: String? = exception.message
    }

    /**
     * This is an open interface for custom conversion failures, and its non-null message is
     * rebuilt from the three fields on each access.
     */
    interface Conversion : Error {
        val from: String
        val to: String
        val reason: String
        override val message: String
            get() = "Cannot convert from $from to $to because $reason"
    }
}
