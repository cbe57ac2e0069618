package com.tortevex.core.data.entity

import android.content.Context
import com.tortevex.core.util.getDrawableResourceId
import com.tortevex.core.util.getEnglishString
import com.tortevex.core.util.getStringResourceIdOrNull
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.workout.Workout

/**
 * The title shown to the user: the workout's title string resource when it names one, else its
 * own title.
 */
fun getTitle(workout: Workout, context: Context): String =
    workout.titleResource?.let { context.getStringResourceIdOrNull(it) }
        ?.let { context.getString(it) }
        ?: workout.title

/**
 * The title for analytics: the English text of the title resource when the workout names one, so
 * events do not depend on the user's language; else the workout's log title.
 */
fun Workout.getLogTitle(context: Context): String =
    titleResource?.let { context.getStringResourceIdOrNull(it) }
        ?.let { getEnglishString(context.resources, it) }
        ?: logTitle

/**
 * The drawable id of the workout picture, preferring the gender-specific image; 0 when none exists.
 */
fun Workout.getImageResource(context: Context, gender: UserProfile.Gender): Int {
    // No gender-specific name, or a name with no drawable, both give 0, so the general image is
    // tried.
    val genderImage = getImageResource(gender)?.let { context.getDrawableResourceId(it) } ?: 0
    // The general image can also be missing, in which case 0 is returned to the caller.
    return if (genderImage != 0) genderImage else context.getDrawableResourceId(imageResource)
}
