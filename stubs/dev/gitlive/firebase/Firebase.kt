// Stand-in for the gitlive Firebase Kotlin SDK (dev.gitlive:firebase-*), which the registry does not serve.
// encode/decode turn objects into the maps, lists and primitives that Firestore stores, through kotlinx JSON.
package dev.gitlive.firebase

import dev.gitlive.firebase.firestore.Timestamp
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

object Firebase

private val json = Json { ignoreUnknownKeys = true }

/**
 * The SDK's encoder keeps Int and Float values as they are, but this goes through JSON, so Int
 * fields come out as Long and Float fields as Double.
 */
fun <T> encode(strategy: SerializationStrategy<T>, value: T, shouldEncodeElementDefault: Boolean): Any? =
    Json { encodeDefaults = shouldEncodeElementDefault }.encodeToJsonElement(strategy, value).toValue()

fun <T> decode(strategy: DeserializationStrategy<T>, value: Any?): T =
    json.decodeFromJsonElement(strategy, value.toJson())

private fun JsonElement.toValue(): Any? = when (this) {
    is JsonNull -> null
    is JsonObject -> mapValuesTo(HashMap()) { it.value.toValue() }
    is JsonArray -> map { it.toValue() }
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull
}

internal fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJson() })
    is Iterable<*> -> JsonArray(map { it.toJson() })
    is Array<*> -> JsonArray(map { it.toJson() })
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Timestamp -> json.encodeToJsonElement(Timestamp.serializer(), this)
    else -> JsonPrimitive(toString())
}
