/*
 * Room type converters that store profile, workout and tool values as text columns and read them
 * back. Single values are stored as a code or enum name, lists as comma-joined codes, and maps as
 * comma-joined "key:value" pairs. Each serializer has a matching parser that splits on the same
 * separators, so codes and values must not contain commas or colons for a round trip to give back
 * the same data.
 */
package com.tortevex.core.db

import androidx.room.TypeConverter
import com.tortevex.fitify.data.entity.Ability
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

class CoreConverters {

    @TypeConverter
    fun serializeGoal(goal: Goal): String {
        return goal.codeString
    }

    @TypeConverter
    fun deserializeGoal(goal: String): Goal {
        return Goal.fromString(goal)
    }

    @TypeConverter
    fun serializeGender(gender: Gender): String {
        return gender.code
    }

    @TypeConverter
    fun deserializeGender(gender: String): Gender {
        return Gender.from(gender)
    }

    @TypeConverter
    fun serializeWorkoutType(types: List<WorkoutType>?): String? {
        // A null list is stored as a null column, while an empty list is stored as an empty
        // string.
        return types?.joinToString(separator = ",") { it.code }
    }

    @TypeConverter
    fun deserializeWorkoutType(types: String?): List<WorkoutType>? {
        // The empty-string filter makes "" read back as an empty list instead of failing on an
        // empty code.
        return types?.split(",")?.filter { it.isNotEmpty() }?.map { WorkoutType.from(it) }
    }

    @TypeConverter
    fun serializeTool(tool: PredefinedFitnessTool) = tool.code

    @TypeConverter
    fun deserializeTool(value: String) = PredefinedFitnessTool.from(value)

    @TypeConverter
    fun serializeToolList(list: FitnessToolList): String = list.tools.joinToString(",") { it.code }

    @TypeConverter
    fun deserializeToolList(value: String): FitnessToolList {
        // Without this check, "".split(",") would yield one empty code rather than no tools.
        return if (value.isNotEmpty()) {
            // mapNotNull drops any code for which from returns null, so unknown tool codes are
            // skipped silently.
            FitnessToolList(value.split(",").mapNotNull(PredefinedFitnessTool.Companion::from).toTypedArray())
        } else {
            FitnessToolList(emptyArray())
        }
    }

    @TypeConverter
    fun serializeStance(stance: Stance) = stance.toString()

    @TypeConverter
    fun deserializeStance(value: String) = Stance.valueOf(value)

    @TypeConverter
    fun serializeToolsDifficultyOffset(value: ToolsDifficultyOffset): String {
        // Each entry becomes "code:offset", so a tool with offset 2 is written as its code
        // followed by ":2".
        return value.tools.entries.joinToString(",") { "${it.key.code}:${it.value}" }
    }

    @TypeConverter
    fun deserializeToolsDifficultyOffset(value: String): ToolsDifficultyOffset {
        val tools = mutableMapOf<PredefinedFitnessTool, Int>()
        if (value.isNotEmpty()) {
            value.split(",").forEach {
                val parts = it.split(":")
                // Unknown tool codes are skipped, but a non-numeric offset makes toInt throw
                // NumberFormatException.
                val tool = PredefinedFitnessTool.from(parts[0]) ?: return@forEach
                tools[tool] = parts[1].toInt()
            }
        }
        return ToolsDifficultyOffset(tools)
    }

    @TypeConverter
    fun serializePreferredShapes(value: PreferredShapes): String {
        // The five shapes are written in this fixed order, and deserializePreferredShapes reads
        // them back by position, so both orders must stay in step.
        return arrayOf(value.gt0, value.gt10, value.gt15, value.gt20, value.gt40).joinToString(",") {
            serializeSequenceShape(it)
        }
    }

    @TypeConverter
    fun deserializePreferredShapes(value: String): PreferredShapes {
        if (value.isEmpty()) {
            // An empty column gives the default PreferredShapes.
            return PreferredShapes()
        }

        val stringParts = value.split(",")
        // The iterator is read exactly five times, so fewer than five entries throw
        // NoSuchElementException and any extra entries are ignored.
        val shapes = stringParts.map { deserializeSequenceShape(it) }.toTypedArray().iterator()

        return PreferredShapes(
            shapes.next(), shapes.next(), shapes.next(), shapes.next(), shapes.next()
        )
    }

    private fun serializeSequenceShape(shape: SequenceShape): String {
        // Using the enum name lets SequenceType.valueOf restore it, so a shape with 3 rounds is
        // written as its type name followed by ":3".
        return "${shape.sequenceType.name}:${shape.rounds}"
    }

    private fun deserializeSequenceShape(value: String): SequenceShape {
        val parts = value.split(":")
        return SequenceShape(
            sequenceType = SequenceType.valueOf(parts[0]),
            rounds = parts[1].toInt()
        )
    }

    @TypeConverter
    fun serializeAbility(value: Ability) = value.name

    @TypeConverter
    fun deserializeAbility(value: String) = Ability.valueOf(value)

    @TypeConverter
    fun serializeInstructions(instructions: List<String>) = instructions.joinToString(",")

    /**
     * The empty check keeps an empty list from reading back as a list holding one empty string.
     */
    @TypeConverter
    fun deserializeInstructions(value: String) = if (value.isNotEmpty()) value.split(",") else emptyList()

    @TypeConverter
    fun serializeFloatList(list: List<Float>) = list.joinToString(",")

    /**
     * Any entry that is not a valid float makes toFloat throw NumberFormatException.
     */
    @TypeConverter
    fun deserializeFloatList(value: String) = if (value.isNotEmpty()) value.split(",").map { it.toFloat() } else emptyList()

    @TypeConverter
    fun serializeMuscleIntensityMap(map: Map<Muscle, Int>): String {
        val builder = StringBuilder()
        // A comma goes only before the second and later entries, giving the same "code:value"
        // format as the other map converter.
        map.entries.forEachIndexed { index, entry ->
            if (index > 0) builder.append(",")
            builder.append(entry.key.code)
            builder.append(":")
            builder.append(entry.value)
        }
        return builder.toString()
    }

    @TypeConverter
    fun deserializeMuscleIntensityMap(serialized: String): Map<Muscle, Int> {
        val map = mutableMapOf<Muscle, Int>()
        // There is no empty check here: "" splits into a single one-part item, which the size test
        // below skips, so the result is an empty map.
        serialized.split(",").forEach { item ->
            val parts = item.split(":")
            if (parts.size == 2) {
                val muscle = Muscle.from(parts[0])
                val intensity = parts[1].toInt()
                map[muscle] = intensity
            }
        }
        return map
    }
}
