/*
 * A thumbnail identified by a code string rather than a remote path.
 */
package com.tortevex.core.ui.workoutpreview

data class LocalExerciseThumbnail(val code: String) : ExerciseThumbnail
