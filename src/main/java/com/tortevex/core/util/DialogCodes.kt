/*
 * Collects Int codes that tell dialogs apart. Because they are const vals, they can be used as
 * `when` branch values and in annotations.
 */
package com.tortevex.core.util

object DialogCodes {
    const val RATING_DIALOG_CODE: Int = 1
    const val NEGATIVE_FEEDBACK_DIALOG_CODE: Int = 2
    const val POSITIVE_FEEDBACK_DIALOG_CODE: Int = 3
    const val DIALOG_ACHIEVEMENTS: Int = 8
    const val DIALOG_DIFFICULTY_PICKER: Int = 9
    const val DIALOG_DURATION_PICKER: Int = 10
    const val DIALOG_ADD_TOOLS: Int = 11
    const val DIALOG_PLAN_FINISHED: Int = 13
    const val DIALOG_FREE_TRIAL: Int = 16
    const val DIALOG_QUIT_WORKOUT: Int = 15
    const val DIALOG_INTRO_DAY: Int = 17
    const val DIALOG_RATING_FEEDBACK = 18
    const val DIALOG_RATING_VIEW = 19
    const val DIALOG_BMI: Int = 21
    const val DIALOG_DOWNLOAD_REQUIRED: Int = 22
    const val DIALOG_REPORT_WEIGHT: Int = 24
    const val DIALOG_REPORT_DISTANCE: Int = 25
    const val DIALOG_QUIT_WORKOUT_EXTENDED: Int = 26
    const val DIALOG_DELETE_CUSTOM_WORKOUT: Int = 27
    const val DIALOG_WORKOUT_EARLY_LEAVE_FEEDBACK: Int = 28
    /**
     * Values are neither contiguous nor in declaration order, but every listed code is distinct,
     * so a new code must avoid all of them, including 23 here.
     */
    const val DIALOG_REPS_REPORT: Int = 23
}
