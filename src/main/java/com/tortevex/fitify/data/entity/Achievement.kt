/*
 * Tracks progress toward one achievement type, which is complete once progress reaches the type's
 * height, at which point the completion date is recorded. Workout duration is turned into progress
 * at a fixed rate, and any duration beyond the height is returned so the caller can apply it to
 * the next achievement. The companion builds the full ordered list for a kind from a stored map,
 * marks which entry is in progress, and picks the current one.
 */
package com.tortevex.fitify.data.entity

import java.util.Date
import kotlin.math.min

class Achievement(val type: AchievementType, var progress: Int?, var achieved: Date?) {

    /**
     * Progress is written as a Long because fromDocument reads it back only as a Long.
     */
    fun toDocument(): Map<String, Any?> = hashMapOf<String, Any?>().apply {
        put(KEY_PROGRESS, progress?.toLong())
        put(KEY_ACHIEVED, achieved)
    }

    /**
     * Update progress of the achievement.
     *
     * @param duration current workout part duration.
     * @return remains which didn't fit in the achievement.
     */
    fun updateProgress(duration: Int): Int {
        val previousProgress = progress ?: 0
        // Duration times 0.2 is truncated, then capped at the height; for example, duration 7 adds
        // 1.
        progress = min(previousProgress + (duration * ACHIEVEMENT_PROGRESS_COEF).toInt(), type.height)
        val progressIncrement = progress!! - previousProgress
        if (progress == type.height) {
            achieved = Date()
        }
        // Turns the progress actually added back into duration. With height 100, progress 95 and
        // duration 50: 10 is capped to an increment of 5, the achievement is marked achieved, and
        // 50 - 5/0.2 returns 25.
        return (duration - (progressIncrement / ACHIEVEMENT_PROGRESS_COEF)).toInt()
    }

    companion object {
        const val ACHIEVEMENT_PROGRESS_COEF = 0.2

        private const val KEY_PROGRESS = "progress"
        private const val KEY_ACHIEVED = "achieved"

        fun fromDocument(
            type: AchievementType,
            achievementsDoc: Map<*, *>?,
            convertTimestamp: (Any?) -> Date?
        ): Achievement {
            // A missing entry, or a progress value that is not a Long, leaves progress null, which
            // means not started.
            val item = achievementsDoc?.get(type.code) as? Map<*, *>
            val progress = (item?.get(KEY_PROGRESS) as? Long)?.toInt()
            val date = convertTimestamp(item?.get(KEY_ACHIEVED))
            return Achievement(type, progress, date)
        }

        fun fromDocument(
            achievementsDoc: Map<*, *>?,
            convertTimestamp: (Any?) -> Date?,
            achievementKind: AchievementKind = AchievementKind.MOUNTAIN
        ): List<Achievement> {
            val types = when (achievementKind) {
                AchievementKind.MOUNTAIN -> MountainAchievementType.values()
                AchievementKind.FLOWER -> FlowerAchievementType.values()
            }

            val achievements = types.map { type ->
                fromDocument(type, achievementsDoc, convertTimestamp)
            }.toMutableList()

            // Initialize 0 value if next item is started
            val firstNotStartedIndex = achievements.indexOfFirst { it.progress == null }
            // iterate reversed over elements
            val lastStartedIndex =
                achievements.indexOfLast { it.progress != null }
            // Sets the first unstarted entry to 0 when nothing has started yet, or when the last
            // started entry is already achieved, so exactly one next step begins.
            if (lastStartedIndex == -1 || firstNotStartedIndex != -1 && achievements[lastStartedIndex].achieved != null) {
                achievements[firstNotStartedIndex].progress = 0
            }

            return achievements
        }

        /**
         * Returns the first unachieved entry, or the last entry once all are achieved, and null
         * for an empty list.
         */
        fun getCurrent(achievements: List<Achievement>): Achievement? =
            achievements.firstOrNull { it.achieved == null }
                ?: achievements.lastOrNull()
    }
}
