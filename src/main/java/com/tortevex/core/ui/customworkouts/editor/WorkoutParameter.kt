/*
 * Lists the editable workout settings, each with a title string, a value-choices array and a
 * default, and turns a stored value into display text.
 */
package com.tortevex.core.ui.customworkouts.editor

import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.tortevex.core.R

enum class WorkoutParameter(
    @StringRes val titleRes: Int,
    @ArrayRes val valuesRes: Int,
    val defaultValue: Int,
    val isFirst: Boolean = false,
    val isLast: Boolean = false
) {
    /**
     * TITLE passes 0 for array and default, so it has no value choices; it and REST_DURATION mark
     * the first and last entries.
     */
    TITLE(R.string.workout_title, 0, 0, isFirst = true),
    EXERCISE_DURATION(R.string.exercise_duration, R.array.exercise_duration_values, 30),
    GET_READY_DURATION(R.string.pref_get_ready_time, R.array.get_ready_time_values, 10),
    REST_PERIOD(R.string.rest_frequency, R.array.rest_frequency_values, 5),
    REST_DURATION(R.string.rest_duration, R.array.rest_duration_values, 30, isLast = true);

    companion object {
        /**
         * Checked before the parameter type, so this value shows the custom-duration text for any
         * parameter.
         */
        const val PARAMETER_CUSTOM_VALUE = -2

        fun formatValue(resources: Resources, parameter: WorkoutParameter, value: Int): String {
            if (value == PARAMETER_CUSTOM_VALUE) {
                return resources.getString(R.string.custom_duration)
            }

            return if (parameter == REST_PERIOD) {
                if (value == 0) {
                    resources.getString(R.string.no_rests)
                } else {
                    // Value both picks the plural form and fills the text, so 3 selects the form
                    // for 3 and inserts 3.
                    resources.getQuantityString(R.plurals.every_y_exercises, value, value)
                }
            } else {
                // Every other parameter, TITLE included, shows as seconds.
                resources.getString(R.string.duration_value_in_seconds, value)
            }
        }
    }
}
