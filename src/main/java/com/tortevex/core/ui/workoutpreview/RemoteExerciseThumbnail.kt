/*
 * A thumbnail given by a path string rather than a local code.
 */
package com.tortevex.core.ui.workoutpreview

data class RemoteExerciseThumbnail(val path: String) : ExerciseThumbnail
