package com.tortevex.fitify.scheduler

import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.SetExercise
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

/** Small exercise lists for the scheduler tests: 30 s bodyweight moves that pass every filter at ability 50. */
object TestExercises {
    /**
     * A getter, so each call builds a new UserAbility.
     */
    val ability get() = UserAbility(50, 50, 50)

    val cardioCodes = listOf("bo013_jogging", "bo014_running_in_place", "bo217_jumping_jacks", "bo002_mountain_climbers", "bo029_butt_kickers")

    /**
     * Codes bo901_move, bo902_move and so on, which never collide with the cardio codes above.
     */
    fun strengthCodes(count: Int) = (1..count).map { "bo9%02d_move".format(it) }

    /**
     * The name is the code after its first underscore.
     */
    fun exercise(code: String, tool: PredefinedFitnessTool = PredefinedFitnessTool.BODYWEIGHT) =
        Exercise(code, code.substringAfter('_'), 30, tool, sexyness = 3)

    fun setExercises(codes: List<String>, tool: PredefinedFitnessTool = PredefinedFitnessTool.BODYWEIGHT) =
        codes.map { SetExercise(exercise(it, tool), suitability = 5, difficulty = 50) }

    fun bodyweight(codes: List<String>) = mapOf(PredefinedFitnessTool.BODYWEIGHT to setExercises(codes))

    /** Played items only: rests and rest items dropped. */
    fun List<WorkoutExercise>.played() = filterNot { it.isRest }
}
