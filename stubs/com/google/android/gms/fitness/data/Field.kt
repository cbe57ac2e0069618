// Stand-in for com.google.android.gms.fitness.data.Field of play-services-fitness (Google Fit), which
// the registry does not serve.
package com.google.android.gms.fitness.data

class Field private constructor(val name: String, val format: Int) {

    override fun toString() = "$name(${if (format == FORMAT_FLOAT) "f" else if (format == FORMAT_INT32) "i" else "s"})"

    companion object {
        const val FORMAT_INT32 = 1
        const val FORMAT_FLOAT = 2
        const val FORMAT_STRING = 3

        @JvmField val FIELD_ACTIVITY = Field("activity", FORMAT_INT32)
        @JvmField val FIELD_EXERCISE = Field("exercise", FORMAT_STRING)
        @JvmField val FIELD_REPETITIONS = Field("repetitions", FORMAT_INT32)
        @JvmField val FIELD_DURATION = Field("duration", FORMAT_INT32)
        @JvmField val FIELD_CALORIES = Field("calories", FORMAT_FLOAT)
        @JvmField val FIELD_INTENSITY = Field("intensity", FORMAT_FLOAT)
        @JvmField val FIELD_WEIGHT = Field("weight", FORMAT_FLOAT)
    }
}
