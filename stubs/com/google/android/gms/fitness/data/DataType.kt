// Stand-in for com.google.android.gms.fitness.data.DataType of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness.data

class DataType private constructor(val name: String, private val scopeGroup: String, val fields: List<Field>) {

    internal fun scopeUri(write: Boolean) =
        "https://www.googleapis.com/auth/fitness.$scopeGroup.${if (write) "write" else "read"}"

    fun indexOf(field: Field): Int = fields.indexOf(field).also {
        require(it >= 0) { "$field not a field of $this" }
    }

    override fun toString() = "DataType{$name$fields}"

    companion object {
        @JvmField val TYPE_ACTIVITY_SEGMENT = DataType("com.google.activity.segment", "activity", listOf(Field.FIELD_ACTIVITY))
        @JvmField val TYPE_WORKOUT_EXERCISE = DataType("com.google.activity.exercise", "activity", listOf(Field.FIELD_EXERCISE, Field.FIELD_REPETITIONS, Field.FIELD_DURATION))
        @JvmField val TYPE_CALORIES_EXPENDED = DataType("com.google.calories.expended", "activity", listOf(Field.FIELD_CALORIES))
        @JvmField val TYPE_HEART_POINTS = DataType("com.google.heart_minutes", "activity", listOf(Field.FIELD_INTENSITY))
        @JvmField val TYPE_WEIGHT = DataType("com.google.weight", "body", listOf(Field.FIELD_WEIGHT))
    }
}
