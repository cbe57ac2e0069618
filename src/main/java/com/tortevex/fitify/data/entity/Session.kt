package com.tortevex.fitify.data.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDefinition
import dev.gitlive.firebase.decode
import io.github.aakira.napier.Napier
import java.util.Date

/**
 * A regular session (workout, plan workout, etc.)
 */
data class Session(
    val id: String,
    val timestamp: Date,
    val title: String, // workout title
    val titleResource: String?,
    val duration: Int,
    val calories: Int?,
    val type: Type,
    val tools: List<FitnessTool> = emptyList(),
    val exerciseCount: Int,
    val planType: WorkoutType? = null,
    val planVariant: PlanWorkoutDefinition.Variant? = null,
    val planId: Int? = null, // for plan sessions
    val day: Int? = null, // for plan sessions
    val setCode: String? = null, // for set sessions
    val app: String? = null,
    val difficulty: Int? = null,
    val comment: String? = null, // for coaching: feedback from coach
    val coachPlanDayId: String? = null, // for coaching: which day from the plan was executed
    val coachActivityId: String? = null, // for coaching: which activity from the day was executed
    val coachActivityType: String? = null, // for coaching: type of activity
    val exercises: List<SessionExercise> = emptyList(),
    val imageResourceCode: String? = null, // name of the workout image resource or null
    val imageUrl: String? = null // URL of the workout image or null
) : Parcelable {

    /**
     * Builds a HashMap keyed by the KEY_ constants, with null fields stored as explicit null
     * entries. Int values are widened to Long because fromDocument reads whole numbers only
     * through casts to Long. The id is not stored in the map; fromDocument receives it as a
     * separate argument.
     */
    fun toDocument(): Map<String, Any?> {
        val result = hashMapOf<String, Any?>()
        result[KEY_TIMESTAMP] = timestamp
        result[KEY_TITLE] = title
        result[KEY_TITLE_RESOURCE] = titleResource
        // Stores the lowercase code, so PLAN_WARMUP is written as "plan_warmup", which Type.create
        // maps back to the same constant.
        result[KEY_TYPE] = type.code
        // Tools are stored as codes; on reading, only codes that PredefinedFitnessTool.from
        // resolves to a non-null value come back.
        result[KEY_TOOLS] = tools.map { it.code }
        result[KEY_DURATION] = duration.toLong()
        result[KEY_CALORIES] = calories?.toLong()
        result[KEY_EXERCISE_COUNT] = exerciseCount.toLong()
        // Enum names are lowercased here, and fromDocument uppercases them before matching against
        // the enum names.
        result[KEY_PLAN_TYPE] = planType?.name?.lowercase()
        result[KEY_PLAN_VARIANT] = planVariant?.name?.lowercase()
        result[KEY_PLAN_ID] = planId?.toLong()
        result[KEY_DAY] = day?.toLong()
        result[KEY_COACH_PLAN_DAY_ID] = coachPlanDayId
        result[KEY_COACH_ACTIVITY_ID] = coachActivityId
        result[KEY_COACH_ACTIVITY_TYPE] = coachActivityType
        result[KEY_SET_CODE] = setCode
        result[KEY_APP] = app
        result[KEY_IMAGE_RESOURCE] = imageResourceCode
        result[KEY_IMAGE_URL] = imageUrl
        return result
    }

    /**
     * Writes the fields in a fixed sequence that createFromParcel reads back in the same sequence,
     * so adding or reordering a field must be done in both places.
     */
    @Suppress("DuplicatedCode")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(timestamp)
        dest.writeString(title)
        dest.writeString(titleResource)
        dest.writeInt(duration)
        // A nullable Int is written as a flag followed by the value, or as the flag alone;
        // calories = 250 writes 1 then 250, and null writes only 0.
        if (calories != null) {
            dest.writeInt(1)
            dest.writeInt(calories)
        } else {
            dest.writeInt(0)
        }
        // Writes the enum name rather than its code, because the reader uses Type.valueOf, which
        // only accepts the exact constant name.
        dest.writeString(type.name)
        // Writes a count prefix so the reader knows how many parcelables to read back.
        dest.writeInt(tools.size)
        tools.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(exerciseCount)
        if (planType != null) {
            dest.writeInt(1)
            dest.writeString(planType.name)
        } else {
            dest.writeInt(0)
        }
        if (planVariant != null) {
            dest.writeInt(1)
            dest.writeString(planVariant.name)
        } else {
            dest.writeInt(0)
        }
        if (planId != null) {
            dest.writeInt(1)
            dest.writeInt(planId)
        } else {
            dest.writeInt(0)
        }
        if (day != null) {
            dest.writeInt(1)
            dest.writeInt(day)
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null and readString returns it, so nullable strings need no presence
        // flag.
        dest.writeString(setCode)
        dest.writeString(app)
        if (difficulty != null) {
            dest.writeInt(1)
            dest.writeInt(difficulty)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(comment)
        dest.writeString(coachPlanDayId)
        dest.writeString(coachActivityId)
        dest.writeString(coachActivityType)
        // Each exercise writes itself inline rather than through writeParcelable, so the reader
        // must call the SessionExercise creator directly.
        dest.writeInt(exercises.size)
        exercises.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(imageResourceCode)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    @Suppress("DuplicatedCode")
    companion object {
        private const val KEY_EXERCISE_COUNT = "exercise_count"
        private const val KEY_APP = "app"
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_TITLE = "title"
        private const val KEY_TITLE_RESOURCE = "title_resource"
        private const val KEY_TYPE = "type"
        private const val KEY_TOOLS = "tools"
        private const val KEY_DURATION = "duration"
        private const val KEY_CALORIES = "calories"
        private const val KEY_PLAN_TYPE = "plan_type"
        private const val KEY_PLAN_VARIANT = "plan_variant"
        private const val KEY_PLAN_ID = "plan_id"
        private const val KEY_DAY = "day"
        private const val KEY_SET_CODE = "set_code"
        private const val KEY_IMAGE_RESOURCE = "image_resource"
        private const val KEY_IMAGE_URL = "image_url"

        /**
         * These keys are public, unlike the ones above, so code outside this class can refer to
         * these field names.
         */
        const val KEY_DIFFICULTY = "difficulty"
        const val KEY_COACH_FEEDBACK = "comment"
        const val KEY_COACH_PLAN_DAY_ID = "coach_plan_day_id"
        const val KEY_COACH_ACTIVITY_ID = "coach_activity_id"
        const val KEY_COACH_ACTIVITY_TYPE = "coach_activity_type"

        private const val KEY_SESSION_EXERCISES = "exercises"

        /**
         * Returns null when title, duration or type is absent or has the wrong type.
         * Whole numbers are expected as Long, so an Int or Double value also counts as absent.
         */
        fun fromDocument(id: String, data: Map<String, Any?>, timestamp: Date): Session? {
            // This is a hard cast, so a present value that is not a list throws ClassCastException
            // instead of yielding null.
            val toolsList = data[KEY_TOOLS] as List<*>?
            val tools = if (toolsList != null) {
                // Non-string entries and codes that do not resolve are dropped silently, so the
                // tools list can come back shorter than the stored list.
                toolsList.filterIsInstance<String>().mapNotNull { PredefinedFitnessTool.from(it) }
            } else {
                emptyList()
            }
            // An unmatched name gives null rather than failing, and a value that is present but
            // not a String throws from the hard cast.
            val planType =
                (data[KEY_PLAN_TYPE] as String?)?.uppercase()?.let { type -> WorkoutType.values().find { it.name == type } }
            val planVariant =
                (data[KEY_PLAN_VARIANT] as String?)?.uppercase()?.let { variant -> PlanWorkoutDefinition.Variant.values().find { it.name == variant } }
            // A missing plan_id or day reads as null, as for a session that is not a plan session.
            val planId = (data[KEY_PLAN_ID] as Long?)?.toInt()
            val day = (data[KEY_DAY] as Long?)?.toInt()
            // The `?: return null` inside the arguments exits fromDocument before construction
            // when title, duration or type is unusable. A missing exercise count falls back to 0.
            return Session(
                id = id,
                timestamp = timestamp,
                title = data[KEY_TITLE] as? String ?: return null,
                titleResource = data[KEY_TITLE_RESOURCE] as? String,
                duration = (data[KEY_DURATION] as? Long)?.toInt() ?: return null,
                calories = (data[KEY_CALORIES] as? Long)?.toInt(),
                type = (data[KEY_TYPE] as? String)?.let { type -> Type.create(type) } ?: return null,
                tools = tools,
                exerciseCount = (data[KEY_EXERCISE_COUNT] as? Long)?.toInt() ?: 0,
                planType = planType,
                planVariant = planVariant,
                planId = planId,
                day = day,
                setCode = data[KEY_SET_CODE] as? String,
                app = data[KEY_APP] as? String,
                difficulty = (data[KEY_DIFFICULTY] as? Long)?.toInt(),
                coachPlanDayId = data[KEY_COACH_PLAN_DAY_ID] as? String,
                coachActivityId = data[KEY_COACH_ACTIVITY_ID] as? String,
                coachActivityType = data[KEY_COACH_ACTIVITY_TYPE] as? String,
                comment = data[KEY_COACH_FEEDBACK] as? String,
                imageResourceCode = data[KEY_IMAGE_RESOURCE] as? String,
                imageUrl = data[KEY_IMAGE_URL] as? String,
                exercises = try {
                    (data[KEY_SESSION_EXERCISES] as? List<*>)?.map {
                        // Each element is cast to a map and decoded; a non-map element or a decode
                        // failure throws, and the catch below discards the whole list.
                        @Suppress("UNCHECKED_CAST")
                        decode(SessionExercise.serializer(), it as Map<String, Any?>)
                    }.orEmpty()
                } catch (e: RuntimeException) {
                    // Logs the error and keeps an empty list, so one malformed exercise entry does
                    // not stop the session from loading.
                    Napier.e("An error occurred when parsing list of exercises: ${e.message}", e)
                    emptyList()
                }
            )
        }

        /**
         * A category named RECOVERY would give "plan_recovery" and therefore PLAN_RECOVERY; a name
         * with no matching code falls back to PLAN_WORKOUT.
         */
        fun getPlanSessionType(category: PlanWorkoutDefinition.Category) = Type.create("plan_${category.name.lowercase()}")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Session> {
            override fun createFromParcel(parcel: Parcel): Session {
                // The argument order follows the write order. Each `if (parcel.readInt() == 0)
                // null else parcel.readInt()` consumes the flag and reads the value only when the
                // flag is 1. The `!!` calls are on fields that were written non-null.
                return Session(
                    id = parcel.readString()!!,
                    timestamp = parcel.readSerializable() as Date,
                    title = parcel.readString()!!,
                    titleResource = parcel.readString(),
                    duration = parcel.readInt(),
                    calories = if (parcel.readInt() == 0) null else parcel.readInt(),
                    type = Type.valueOf(parcel.readString()!!),
                    tools = (0 until parcel.readInt()).map {
                        // Each tool is read with Session's class loader, and `!!` holds because
                        // only non-null tools were written.
                        parcel.readParcelable(Session::class.java.classLoader)!!
                    },
                    exerciseCount = parcel.readInt(),
                    planType = if (parcel.readInt() == 0) null else WorkoutType.valueOf(parcel.readString()!!),
                    planVariant = if (parcel.readInt() == 0) null else PlanWorkoutDefinition.Variant.valueOf(parcel.readString()!!),
                    planId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    day = if (parcel.readInt() == 0) null else parcel.readInt(),
                    setCode = parcel.readString(),
                    app = parcel.readString(),
                    difficulty = if (parcel.readInt() == 0) null else parcel.readInt(),
                    comment = parcel.readString(),
                    coachPlanDayId = parcel.readString(),
                    coachActivityId = parcel.readString(),
                    coachActivityType = parcel.readString(),
                    exercises = (0 until parcel.readInt()).map {
                        // parcelableCreator fetches the SessionExercise creator, matching the
                        // inline writeToParcel used when writing.
                        parcelableCreator<SessionExercise>().createFromParcel(parcel)
                    },
                    imageResourceCode = parcel.readString(),
                    imageUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Session?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * code is the lowercase name used in documents, while name is used in parcels.
     */
    enum class Type {
        SET, CUSTOM, PLAN_WARMUP, PLAN_WORKOUT, PLAN_RECOVERY, COACH, BREATHWORK;

        val code = this.name.lowercase()

        companion object {
            fun create(code: String): Type {
                // An unknown code such as "yoga" becomes PLAN_WORKOUT rather than failing, so
                // fromDocument returns null for type only when the value is missing or not a
                // String.
                return values().find {it.code == code} ?: PLAN_WORKOUT
            }
        }
    }
}
