/*
 * Stores a ZonedDateTime as its ISO text with offset and zone, and parses that text back.
 */
package com.tortevex.core.db

import androidx.room.TypeConverter
import java.time.ZonedDateTime

class ZonedDateTimeConverter {

    @TypeConverter
    fun serialize(date: ZonedDateTime): String = date.toString()

    @TypeConverter
    fun deserialize(date: String): ZonedDateTime = ZonedDateTime.parse(date)
}
