/*
 * Records a section with its parent category's code and a caller-supplied position, taking the
 * title from the section's titleResName.
 */
package com.tortevex.core.db.entity

import com.tortevex.fitify.data.entity.ExerciseSetCategory
import com.tortevex.fitify.data.entity.ExerciseSetSection

data class DbSection(
    val code: String,

    val title: String?,

    val categoryCode: String,

    val position: Int
) {
    constructor(section: ExerciseSetSection, category: ExerciseSetCategory, position: Int): this(
        section.code, section.titleResName, category.code, position
    )
}
