/*
 * Round-trips values through the CoreConverters type converters and pins down the text format of
 * several of them. Enums are checked for every value. Lists are checked for the non-empty, empty
 * and null cases. Tool lists, difficulty offsets and muscle maps are checked against exact
 * strings, so any change to those formats breaks data already stored in that form.
 */
package com.tortevex.core.db

import com.tortevex.fitify.data.entity.ExerciseSetDefinition.PreferredShapes
import com.tortevex.fitify.data.entity.FitnessToolList
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.Stance
import com.tortevex.fitify.data.entity.ToolsDifficultyOffset
import com.tortevex.fitify.data.entity.UserProfile.Gender
import com.tortevex.fitify.data.entity.UserProfile.Goal
import com.tortevex.fitify.data.entity.WorkoutType
import com.tortevex.fitify.data.entity.workout.SequenceShape
import com.tortevex.fitify.data.entity.workout.SequenceType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CoreConvertersTest {

    private val c = CoreConverters()

    @Test
    fun enumsAndListsRoundTrip() {
        // Every value of each enum must survive the round trip, so adding a value that has no
        // mapping fails here.
        Goal.values().forEach { assertEquals(it, c.deserializeGoal(c.serializeGoal(it))) }
        Gender.values().forEach { assertEquals(it, c.deserializeGender(c.serializeGender(it))) }
        Stance.values().forEach { assertEquals(it, c.deserializeStance(c.serializeStance(it))) }
        PredefinedFitnessTool.values().forEach { assertEquals(it, c.deserializeTool(c.serializeTool(it))) }

        val types = listOf(WorkoutType.TABATA, WorkoutType.HIIT)
        assertEquals(types, c.deserializeWorkoutType(c.serializeWorkoutType(types)))
        // An empty list and null stay distinct after the round trip: empty comes back empty and
        // null comes back null.
        assertEquals(emptyList<WorkoutType>(), c.deserializeWorkoutType(c.serializeWorkoutType(emptyList())))
        assertNull(c.deserializeWorkoutType(c.serializeWorkoutType(null)))

        assertEquals(listOf("a", "b"), c.deserializeInstructions(c.serializeInstructions(listOf("a", "b"))))
        assertEquals(emptyList<String>(), c.deserializeInstructions(c.serializeInstructions(emptyList())))
        // Float lists must keep fractional values exactly, for example 1.5f.
        assertEquals(listOf(1.5f, 2f), c.deserializeFloatList(c.serializeFloatList(listOf(1.5f, 2f))))
    }

    @Test
    fun toolsShapesAndMusclesRoundTrip() {
        val tools = arrayOf(PredefinedFitnessTool.KETTLEBELL, PredefinedFitnessTool.BODYWEIGHT)
        // Tool lists are stored as lower-case tool codes joined by commas, in list order.
        assertEquals("kettlebell,bodyweight", c.serializeToolList(FitnessToolList(tools)))
        assertArrayEquals(tools, c.deserializeToolList(c.serializeToolList(FitnessToolList(tools))).tools)
        // An empty string gives a list with zero tools rather than a list holding one blank entry.
        assertEquals(0, c.deserializeToolList("").tools.size)

        val offset = mapOf(PredefinedFitnessTool.KETTLEBELL to 1, PredefinedFitnessTool.BODYWEIGHT to -2)
        // Offsets are stored as code:value pairs separated by commas, with negative values keeping
        // their minus sign.
        assertEquals("kettlebell:1,bodyweight:-2", c.serializeToolsDifficultyOffset(ToolsDifficultyOffset(offset)))
        assertEquals(offset, c.deserializeToolsDifficultyOffset(c.serializeToolsDifficultyOffset(ToolsDifficultyOffset(offset))).tools)

        // Only the gt40 shape is set, so the round trip must also keep the fields that were left
        // at their defaults.
        val shapes = PreferredShapes(gt40 = SequenceShape(SequenceType.N, 5))
        assertEquals(shapes, c.deserializePreferredShapes(c.serializePreferredShapes(shapes)))
        // An empty string deserializes to PreferredShapes with all defaults.
        assertEquals(PreferredShapes(), c.deserializePreferredShapes(""))

        val muscles = mapOf(Muscle.BICEPS to 2, Muscle.FOREARM_ANTERIOR to 1)
        // Muscle names are written in lower case with underscores, as in forearm_anterior:1.
        assertEquals("biceps:2,forearm_anterior:1", c.serializeMuscleIntensityMap(muscles))
        assertEquals(muscles, c.deserializeMuscleIntensityMap(c.serializeMuscleIntensityMap(muscles)))
        // An empty map serializes to something that reads back as an empty map.
        assertEquals(emptyMap<Muscle, Int>(), c.deserializeMuscleIntensityMap(c.serializeMuscleIntensityMap(emptyMap())))
    }
}
