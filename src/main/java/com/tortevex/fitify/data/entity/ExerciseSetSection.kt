/*
 * Groups exercise sets under a code, with optional title resource name.
 */
package com.tortevex.fitify.data.entity

data class ExerciseSetSection(val code: String, val titleResName: String? = null, val sets: List<ExerciseSet>)
