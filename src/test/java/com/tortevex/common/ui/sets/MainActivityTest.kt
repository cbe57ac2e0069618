package com.tortevex.common.ui.sets

import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.tortevex.common.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortevex.common.data.ExerciseSet
import com.tortevex.common.ui.time.TimePickerActivity
import com.tortevex.common.util.RemoteConfigFetcherGetter
import com.tortevex.common.ui.workout.WorkoutActivity
import com.tortevex.data.ExerciseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

// The program's start: FitifyApplication (from the manifest) and the drawer screen on the dashboard.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityTest {

    @Test
    fun showsTheDashboardAndAFreeSetStartsTheWorkout() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(dashboard is ExerciseSetsFragment)
        val sets = ExerciseRepository.getInstance(activity).sets
        val grid = dashboard!!.requireView() as RecyclerView
        assertEquals(sets.size, grid.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.apps_app_name), activity.title.toString())

        // No purchase: premium sets stay locked, so the first free set is the one that plays.
        val position = sets.indexOfFirst { !it.isPremium }
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        val holder = grid.findViewHolderForAdapterPosition(position)
        assertNotNull(holder)
        holder!!.itemView.performClick()

        // the set opens the length picker, and the picked minutes reach the player
        val picking = shadowOf(activity).nextStartedActivity
        assertEquals(TimePickerActivity::class.java.name, picking.component!!.className)
        val picker = Robolectric.buildActivity(TimePickerActivity::class.java, picking).setup().get()
        picker.findViewById<NumberPicker>(R.id.duration_picker).value = 25
        picker.findViewById<View>(R.id.btn_start).performClick()

        val started = shadowOf(picker).nextStartedActivity
        assertEquals(WorkoutActivity::class.java.name, started.component!!.className)
        val set = started.getSerializableExtra("exercise_set") as ExerciseSet
        assertEquals(sets[position].id, set.id)
        assertEquals(25, started.getIntExtra("duration", 0))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun theRemoteConfigFetchAtStartReachesAnalytics() {
        val context = RuntimeEnvironment.getApplication()
        // The fetcher is a process-wide singleton, and a fetch that an earlier test's start left
        // pending never completes: take a fresh one, as a new process would.
        RemoteConfigFetcherGetter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val analytics = FirebaseAnalytics.getInstance(context)
        val before = analytics.loggedEvents.size
        RemoteConfigFetcherGetter.getInstance(context).fetchAndActivate(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(analytics.loggedEvents.drop(before).any { it.name == "remote_config_fetch" })
    }
}
