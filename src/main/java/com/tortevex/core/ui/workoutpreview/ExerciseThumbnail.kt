/*
 * A closed set of thumbnail sources for an exercise row, local or remote.
 */
package com.tortevex.core.ui.workoutpreview

sealed interface ExerciseThumbnail {
}
