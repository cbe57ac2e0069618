/*
 * Checks that AnalyticsTracker fans events and user properties out to every registered sink. Two
 * RecordingSink instances are registered when the tracker is built, and every test compares what
 * both received. Event names and special calls land in one ordered list, so the tests check the
 * sequence as well as the content. Parameters and user properties are stored separately so
 * individual values can be read back.
 */
package com.tortevex.core.analytics

import androidx.test.core.app.ApplicationProvider
import com.tortevex.core.data.entity.AudioGuideType
import com.tortevex.core.notification.NotificationType
import com.tortevex.fitify.data.entity.CustomWorkout
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.workout.CustomScheduledWorkout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AnalyticsTrackerTest {

    /**
     * Named events are recorded by name. Dedicated calls are recorded as angle-bracket markers in
     * the same list, keeping the relative order of both kinds. Parameters are keyed by event name,
     * so a repeated event would keep only its last map.
     */
    private class RecordingSink : AnalyticsSink {
        val calls = mutableListOf<String>()
        val params = mutableMapOf<String, Map<String, Any>?>()
        val properties = mutableMapOf<String, String?>()

        override fun logEvent(name: String, params: Map<String, Any>?) { calls += name; this.params[name] = params }
        override fun logSignUpEvent() { calls += "<sign up>" }
        override fun logWorkoutFinishEvent() { calls += "<workout finish>" }
        override fun logWorkoutAwesomeOrScheduleEvent() { calls += "<awesome or schedule>" }
        override fun logPurchaseEvent(sku: String, priceAmountMicros: Long, currencyCode: String) {
            calls += "<purchase $sku $priceAmountMicros $currencyCode>"
        }
        override fun setUserId(userId: String) { calls += "<user $userId>" }
        override fun setUserProperty(name: String, value: String?) { properties[name] = value }
        override fun clearUserProperties() { calls += "<clear>"; properties.clear() }
    }

    private val first = RecordingSink()
    private val second = RecordingSink()
    /**
     * The sinks are registered before any test runs, so every call below reaches both of them.
     */
    private val tracker = AnalyticsTracker(ApplicationProvider.getApplicationContext()).apply {
        registerSink(first)
        registerSink(second)
    }

    @Test
    fun eventsReachEverySinkWithTheirParameters() {
        // A kettlebell exercise with sexyness 4 gives the start and skip events known values to
        // report.
        val swing = WorkoutExercise(Exercise("ke001_swing", "Swing", 30, PredefinedFitnessTool.KETTLEBELL, sexyness = 4), 30, 5, 0)
        val workout = CustomScheduledWorkout(listOf(swing), customWorkout = CustomWorkout("Mine", emptyList(), 30, 10, 5, 0))

        tracker.logWorkoutStartEvent(workout, AudioGuideType.BEEPS)
        tracker.logExerciseSkipEvent(swing, workout)
        tracker.logNotificationShowEvent(NotificationType.WELCOME)
        tracker.logWorkoutFinishEvent(workout)
        tracker.logPurchaseEvent("pro_yearly", 4_990_000, "EUR")

        // A start produces two named events, workout_start followed by english_workout_start. A
        // finish produces both a named event and the dedicated finish call. The purchase is
        // reported only through the dedicated call, with the price in micros: 4.99 EUR becomes
        // 4990000.
        assertEquals(
            listOf(
                "workout_start", "english_workout_start", "exercise_skip", "notification_show", "workout_finish",
                "<workout finish>", "<purchase pro_yearly 4990000 EUR>"
            ),
            first.calls
        )
        // Both sinks must see the same sequence, so no sink is skipped or given extra calls.
        assertEquals(first.calls, second.calls)
        val start = first.params["workout_start"]!!
        // A custom workout is reported under the fixed title "Custom Workout", not the user's name
        // "Mine".
        assertEquals("Custom Workout", start["workout_title"])
        // tools_count is 1 because the only exercise uses a kettlebell, and each tool gets its own
        // boolean flag.
        assertEquals(1, start["tools_count"])
        assertEquals(true, start["tool_kettlebell"])
        assertEquals(false, start["tool_bodyweight"])
        // The audio guide is reported in lower case: BEEPS becomes "beeps".
        assertEquals("beeps", start["audio_guide"])
        assertEquals(mapOf("notification_type" to "WELCOME"), first.params["notification_show"])
        assertEquals(4, first.params["exercise_skip"]!!["exercise_sexyness"])
    }

    @Test
    fun userPropertiesAreSentInMetricAndCleared() {
        val profile = UserProfile(
            gender = UserProfile.Gender.MALE, birthdayInternal = "1990-06-15", height = 70, weight = 154.0,
            unit = UnitSystem.IMPERIAL
        )
        // The profile is in imperial units, with height 70 in and weight 154 lb, which the sinks
        // must receive in metric.
        tracker.updateUserProperties(profile, userId = "u1", pro = true, registered = Date(1000))

        // Only setUserId shows up in the call list, because user properties go to the separate
        // map.
        assertEquals(listOf("<user u1>"), first.calls)
        with(first.properties) {
            assertEquals("MALE", get("gender"))
            // 70 in × 2.54 = 177.8 cm, which rounds to "178".
            assertEquals("178", get("height"))
            // 154 lb × 0.4536 ≈ 69.85 kg, sent with two decimals.
            assertEquals("69.85", get("weight"))
            assertEquals("1990-06-15", get("birthday"))
            assertEquals("true", get("pro"))
            // The registration date is sent as epoch milliseconds, so Date(1000) becomes "1000".
            assertEquals("1000", get("registered"))
            assertEquals(profile.defaultAbility.toString(), get("ability_default"))
            // Only the default ability is set on this profile, and the strength ability key is
            // left out entirely rather than sent empty.
            assertFalse(containsKey("ability_strength"))
        }

        tracker.clearUserProperties()
        // Clearing reaches every sink: the second gets the marker and the first's property map
        // ends up empty.
        assertEquals("<clear>", second.calls.last())
        assertTrue(first.properties.isEmpty())
    }
}
