package com.tortevex.core.data.entity

/**
 * How the workout player guides through a workout by sound, reported by its code.
 */
enum class AudioGuideType(val code: String) {
    /**
     * The code, not the constant name, is reported; changing a code changes the reported value.
     */
    VOICE("voice"),
    BEEPS("beeps"),
    NONE("none")
}
