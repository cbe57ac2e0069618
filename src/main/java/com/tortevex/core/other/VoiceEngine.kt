package com.tortevex.core.other

/**
 * Speaks the workout's voice guidance; the player stops it on leaving and releases it with the
 * player.
 */
interface VoiceEngine {
    /** Stops what is being said now. */
    fun stop()

    /** Frees the speech engine; no more speech after this. */
    fun release()
}
