/*
 * Parses an exercises JSON document with ExerciseJsonParser and compares the resulting rows,
 * converted back to Exercise, against expected values. The first entry sets every field, including
 * nested category, instruction and muscle maps. The second leaves many fields missing or null to
 * exercise the defaults. The remote flag passed to the parser is carried into every row. Each
 * row's computed difficulty is also checked.
 */
package com.tortevex.core.data.json

import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.Stance
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class ExerciseJsonParserTest {

    /**
     * The first entry has every optional field filled in. The second omits title, stance,
     * skill_max, instructions and reps, and has an explicit null tool.
     */
    private val json = """{"exercises": [
        {"code": "ke001_swing", "title": "Swing", "duration": 30, "tool": "kettlebell", "change_sides": false,
         "sexyness": 4, "stance": "k", "skill_required": 5, "skill_max": 12,
         "category": {"cardio": 2, "plyometric": 0, "lower_body": 1, "upper_body": 0, "shoulder_and_back": 0,
                      "core": 1, "stretching": 0, "yoga": 0, "balance": 0, "warmup": 0},
         "instructions": {"hints": ["hips back"], "breathing": ["out up"], "harder": ["ke002"], "easier": []},
         "looks_cool": 3, "impact": 1, "noisy": 2, "reps": 12, "reps_double": true, "reps_count_times": [1.5, 2],
         "reps_hint": "each side", "muscle_intensity": {"biceps": 2, "chest": 1},
         "reps_preferred": true, "weight_supported": true},
        {"code": "bo001_plank", "duration": 40, "tool": null, "change_sides": true, "sexyness": 1,
         "skill_required": 1,
         "category": {"cardio": 0, "plyometric": 0, "lower_body": 0, "upper_body": 0, "shoulder_and_back": 0,
                      "core": 2, "stretching": 0, "yoga": 0, "balance": 0, "warmup": 0},
         "looks_cool": 1, "impact": 0, "noisy": 0, "reps_preferred": false, "weight_supported": false}
    ]}"""

    @Test
    fun parsesExercisesIntoRowsThatMapToExercises() {
        // remote = true is an argument to the parser, not a JSON field, and it shows up in both
        // rows.
        val rows = ExerciseJsonParser().parseExercisesJson(JSONObject(json), remote = true)

        // Field mapping is checked here. The stance letter "k" maps to Stance.K, category keys map
        // to category fields with zero for the rest, reps_count_times doubles become floats, and
        // muscle names map to Muscle keys.
        assertEquals(
            listOf(
                Exercise(
                    "ke001_swing", "Swing", 30, PredefinedFitnessTool.KETTLEBELL, sexyness = 4, stance = Stance.K,
                    skillRequired = 5, skillMax = 12, categoryCardio = 2, categoryLowerBody = 1, categoryCore = 1,
                    remote = true, breathing = listOf("out up"), hints = listOf("hips back"), harder = listOf("ke002"),
                    looksCool = 3, impact = 1, noisy = 2, reps = 12, repsDouble = true, repsCountTimes = listOf(1.5f, 2f),
                    repsHint = "each side", muscleIntensity = mapOf(Muscle.BICEPS to 2, Muscle.CHEST to 1),
                    areRepsPreferred = true, isWeightSupported = true
                ),
                // missing title, tool, stance, skill_max, instructions and reps take their defaults
                Exercise(
                    "bo001_plank", "", 40, PredefinedFitnessTool.BODYWEIGHT, changeSides = true, sexyness = 1,
                    stance = Stance.X, skillRequired = 1, categoryCore = 2, remote = true, looksCool = 1
                )
            ),
            rows.map { it.toExercise() }
        )
        // 5 of 12 lies in the second third of the skill range
        assertEquals(listOf(2, 1), rows.map { it.difficulty })
    }
}
