/*
 * Checks serializers that map an enum to a string or an int through encode and decode lambdas
 * given by the caller. It also checks nonNullArraySerializer, which builds an array serializer
 * over a nullable element serializer.
 */
package com.tortevex.fitify.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class EnumSerializersTest {

    enum class Level(val code: String) { LOW("low"), HIGH("high") }

    object LevelSerializer : EnumAsStringSerializer<Level>("Level", { it.code }, { s -> Level.values().first { it.code == s } })
    object NullableLevelSerializer : EnumAsNullableStringSerializer<Level?>("Level?", { it!!.code }, { s -> Level.values().firstOrNull { it.code == s } })
    /**
     * Encodes by ordinal; decoding an index out of range gives null through getOrNull, so [5,1]
     * reads as null, HIGH.
     */
    object LevelIntSerializer : EnumAsNullableIntSerializer<Level?>("LevelInt?", { it!!.ordinal }, { Level.values().getOrNull(it) })

    @Test
    fun enumsRoundTripThroughJson() {
        val list = ListSerializer(LevelSerializer)
        val json = Json.encodeToString(list, listOf(Level.HIGH, Level.LOW))
        assertEquals("""["high","low"]""", json)
        assertEquals(listOf(Level.HIGH, Level.LOW), Json.decodeFromString(list, json))
        assertEquals(listOf(null, Level.HIGH), Json.decodeFromString(ListSerializer(LevelIntSerializer), "[5,1]"))
    }

    @Test
    fun nonNullArrayDropsUnknownElements() {
        val serializer: KSerializer<Array<Level>> = nonNullArraySerializer(NullableLevelSerializer)
        // "medium" matches no code, so it decodes to null and is dropped, leaving two elements.
        val decoded = Json.decodeFromString(serializer, """["low","medium","high"]""")
        assertArrayEquals(arrayOf(Level.LOW, Level.HIGH), decoded)
        assertEquals("""["low","high"]""", Json.encodeToString(serializer, decoded))
    }
}
