/*
 * Drives the program's main screen under Robolectric and checks three drawer sections against the
 * data behind them. The calendar's day list is compared with the record a summary screen stored,
 * the exercise list with the repository's catalogue, and the about screen with the intent and
 * dialog it produces. Each section is reached through `open`, which starts `MainActivity`, fires a
 * drawer item and returns the fragment in `R.id.content`. The calendar test clears the shared
 * `workout_records` table before the summary writes to it, so the stored record is the only one.
 */
package com.tortevex.common.ui

import android.content.Intent
import android.os.Looper
import android.widget.CalendarView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.google.android.material.navigation.NavigationView
import com.tortevex.common.R
import com.tortevex.common.db.DatabaseHelper
import com.tortevex.common.ui.about.AboutFragment
import com.tortevex.common.ui.calendar.CalendarFragment
import com.tortevex.common.ui.exercises.ExerciseListFragment
import com.tortevex.common.ui.sets.MainActivity
import com.tortevex.common.ui.workout.CongratulationActivity
import com.tortevex.common.ui.workout.awaitSummaryRecord
import com.tortevex.common.ui.workout.summaryIntent
import com.tortevex.data.ExerciseRepository
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

// Drawer sections of the program that show what it stored or ships: calendar, exercise list, about.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DrawerSectionsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the paused main looper, so posted fragment transactions and UI
     * updates have happened before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the program and taps a drawer item, as NavigationView hands it on. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> open(item: Int): T {
        // A fresh activity per call; `setup()` takes it through create, start, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Acts as if the drawer item were selected, so the activity's own navigation handling runs
        // rather than a direct fragment swap.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        idle()
        // The cast to `T` is unchecked, so a wrong section type fails only where the caller uses
        // the result as that type.
        return activity.supportFragmentManager.findFragmentById(R.id.content) as T
    }

    /**
     * Each row's text comes from the adapter item's `toString()`, not from a rendered view, so the
     * list need not be laid out.
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }

    /** A tap on a day: the calendar hands the picked date to the listener the screen set. */
    private fun CalendarView.pick(day: Calendar) {
        // `mDelegate` and `mOnDateChangeListener` are private, so reflection fetches the listener
        // the screen registered and calls it directly, as a tap would.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(this)
        val listener = delegate.javaClass.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }
            .get(delegate) as CalendarView.OnDateChangeListener
        // `Calendar.MONTH` is zero-based, and the listener takes it unchanged, so March is passed
        // as 2.
        listener.onSelectedDayChange(this, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun calendarShowsTheWorkoutTheSummaryStoredOnItsDayOnly() {
        val set = ExerciseRepository.getInstance(context).sets.first()
        // the database helper is a process-wide singleton: drop what earlier summaries stored
        DatabaseHelper.getInstance(context).writableDatabase.delete("workout_records", null, null)
        // `summaryIntent` passes a 20-minute duration, which is why the expected row reads 20
        // minutes.
        Robolectric.buildActivity(CongratulationActivity::class.java, summaryIntent(set)).setup()
        idle()
        // The record is inserted on a background task; without this wait the calendar could open
        // before the row exists.
        awaitSummaryRecord()

        val view = open<CalendarFragment>(R.id.nav_calendar).requireView()
        val records = view.findViewById<ListView>(R.id.records)
        // Only the text up to the comma is compared; whatever the row shows after it is not
        // checked.
        val row = context.getString(set.title) + " – " + context.getString(R.string.x_minutes, 20) + ", "
        // `single()` fails on zero or on two or more rows, so a leftover record from another
        // summary would also fail here.
        assertTrue(rows(records).single().startsWith(row))

        val calendar = view.findViewById<CalendarView>(R.id.calendar)
        // `add` carries across boundaries, so on January 1 this yields December 31 of the year
        // before.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        calendar.pick(yesterday)
        // A day without records empties the list instead of keeping the earlier rows.
        assertEquals(emptyList<String>(), rows(records))
        calendar.pick(Calendar.getInstance())
        assertTrue(rows(records).single().startsWith(row))
    }

    @Test
    fun exerciseListShowsTheCatalogueByTitle() {
        // The section's root view is the list itself.
        val list = open<ExerciseListFragment>(R.id.nav_exercise_list).requireView() as ListView
        val exercises = ExerciseRepository.getInstance(context).exercises
        // The catalogue is read by index through `size()` and `valueAt`, with titles resolved
        // against the context.
        val titles = (0 until exercises.size()).map { exercises.valueAt(it).getTitle(context) }
        // Guards against two empty lists passing the comparison below.
        assertTrue(titles.isNotEmpty())
        // Rows must match the titles in natural `String` order, which is case-sensitive, and every
        // catalogue entry must appear.
        assertEquals(titles.sorted(), rows(list))
    }

    @Test
    fun aboutOpensTheStorePageAndTheDisclaimer() {
        val about = open<AboutFragment>(R.id.nav_about_fitify)
        // `!!` fails the test with a null-pointer error if the screen has no preference with this
        // key.
        about.findPreference<Preference>("rate")!!.performClick()
        // Reads the intent the activity tried to start; it is null if the click started nothing.
        val store = shadowOf(about.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is addressed by the running package's name.
        assertEquals("market://details?id=" + context.packageName, store.dataString)

        about.findPreference<Preference>("disclaimer")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val text = context.getString(R.string.disclaimer_text)
        // The disclaimer text has a `%1` placeholder that is filled in at runtime, so only the
        // part before it is compared; without a placeholder the whole string would be.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith(text.substringBefore("%1")))
    }
}
