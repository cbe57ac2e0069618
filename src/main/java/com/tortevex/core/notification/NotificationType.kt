package com.tortevex.core.notification

/**
 * Kinds of notifications the app shows, reported by name with the notification events.
 */
enum class NotificationType {
    /**
     * Renaming a constant changes the name reported with events.
     */
    WORKOUT_REMINDER,
    WELCOME,
    DISCOUNT,
    PUSH
}
