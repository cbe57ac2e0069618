/*
 * Each achievement kind names the document key its progress is stored under.
 */
package com.tortevex.fitify.data.entity

enum class AchievementKind(val firestoreKey: String) {
    MOUNTAIN("achievements"),
    FLOWER("achievements_yoga")
}
