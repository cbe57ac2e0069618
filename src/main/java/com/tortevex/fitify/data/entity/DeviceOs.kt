/*
 * Lists the device platforms, which are serialized as their lowercase names through a nullable
 * string serializer.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.serialization.EnumAsNullableStringSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DeviceOs.Serializer::class)
enum class DeviceOs {
    ANDROID,
    IOS;

    val code = name.lowercase()

    /**
     * Writes code, so IOS becomes "ios". Reading returns the first entry whose code matches, or
     * null if none does.
     */
    object Serializer :
        EnumAsNullableStringSerializer<DeviceOs?>("DeviceOs?", { it!!.code }, { code ->
            entries.firstOrNull { it.code == code }
        })
}
