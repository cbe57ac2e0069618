/*
 * Covers the program's start and its main screen: the dashboard and a free set's path through the
 * length picker to the player, drawer navigation and the back press, start extras, the rating
 * prompt and the remote-config disabled dialog. `start` builds `MainActivity` and idles. `texts`
 * and `dialogWith` find a shown dialog by the text it contains. Remote config runs through a
 * process-wide fetcher, so `freshFetcher` clears it and `fetch` publishes values to
 * `RemoteConfigServer` before fetching. The disabled-flag test restores empty config in `finally`,
 * so the flag cannot reach later tests.
 */
package com.tortevex.common.ui.sets

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.tortevex.common.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.tortevex.common.data.ExerciseSet
import com.tortevex.common.ui.about.AboutFragment
import com.tortevex.common.ui.alerts.AlertsFragment
import com.tortevex.common.ui.calendar.CalendarFragment
import com.tortevex.common.ui.exercises.ExerciseListFragment
import com.tortevex.common.ui.settings.SettingsFragment
import com.tortevex.common.ui.time.TimePickerActivity
import com.tortevex.common.util.PreferenceUtils
import com.tortevex.common.util.RemoteConfigFetcherGetter
import com.tortevex.core.util.remoteconfig.RemoteConfigFetcher
import com.tortevex.common.ui.workout.WorkoutActivity
import com.tortevex.data.ExerciseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

// The program's start: FitifyApplication (from the manifest) and the drawer screen on the dashboard.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after setup so dialogs and sections posted during start are in place before checks.
     */
    private fun start(intent: Intent = Intent(context, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    private fun MainActivity.section() = supportFragmentManager.findFragmentById(R.id.content)

    /**
     * Walks the view tree depth first and collects the text of every `TextView`, including buttons
     * and edit fields; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The dialog on screen that shows [text], if any. */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && text in texts(it.window!!.decorView) }

    /**
     * The fetcher is a process-wide singleton, and a fetch that an earlier test's start left
     * pending never completes: take a fresh one, as a new process would.
     */
    private fun freshFetcher(): RemoteConfigFetcher {
        // Clears the private static field through reflection, so the next `getInstance` builds a
        // new fetcher.
        RemoteConfigFetcherGetter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return RemoteConfigFetcherGetter.getInstance(context)
    }

    /** Publishes remote config values and fetches them as the program does. */
    private fun fetch(values: Map<String, Any>) {
        // Published values are what the next fetch receives.
        RemoteConfigServer.publish(values)
        freshFetcher().fetchAndActivate(true)
        idle()
    }

    @Test
    fun showsTheDashboardAndAFreeSetStartsTheWorkout() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(dashboard is ExerciseSetsFragment)
        val sets = ExerciseRepository.getInstance(activity).sets
        val grid = dashboard!!.requireView() as RecyclerView
        // One grid cell per set, premium ones included.
        assertEquals(sets.size, grid.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.apps_app_name), activity.title.toString())

        // No purchase: premium sets stay locked, so the first free set is the one that plays.
        val position = sets.indexOfFirst { !it.isPremium }
        // The grid has no parent here, so it is measured and laid out by hand to create view
        // holders; before layout the lookup below would return null.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        val holder = grid.findViewHolderForAdapterPosition(position)
        // A position outside the laid-out area would have no holder, and this check fails on it.
        assertNotNull(holder)
        holder!!.itemView.performClick()

        // the set opens the length picker, and the picked minutes reach the player
        val picking = shadowOf(activity).nextStartedActivity
        assertEquals(TimePickerActivity::class.java.name, picking.component!!.className)
        val picker = Robolectric.buildActivity(TimePickerActivity::class.java, picking).setup().get()
        // The minutes picked here must reach the player unchanged.
        picker.findViewById<NumberPicker>(R.id.duration_picker).value = 25
        picker.findViewById<View>(R.id.btn_start).performClick()

        val started = shadowOf(picker).nextStartedActivity
        assertEquals(WorkoutActivity::class.java.name, started.component!!.className)
        val set = started.getSerializableExtra("exercise_set") as ExerciseSet
        assertEquals(sets[position].id, set.id)
        assertEquals(25, started.getIntExtra("duration", 0))
        // The picker closes once it hands over to the player.
        assertTrue(picker.isFinishing)
    }

    @Test
    fun theRemoteConfigFetchAtStartReachesAnalytics() {
        val analytics = FirebaseAnalytics.getInstance(context)
        // Only events logged after this count, so events from the program's start do not satisfy
        // the check.
        val before = analytics.loggedEvents.size
        freshFetcher().fetchAndActivate(false)
        idle()
        assertTrue(analytics.loggedEvents.drop(before).any { it.name == "remote_config_fetch" })
    }

    @Test
    fun drawerItemsOpenTheirSectionsAndBackReturnsToTheDashboard() {
        val activity = start()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Each drawer item must show its fragment and put the menu item's title in the title bar.
        mapOf(
            R.id.nav_calendar to CalendarFragment::class.java,
            R.id.nav_alerts to AlertsFragment::class.java,
            R.id.nav_exercise_list to ExerciseListFragment::class.java,
            R.id.nav_settings to SettingsFragment::class.java,
            R.id.nav_about_fitify to AboutFragment::class.java
        ).forEach { (item, section) ->
            menu.performIdentifierAction(item, 0)
            idle()
            assertTrue(section.isInstance(activity.section()))
            assertEquals(menu.findItem(item).title.toString(), activity.title.toString())
        }

        // Back from a section returns to the dashboard instead of closing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.section() is ExerciseSetsFragment)
        assertEquals(context.getString(R.string.apps_app_name), activity.title.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun startExtrasOpenTheirSectionOrTheirLink() {
        // The extra opens a section at start, with its title.
        val section = start(Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_SELECTED_ITEM, R.id.nav_exercise_list))
        assertTrue(section.section() is ExerciseListFragment)
        assertEquals(context.getString(R.string.nav_exercise_list), section.title.toString())

        // A click URL from a notification opens in a view intent while the dashboard stays
        // underneath.
        val link = start(Intent(context, MainActivity::class.java).putExtra(MainActivity.FCM_EXTRA_CLICK_URL, "https://example.com/offer"))
        val view = shadowOf(link).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/offer", view.dataString)
        assertTrue(link.section() is ExerciseSetsFragment)

        // only web addresses are opened
        val other = start(Intent(context, MainActivity::class.java).putExtra(MainActivity.FCM_EXTRA_CLICK_URL, "file:///data/x"))
        // A `file:` address starts nothing.
        assertNull(shadowOf(other).nextStartedActivity)
    }

    @Test
    fun theRatingPromptAppearsOnceLaunchesAndWorkoutsReachTheirThresholds() {
        val prompt = context.getString(R.string.enjoying_message)
        val preferences = PreferenceUtils(context)
        // Three launches are stored, and `start` adds a fourth; with three workouts no prompt
        // shows.
        repeat(3) { preferences.incrementLaunchCount() }
        repeat(3) { preferences.incrementWorkoutCount() }
        start() // fourth launch
        assertNull(dialogWith(prompt))

        // Clears the counters so the second case starts from zero.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
        // Five launches with two workouts still show no prompt.
        repeat(4) { preferences.incrementLaunchCount() }
        repeat(2) { preferences.incrementWorkoutCount() }
        start() // fifth launch, two workouts
        assertNull(dialogWith(prompt))

        // Without clearing, this start makes six launches, and with three workouts the prompt
        // shows.
        preferences.incrementWorkoutCount()
        start()
        assertNotNull(dialogWith(prompt))
    }

    @Test
    fun theDisabledFlagShowsTheDialogThatPointsToTheOtherApp() {
        val message = context.getString(R.string.disabled_message)
        start()
        assertNull(dialogWith(message))

        // The fetched flag is active before the next start reads it.
        fetch(mapOf("medicineball_disabled" to true))
        try {
            val activity = start()
            val dialog = dialogWith(message) as AlertDialog
            // The dialog's positive button opens the other app's store page.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            // the referrer stays one percent-encoded parameter
            assertTrue(store.dataString!!.endsWith("%26utm_medium%3Dmedicineball%26utm_campaign%3Ddialog"))
        } finally {
            // Publishes and fetches empty config, so the disabled flag cannot reach later tests in
            // this process.
            fetch(emptyMap())
        }
    }
}
