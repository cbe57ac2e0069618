/*
 * Converts kotlinx-datetime Instant values to and from Firestore Timestamp by delegating to
 * Timestamp's own serializer, so the format stores them as native timestamps. Both directions
 * split an instant into whole epoch seconds plus nanoseconds within that second.
 */
package com.tortevex.fitify.serialization

import dev.gitlive.firebase.firestore.Timestamp
import dev.gitlive.firebase.firestore.TimestampSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Utility object to serialize and deserialize [Instant] instances to and from [Timestamp]
 * instances of the Firebase Firestore SDK.
 */
object TimestampInstantSerializer : KSerializer<Instant> {

    /**
     * Reuses the Timestamp descriptor so the encoder treats this value exactly like a Timestamp.
     */
    override val descriptor: SerialDescriptor = TimestampSerializer.descriptor

    override fun deserialize(decoder: Decoder): Instant {
        val timestamp = decoder.decodeSerializableValue(Timestamp.serializer())
        // For example, seconds 1 and nanoseconds 500000000 give the instant 1.5 s after the epoch.
        return Instant.fromEpochSeconds(timestamp.seconds, timestamp.nanoseconds)
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // epochSeconds is floored, so -0.5 s is written as seconds -1 with nanoseconds 500000000.
        encoder.encodeSerializableValue(
            Timestamp.serializer(),
            Timestamp(value.epochSeconds, value.nanosecondsOfSecond)
        )
    }
}
