/*
 * Inline value class that holds a fitness tool code as a parcelable FitnessTool.
 */
package com.tortevex.fitify.data.entity

import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class CustomFitnessTool(override val code: String) : FitnessTool {

    /**
     * This is false only for the running and bodyweight codes.
     */
    val shouldBeDisplayed: Boolean
        get() = code != RUNNING_CODE && code != BODYWEIGHT_CODE

    companion object {
        const val RUNNING_CODE = "running"
        const val BODYWEIGHT_CODE = "bodyweight"
    }
}
