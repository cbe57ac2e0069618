package com.tortevex.fitify.data.entity.breathwork

/**
 * Each breathing action names a direction, an airway and optionally a nostril, plus HOLD for the
 * pause between them.
 */
enum class BreathType {
    /**
     * Breath type: Inhale through the nose.
     */
    INHALE_NOSE,

    /**
     * Breath type: Inhale through the left nostril.
     */
    INHALE_NOSE_LEFT,

    /**
     * Breath type: Inhale through the right nostril.
     */
    INHALE_NOSE_RIGHT,

    /**
     * Breath type: Inhale through the mouth.
     */
    INHALE_MOUTH,

    /**
     * Breath type: Exhale through the nose.
     */
    EXHALE_NOSE,

    /**
     * Breath type: Exhale through the left nostril.
     */
    EXHALE_NOSE_LEFT,

    /**
     * Breath type: Exhale through the right nostril.
     */
    EXHALE_NOSE_RIGHT,

    /**
     * Breath type: Exhale through the mouth.
     */
    EXHALE_MOUTH,

    /**
     * Breath type: Hold the breath.
     */
    HOLD
}
