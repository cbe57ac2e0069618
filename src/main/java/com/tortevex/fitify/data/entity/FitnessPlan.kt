/*
 * Models a training plan made of consecutive segments, with separate male and female titles,
 * images and texts. The total length in weeks is the sum of segment lengths. Segment lookup and
 * progress both depend on that sum. Social proof builds image codes from the plan code and gender,
 * and reads active-user text from a shared map keyed by plan code.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.data.definition.fitnessPlanActiveUsers
import kotlin.math.roundToInt

data class FitnessPlan(
    val code: String,
    val titleMale: String,
    val titleFemale: String,
    val imageMale: String,
    val imageFemale: String,
    val gender: UserProfile.Gender,
    val focusStrength: Int,
    val focusCardio: Int,
    val expectationsMale: List<String>?,
    val expectationsFemale: List<String>?,
    val resultsMale: List<String>?,
    val resultsFemale: List<String>?,
    val workoutTypes: List<WorkoutType>,
    val workoutDurationCoefficient: Double,
    val recoveryDurationCoefficient: Double,
    val segments: List<PlanSegment>
) {
    val weeks: Int = segments.sumBy { it.weeks }

    /**
     * True whenever the code contains the substring "starter" anywhere.
     */
    val isStarter = code.contains("starter")

    fun getSegmentByWeek(week: Int): PlanSegment? {
        var startWeek = 0
        for (segment in segments) {
            // Segments cover back-to-back week ranges. For example, with segments of 2 and 3
            // weeks, week 3 misses the range 0–1, then falls in 2–4 and returns the second
            // segment. Week 5 or a negative week returns null.
            if (startWeek <= week && week < startWeek + segment.weeks) {
                return segment
            }
            startWeek += segment.weeks
        }
        return null
    }

    /**
     * Returns a rounded progress value (0-100) for the given week and weekDay.
     * @param week zero-based week in the plan
     * @param weekDay zero-based day in the week
     * @param workoutsPerWeek number of workouts/trainings in week
     * @return progress value from 0 to 100
     * @throws IllegalStateException if the plan has no segments
     * @throws IllegalArgumentException if [workoutsPerWeek] is 0
     */
    @Throws(IllegalArgumentException::class, IllegalStateException::class)
    fun getProgress(week: Int, weekDay: Int, workoutsPerWeek: Int): Int {
        if (weeks == 0) throw IllegalStateException("Plan does not have segments")
        if (workoutsPerWeek == 0) throw IllegalArgumentException("workoutsPerWeek cannot be 0")
        // The numerator is converted to Float before dividing, so the result is not truncated. For
        // example, with 4 weeks, 3 workouts per week, week 1 and weekDay 2: 5 / 12 × 100 ≈ 41.7,
        // which rounds to 42.
        return ((week * workoutsPerWeek + weekDay).toFloat() / (weeks * workoutsPerWeek) * 100).roundToInt()
    }

    fun getImage(gender: UserProfile.Gender) = if (gender == UserProfile.Gender.MALE) imageMale else imageFemale

    fun getTitle(gender: UserProfile.Gender) =
        if (gender == UserProfile.Gender.MALE) titleMale else titleFemale

    fun getSocialProof(gender: UserProfile.Gender): SocialProof {
        // Every gender where isMale() is false maps to FEMALE.
        val genderEntity = if (gender.isMale()) UserProfile.Gender.MALE else UserProfile.Gender.FEMALE
        // Codes missing from the map fall back to its first value. first() throws if the map is
        // empty.
        val activeUsers = fitnessPlanActiveUsers[code] ?: fitnessPlanActiveUsers.values.first()
        return SocialProof(
            "socialproof_${code}_${genderEntity.fullCode}01",
            "socialproof_${code}_${genderEntity.fullCode}02",
            activeUsers
        )
    }

    data class SocialProof(val image1Code: String, val image2Code: String, val activeUsers: String)
}
