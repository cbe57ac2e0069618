/*
 * Turns a JSON payload whose "exercises" array holds one object per exercise into database
 * entities, in two independent passes. One pass builds a DbExercise per object, and the other
 * flattens each object's "sets" map into one DbSetExercise per set. The public entry points only
 * unwrap the array and hand it to private loops, which pass each element to a per-object builder.
 * Optional fields that are missing or null fall back to fixed defaults, while required keys use
 * JSONObject getters that throw JSONException, so one bad element aborts the whole list. The class
 * holds no state, so calls may come in any order.
 */
package com.tortevex.core.data.json

import com.tortevex.core.db.entity.DbExercise
import com.tortevex.core.db.entity.DbSetExercise
import com.tortevex.fitify.data.entity.InstructionType
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.Stance
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Json parsing object for Exercises
 */
class ExerciseJsonParser @Inject constructor() {

    /**
     * The remote flag is not read from JSON; it is copied unchanged onto every resulting exercise.
     */
    fun parseExercisesJson(json: JSONObject, remote: Boolean): List<DbExercise> {
        val array = json.getJSONArray("exercises")
        return parseExercisesJson(array, remote)
    }

    /**
     * Reads the same "exercises" key as the exercise parser, so one payload can feed both. The
     * result has one row per exercise-set pair, not one per exercise.
     */
    fun parseSetExercisesJson(json: JSONObject): List<DbSetExercise> {
        val array = json.getJSONArray("exercises")
        return parseSetExercisesJson(array)
    }

    /**
     * Keeps input order; a malformed element throws, and nothing parsed before it is returned.
     */
    private fun parseExercisesJson(json: JSONArray, remote: Boolean): List<DbExercise> {
        val list = mutableListOf<DbExercise>()
        for (i in 0 until json.length()) {
            list.add(parseExerciseJson(json.getJSONObject(i), remote))
        }
        return list
    }

    /**
     * Uses addAll because each exercise yields zero or more set rows; an empty sets object
     * contributes nothing.
     */
    private fun parseSetExercisesJson(json: JSONArray): List<DbSetExercise> {
        val list = mutableListOf<DbSetExercise>()
        for (i in 0 until json.length()) {
            list.addAll(parseSetsForExerciseJson(json.getJSONObject(i)))
        }
        return list
    }

    /**
     * Fields read with plain getters (duration, sexyness, looks_cool, impact, noisy and others)
     * are mandatory. Fields guarded by isNull take defaults such as skill_max 10, reps 0 or
     * repsHint null.
     */
    private fun parseExerciseJson(
        json: JSONObject, remote: Boolean
    ): DbExercise {
        // The category object is mandatory, and all ten of its scores must be present.
        val category = json.getJSONObject("category")
        // A null or absent tool means bodyweight; a name for which from returns null reaches the
        // error below, which reports that name.
        val tool = (if (!json.isNull("tool")) {
            PredefinedFitnessTool.from(json.getString("tool"))
        } else {
            PredefinedFitnessTool.BODYWEIGHT
        })
            ?: error("Unknown tool: ${json.getString("tool")}")
        // An absent or null stance falls back to Stance.X.
        val stance =
            if (!json.isNull("stance")) Stance.from(json.getString("stance")) else Stance.X
        val instructions = mutableMapOf<InstructionType, List<String>>()
        // With an instructions object, only types flagged isPartOfInstructionsDataObject are read,
        // each from the array under its code key. Without one, every type maps to an empty list.
        if (json.has("instructions")) {
            val instrJson = json.getJSONObject("instructions")
            InstructionType.values().filter { it.isPartOfInstructionsDataObject }
                .forEach { instructions[it] = parseInstructionsArrayJson(instrJson.getJSONArray(it.code)) }
        } else {
            InstructionType.values().forEach { instructions[it] = listOf() }
        }
        // Values are read as double and narrowed to Float, so [1.5, 2] becomes [1.5f, 2.0f]; an
        // absent or null key leaves the list empty.
        val repsCountTimes = mutableListOf<Float>()
        if (!json.isNull("reps_count_times")) {
            val repsCountTimesJson = json.getJSONArray("reps_count_times")
            for (i in 0 until repsCountTimesJson.length()) {
                repsCountTimes.add(repsCountTimesJson.getDouble(i).toFloat())
            }
        }
        val code = json.getString("code")
        // Runs after the category, tool and instruction reads, so a failure in those leaves no log
        // line for this exercise.
        Timber.d("Parsing exercise $code")
        // A null or absent title becomes an empty string rather than null.
        val title = if (!json.isNull("title")) json.getString("title") else ""
        // The four instruction lists come from the map built above; each muscle intensity map
        // defaults to empty when its key is null or absent.
        return DbExercise(
            code = code,
            title = title,
            duration = json.getInt("duration"),
            tool = tool,
            changeSides = json.getBoolean("change_sides"),
            sexyness = json.getInt("sexyness"),
            stance = stance,
            skillRequired = json.getInt("skill_required"),
            skillMax = if (!json.isNull("skill_max")) json.getInt("skill_max") else 10,
            constraintPositive = if (!json.isNull("constraint_positive")) json.getString("constraint_positive") else "",
            constraintNegative = if (!json.isNull("constraint_negative")) json.getString("constraint_negative") else "",
            categoryCardio = category.getInt("cardio"),
            categoryPlyometric = category.getInt("plyometric"),
            categoryLowerBody = category.getInt("lower_body"),
            categoryUpperBody = category.getInt("upper_body"),
            categoryShoulderAndBack = category.getInt("shoulder_and_back"),
            categoryCore = category.getInt("core"),
            categoryStretching = category.getInt("stretching"),
            categoryYoga = category.getInt("yoga"),
            categoryBalance = category.getInt("balance"),
            categoryWarmup = category.getInt("warmup"),
            remote = remote,
            breathing = instructions[InstructionType.BREATHING]!!,
            hints = instructions[InstructionType.HINTS]!!,
            harder = instructions[InstructionType.HARDER]!!,
            easier = instructions[InstructionType.EASIER]!!,
            looksCool = json.getInt("looks_cool"),
            impact = json.getInt("impact"),
            noisy = json.getInt("noisy"),
            reps = if (!json.isNull("reps")) json.getInt("reps") else 0,
            repsDouble = if (!json.isNull("reps_double")) json.getBoolean("reps_double") else false,
            repsCountTimes = repsCountTimes,
            repsHint = if (!json.isNull("reps_hint")) json.getString("reps_hint") else null,
            muscleIntensity = if (!json.isNull("muscle_intensity"))
                parseMuscleIntensity(json.getJSONObject("muscle_intensity")) else emptyMap(),
            muscleIntensityStretch = if (!json.isNull("muscle_intensity_stretch"))
                parseMuscleIntensity(json.getJSONObject("muscle_intensity_stretch")) else emptyMap(),
            areRepsPreferred = json.getBoolean("reps_preferred"),
            isWeightSupported = json.getBoolean("weight_supported")
        )
    }

    /**
     * Walks every Muscle and keeps those whose code key is present and non-null, so an object
     * naming two known muscles yields a two-entry map. Keys matching no Muscle code are ignored.
     */
    private fun parseMuscleIntensity(json: JSONObject): Map<Muscle, Int> {
        val map = mutableMapOf<Muscle, Int>()
        Muscle.values().forEach {
            if (!json.isNull(it.code)) map[it] = json.getInt(it.code)
        }
        return map
    }

    /**
     * Emits one row per key of the required sets object, in iterator order, using the set key as
     * setCode and the parent code as exerciseCode.
     */
    private fun parseSetsForExerciseJson(json: JSONObject): List<DbSetExercise> {
        val list = mutableListOf<DbSetExercise>()
        val code = json.getString("code")
        Timber.d("Parsing exercise sets for exercise $code")
        val sets = json.getJSONObject("sets")
        sets.keys().forEach { setId ->
            Timber.d("Parsing exercise set $setId")
            val set = sets.getJSONObject(setId)
            // Missing numeric set fields default to 0, except skill_required and skill_max, which
            // default to -1. Presence is tested with has, so only absent keys get a default.
            list += DbSetExercise(
                exerciseCode = json.getString("code"),
                setCode = setId,
                suitability = if (set.has("suitability")) set.getInt("suitability") else 0,
                difficulty = if (set.has("difficulty")) set.getInt("difficulty") else 0,
                order = if (set.has("order")) set.getInt("order") else 0,
                suitabilityLowerbody = if (set.has("suitability_lowerbody")) set.getInt("suitability_lowerbody") else 0,
                suitabilityAbscore = if (set.has("suitability_abscore")) set.getInt("suitability_abscore") else 0,
                suitabilityBack = if (set.has("suitability_back")) set.getInt("suitability_back") else 0,
                suitabilityUpperbody = if (set.has("suitability_upperbody")) set.getInt("suitability_upperbody") else 0,
                skillRequired = if (set.has("skill_required")) set.getInt("skill_required") else -1,
                skillMax = if (set.has("skill_max")) set.getInt("skill_max") else -1
            )
        }
        return list
    }


    /**
     * Copies each element as a string in array order; an empty array gives an empty list.
     */
    private fun parseInstructionsArrayJson(jsonArray: JSONArray): List<String> {
        val list = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getString(i)
            list.add(item)
        }
        return list
    }
}
