/*
 * Follows a workout from the player to its summary screen, plus the settings section, under
 * Robolectric's paused looper. `summaryIntent` builds the summary's start as the player does, and
 * `awaitSummaryRecord` waits for the record the summary writes in the background; the calendar
 * test elsewhere uses both as well. The player tests advance simulated time; the summary tests
 * read the shared database and preferences directly, so they first delete earlier records. The
 * settings tests open the settings section through a start extra and change preferences in code.
 */
package com.tortevex.common.ui.workout

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.tortevex.common.R
import com.tortevex.common.data.ExerciseSet
import com.tortevex.common.db.DatabaseHelper
import com.tortevex.common.ui.sets.ExerciseSetsFragment
import com.tortevex.common.ui.sets.MainActivity
import com.tortevex.common.ui.settings.SettingsFragment
import com.tortevex.common.util.PreferenceUtils
import com.tortevex.common.util.Utils
import com.tortevex.data.ExerciseRepository
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowTextToSpeech

/** The summary screen's start, as the player hands it on. */
internal fun summaryIntent(set: ExerciseSet) = Intent(RuntimeEnvironment.getApplication(), CongratulationActivity::class.java)
    .putExtra(CongratulationFragment.ARG_EXERCISE_SET, set)
    .putExtra(CongratulationFragment.ARG_DURATION, 20)

/** The summary inserts its record on AsyncTask's serial executor: a later task runs after it. */
internal fun awaitSummaryRecord() {
    // The no-op task below can count down only after every task queued before it on the serial
    // executor has finished.
    val inserted = CountDownLatch(1)
    AsyncTask.execute { inserted.countDown() }
    // Waiting more than ten seconds fails the test instead of hanging it.
    assertTrue(inserted.await(10, TimeUnit.SECONDS))
}

// The workout player, its summary screen and the settings, as the program reaches them.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WorkoutFlowTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sets = ExerciseRepository.getInstance(context).sets

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    /**
     * Opens the settings section directly through the start extra.
     */
    private fun settings(): SettingsFragment {
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_SELECTED_ITEM, R.id.nav_settings)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.content) as SettingsFragment
    }

    @Test
    fun workoutPlaysToItsEndAndOpensTheSummary() {
        val set = sets.first { !it.isPremium }
        // A two-minute workout keeps the simulated run short.
        val intent = Intent(context, WorkoutActivity::class.java).putExtra("exercise_set", set).putExtra("duration", 2)
        val activity = Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // One minute into two, the player is still running.
        assertFalse(activity.isFinishing)
        // Three more simulated minutes carry the clock well past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))

        assertTrue(activity.isFinishing)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CongratulationActivity::class.java.name, started.component!!.className)
        assertEquals(set.id, (started.getSerializableExtra(CongratulationFragment.ARG_EXERCISE_SET) as ExerciseSet).id)
        assertEquals(2, started.getIntExtra(CongratulationFragment.ARG_DURATION, 0))
        // The player passes voice guidance as enabled to the summary.
        assertTrue(started.getBooleanExtra(CongratulationFragment.ARG_TTS_ENABLED, false))
    }

    @Test
    fun theVoiceCoachSpeaksEachExerciseTitleOnlyWhenItIsOn() {
        val set = sets.first { !it.isPremium }
        val intent = Intent(context, WorkoutActivity::class.java).putExtra("exercise_set", set).putExtra("duration", 5)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // With the coach set to `none`, no text-to-speech engine is created at all.
        preferences.edit().putString("coach_type", "none").commit()
        Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup()
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())

        preferences.edit().putString("coach_type", "voice").commit()
        val controller = Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup()
        val activity = controller.get()
        val voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports the engine as ready; the player then speaks the exercise shown.
        voice.onInitListener.onInit(TextToSpeech.SUCCESS)
        val title = activity.findViewById<TextView>(R.id.exercise_title)
        assertEquals(title.text.toString(), voice.lastSpokenText)
        // Skipping moves to the next exercise, whose title is spoken too, so two utterances are
        // recorded.
        activity.findViewById<View>(R.id.btn_skip).performClick()
        assertEquals(title.text.toString(), voice.lastSpokenText)
        assertEquals(2, voice.spokenTextList.size)

        controller.pause().stop().destroy()
        // Destroying the player shuts the engine down.
        assertTrue(voice.isShutdown)
    }

    @Test
    fun summaryPagerShowsTheAppsTheListSettingPointsAt() {
        val server = MockWebServer()
        // The server returns the bundled `apps_v2.json` resource for the summary's request.
        server.enqueue(MockResponse().setBody(javaClass.getResource("/apps_v2.json")!!.readText()))
        server.start()
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CongratulationFragment.PREF_APPS_JSON_URL, server.url("/apps_v2.json").toString()).commit()
            val activity = Robolectric.buildActivity(CongratulationActivity::class.java, summaryIntent(sets.first())).setup().get()

            val pager = activity.findViewById<ViewPager>(R.id.pager)
            // The list arrives on another thread, so the loop sleeps and idles until the pager has
            // an adapter, for at most ten seconds.
            val deadline = System.currentTimeMillis() + 10_000
            while (pager.adapter == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                idle()
            }
            // Confirms the request actually reached the server at the configured path.
            assertEquals("/apps_v2.json", server.takeRequest(1, TimeUnit.SECONDS)?.path)
            // three apps and the social page
            assertEquals(4, pager.adapter!!.count)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun summaryStoresOneRecordAndRatingChangesTheSkillOnce() {
        val set = sets.first { it.isDifficultySupported }
        val preferences = PreferenceUtils(context)
        // Stored skill before rating; both later checks are relative to it.
        val skill = preferences.getSkill(set.id)
        // the database helper is a process-wide singleton: drop what earlier summaries stored
        DatabaseHelper.getInstance(context).writableDatabase.delete("workout_records", null, null)
        val controller = Robolectric.buildActivity(CongratulationActivity::class.java, summaryIntent(set)).setup()
        idle()

        val rating = controller.get().findViewById<DifficultyRatingView>(R.id.difficulty_rating)
        // A rating of 1 raises the stored skill by 2.
        rating.setRating(1)
        assertEquals(skill + 2, preferences.getSkill(set.id))
        // rating again starts from the skill the screen opened with
        rating.setRating(2)
        // A rating of 2 gives the starting skill plus 1, not plus 3, because each rating replaces
        // the previous change.
        assertEquals(skill + 1, preferences.getSkill(set.id))

        // the process dies and the screen comes back from its saved state: nothing is counted again
        val state = Bundle()
        // The saved state is taken after the record was written and the workout counted.
        controller.saveInstanceState(state)
        // Restoring from that state must neither insert a second record nor count the workout
        // again.
        Robolectric.buildActivity(CongratulationActivity::class.java, summaryIntent(set)).setup(state)
        idle()
        awaitSummaryRecord()

        DatabaseHelper.getInstance(context).readableDatabase
            .rawQuery("SELECT titleRes, imageRes, duration, calories FROM workout_records", null).use {
                // Exactly one row, although two summary screens were created.
                assertEquals(1, it.count)
                it.moveToFirst()
                // Title and image are stored as resource entry names, not as numeric ids.
                assertEquals(context.resources.getResourceEntryName(set.title), it.getString(0))
                assertEquals(context.resources.getResourceEntryName(set.image), it.getString(1))
                assertEquals(20, it.getInt(2))
                // Calories are 0.14 × weight × 20 minutes × the set's coefficient, truncated: a
                // weight of 70 with a coefficient of 1.0 gives 196.
                assertEquals((0.14 * PreferenceUtils.getWeight(context) * 20 * set.calorieCoef).toInt(), it.getInt(3))
            }
        // The counter moved from 0 to 1 only once, across the first screen and the restored one.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("workout_count", 0))
    }

    @Test
    fun switchingUnitsRelabelsWeightAndHeight() {
        val settings = settings()
        val weight = settings.findPreference<EditTextPreference>("weight")!!
        val height = settings.findPreference<EditTextPreference>("height")!!
        weight.text = "70"
        height.text = "180"
        // In metric units the summaries read kg and cm.
        assertEquals("70 kg", weight.summary.toString())
        assertEquals("180 cm", height.summary.toString())

        settings.findPreference<ListPreference>("units")!!.value = "imperial"
        // Switching to imperial changes only the unit labels; the stored numbers stay 70 and 180.
        assertEquals("70 lb", weight.summary.toString())
        assertEquals("180 in", height.summary.toString())
    }

    @Test
    fun turningGoogleFitOnDoesNotRevokeIt() {
        val settings = settings()
        // the account Fit uses when no one signed in; GoogleSignIn itself would cache this test's storage
        val account = GoogleSignInAccount.createDefault()
        // A one-minute session, from 1 s to 61 s, stands for data already held in Fit.
        val session = Session.Builder().setName("Earlier").setIdentifier("earlier")
            .setStartTime(1_000, TimeUnit.MILLISECONDS).setEndTime(61_000, TimeUnit.MILLISECONDS).build()
        Fitness.getSessionsClient(context, account).insertSession(SessionInsertRequest.Builder().setSession(session).build())

        val switch = settings.findPreference<SwitchPreference>("google_fit")!!
        switch.isChecked = true
        idle()

        // the switch waits for the permission, and the data already in Fit stays
        assertFalse(switch.isChecked)
        // Turning the switch on must not delete the session stored earlier.
        assertTrue(FitnessStore.of(account).sessions.any { it.first.identifier == "earlier" })
    }

    @Test
    fun recreatingAfterGoPremiumShowsTheDashboardInsteadOfThePurchaseAgain() {
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_SELECTED_ITEM, R.id.nav_go_premium)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        val purchase = shadowOf(controller.get()).nextStartedActivity
        // The go-premium extra starts the purchase screen at once.
        assertEquals(Utils.getPremiumPurchaseActivity().name, purchase.component!!.className)

        controller.recreate()
        idle()
        // After recreation the purchase screen is not started again, and the dashboard shows
        // instead.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.content) is ExerciseSetsFragment)
    }
}
