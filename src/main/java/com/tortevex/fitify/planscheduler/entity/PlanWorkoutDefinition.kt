/*
 * Describes one workout slot in a plan, with its category, variant, tools and timing, and turns
 * that combination into string resource keys and an exercise set code. The title and set-code
 * lookups branch first on category. For recovery they then branch on variant, and for the tool
 * variant on the first tool. Instances are written to a Parcel by hand, and the Creator must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.tortevex.fitify.planscheduler.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.WorkoutType

data class PlanWorkoutDefinition(
    val category: Category,
    val difficulty: Int,
    val id: Int,
    val type: WorkoutType?,
    val variant: Variant,
    val tools: List<PredefinedFitnessTool>,
    val duration: Int,
    val rounds: Int,
    val day: Int
) : Parcelable {

    enum class Category {
        WARMUP, WORKOUT, RECOVERY
    }

    enum class Variant {
        RECOMMENDED, SHORTENED, BODYWEIGHT, TOOL, CUSTOMIZED
    }

    /**
     * This runs during construction, so an empty tools list throws NoSuchElementException when the
     * object is built, including when it is rebuilt from a parcel.
     */
    val tool = tools.first()

    fun getTitleResId(): String {
        return getTitleResId(type, category, variant, tool)
    }

    @Deprecated("Legacy plans are deprecated")
    fun getSubtitleResId(): String? {
        return when (variant) {
            Variant.RECOMMENDED -> "plan_workout_recommended"
            Variant.SHORTENED -> if (category == Category.WORKOUT) "plan_workout_shorter" else null
            else -> null
        }
    }

    fun getExerciseSetCode(): String {
        return when (category) {
            Category.WARMUP -> "warmup"
            // Workout slots require a non-null type, and a null type throws here.
            Category.WORKOUT -> type!!.setCode
            Category.RECOVERY -> when (variant) {
                Variant.RECOMMENDED, Variant.BODYWEIGHT -> "stretching_full_body"
                Variant.SHORTENED -> "yoga_fullbody_flexibility"
                // Only foam roller and yoga map to a set; any other tool, and the customized
                // variant, give an empty string.
                Variant.TOOL -> when (tool) {
                    PredefinedFitnessTool.FOAMROLLER -> "massage_full_body"
                    PredefinedFitnessTool.YOGA -> "yoga_fullbody_flexibility"
                    else -> ""
                }
                else -> ""
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category.name)
        parcel.writeInt(difficulty)
        parcel.writeInt(id)
        // The nullable type is written as a 0/1 presence flag, followed by its name only when
        // present, and createFromParcel reads the flag to decide whether to read a string.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(variant.name)
        // The count goes before the tools so that the reader knows how many tools to rebuild with
        // the tool's own creator.
        parcel.writeInt(tools.size)
        for (tool in tools) {
            tool.writeToParcel(parcel, flags)
        }
        parcel.writeInt(duration)
        parcel.writeInt(rounds)
        parcel.writeInt(day)
    }

    class Creator : Parcelable.Creator<PlanWorkoutDefinition> {
        override fun createFromParcel(parcel: Parcel): PlanWorkoutDefinition {
            // Arguments are evaluated left to right and match the write order: category,
            // difficulty, id, type flag and name, variant, tool count and tools, duration, rounds,
            // day.
            return PlanWorkoutDefinition(
                Category.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else WorkoutType.valueOf(parcel.readString()!!),
                Variant.valueOf(parcel.readString()!!),
                ArrayList<PredefinedFitnessTool>().let { l ->
                    repeat(parcel.readInt()) {
                        l.add(parcelableCreator<PredefinedFitnessTool>().createFromParcel(parcel))
                    }
                    l
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlanWorkoutDefinition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

        /**
         * A title can be computed from parts without building a definition. For example, RECOVERY
         * with TOOL and FOAMROLLER gives "plan_recovery_title_foamroller", while RECOVERY with
         * SHORTENED gives "plan_recovery_title_yoga" whatever the tool.
         */
        fun getTitleResId(
            type: WorkoutType?,
            category: PlanWorkoutDefinition.Category,
            variant: PlanWorkoutDefinition.Variant,
            tool: PredefinedFitnessTool
        ): String {
            return when (category) {
                Category.WARMUP -> "bwwarmup_warmup"
                Category.WORKOUT -> type!!.titleRes
                Category.RECOVERY -> when (variant) {
                    Variant.RECOMMENDED, Variant.BODYWEIGHT -> "plan_recovery_title_stretching"
                    Variant.SHORTENED -> "plan_recovery_title_yoga"
                    Variant.TOOL -> when (tool) {
                        PredefinedFitnessTool.FOAMROLLER -> "plan_recovery_title_foamroller"
                        PredefinedFitnessTool.YOGA -> "plan_recovery_title_yoga"
                        else -> ""
                    }
                    else -> ""
                }
            }
        }
    }
}
