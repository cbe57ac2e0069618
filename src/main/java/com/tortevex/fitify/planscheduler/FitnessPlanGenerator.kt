/*
 * Works out which workouts fall in the user's current plan week. It finds the segment that holds
 * the week and sets one difficulty coefficient for the whole week by interpolating between the
 * segment's minimum and maximum by how far into the segment the week lies. It then builds one
 * FitnessPlanDay per workout slot, cycling through the workout types by absolute plan day.
 */
package com.tortevex.fitify.planscheduler

import com.tortevex.fitify.data.entity.FitnessPlan
import com.tortevex.fitify.data.entity.FitnessPlanDay
import com.tortevex.fitify.data.entity.PlanProgress

class FitnessPlanGenerator {

    /**
     * Returns list of days with workout types and difficulties that are available for this week
     */
    fun getThisWeek(
        plan: FitnessPlan,
        progress: PlanProgress,
        workoutsPerWeek: Int
    ): List<FitnessPlanDay> {
        // A week outside every segment yields an empty list rather than an error.
        val segment = plan.getSegmentByWeek(progress.week) ?: return emptyList()
        val workoutTypes = segment.workoutTypes ?: plan.workoutTypes
        require(workoutTypes.isNotEmpty()) { "workoutTypes list is empty" }
        // Plan day of the week's first slot, e.g. planDay 17 and weekDay 3 give 14.
        val firstPlanDayOfWeek = progress.planDay - progress.weekDay
        val segmentIndex = plan.segments.indexOf(segment)
        // Subtracts the weeks of all earlier segments, e.g. segments of 4 and 5 weeks with
        // progress.week 6 in the second segment give 2.
        val weekNumberInSegment =
            progress.week - plan.segments.filterIndexed { idx, _ -> idx < segmentIndex }
                .sumBy { it.weeks }
        // Continuing the example, 2 / (5 - 1) = 0.5; a one-week segment uses 0.0 so there is no
        // division by zero.
        val segmentFraction =
            if (segment.weeks > 1) weekNumberInSegment.toDouble() / (segment.weeks - 1) else 0.0
        // Each bound falls back to the single coefficient and then to 1.0, so a segment with only
        // difficultyCoefficient gets a constant difficulty.
        val difficultyCoefficientMin =
            segment.difficultyCoefficientMin ?: segment.difficultyCoefficient ?: 1.0
        val difficultyCoefficientMax =
            segment.difficultyCoefficientMax ?: segment.difficultyCoefficient ?: 1.0
        // With min 0.8, max 1.2 and fraction 0.5 this is 1.0.
        val difficultyCoefficient =
            difficultyCoefficientMin + segmentFraction * (difficultyCoefficientMax - difficultyCoefficientMin)
        val days = mutableListOf<FitnessPlanDay>()
        for (dayOfWeekOffset in 0 until workoutsPerWeek) {
            val planDayNo = firstPlanDayOfWeek + dayOfWeekOffset
            // Indexing by absolute plan day keeps the rotation going across weeks, e.g. days 14,
            // 15, 16 with three types pick types 2, 0, 1.
            val workoutType = workoutTypes[planDayNo % workoutTypes.size]
            days += FitnessPlanDay(
                dayOfWeekOffset,
                workoutType,
                plan.code,
                progress.planId,
                planDayNo,
                difficultyCoefficient,
                plan.workoutDurationCoefficient,
                plan.recoveryDurationCoefficient
            )
        }
        return days
    }

}
