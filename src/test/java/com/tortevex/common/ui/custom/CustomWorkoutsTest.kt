/*
 * Exercises the custom workouts section with premium owned through `PlayStore`: create, edit, play
 * and delete a workout, and have the editor refuse bad input. `section` registers the product and
 * a purchase, connects the premium helper, then opens the section, so premium is known before the
 * screen is built. `editor`, `save` and `longPress` drive the editor dialog fragment and the
 * long-press menu, and each ends by idling the main looper. What the screen stores is checked
 * through a separate `CustomWorkoutRepository` over the same database helper singleton.
 */
package com.tortevex.common.ui.custom

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.tortevex.common.R
import com.tortevex.common.data.CustomWorkout
import com.tortevex.common.data.CustomWorkoutRepository
import com.tortevex.common.db.DatabaseHelper
import com.tortevex.common.ui.sets.MainActivity
import com.tortevex.common.ui.workout.WorkoutActivity
import com.tortevex.common.util.PremiumHelperFactory
import com.tortevex.data.ExerciseRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The Custom workouts section with premium bought through the billing stand-in.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CustomWorkoutsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val exercises = ExerciseRepository.getInstance(context)
    /**
     * Shares the process-wide database helper, so it reads exactly what the screen wrote.
     */
    private val repository = CustomWorkoutRepository(DatabaseHelper.getInstance(context), exercises)
    /**
     * Rest entries are left out, in the catalogue's index order; the tests rely on the editor's
     * picker listing exercises in this same order.
     */
    private val catalogue = (0 until exercises.exercises.size()).map { exercises.exercises.valueAt(it) }.filter { !it.isRest }

    /**
     * `PlayStore` holds its products and purchases across tests, so each test clears it
     * afterwards.
     */
    @After
    fun clearStore() = PlayStore.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun section(): Pair<MainActivity, CustomWorkoutsFragment> {
        // The product and the purchase must exist before `startConnection`, so the helper finds
        // premium already bought.
        PlayStore.addProduct("premium", BillingClient.SkuType.INAPP, "€4.99")
        PlayStore.addPurchase("premium", BillingClient.SkuType.INAPP)
        PremiumHelperFactory.getInstance(context).startConnection()
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_SELECTED_ITEM, R.id.nav_custom_workouts)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Lets the connection results and the section's fragment transaction finish before the
        // fragment is looked up.
        idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.content) as CustomWorkoutsFragment
    }

    private fun editor(fragment: CustomWorkoutsFragment): AlertDialog {
        idle()
        // The editor is a child `DialogFragment` tagged `editor`; idling first commits the
        // transaction that shows it.
        return (fragment.childFragmentManager.findFragmentByTag("editor") as DialogFragment).dialog as AlertDialog
    }

    private fun save(editor: AlertDialog) {
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun titles(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }

    private fun longPress(list: ListView, title: String, action: Int) {
        // Calls the long-press listener directly with a null view; a title not in the list gives
        // position -1.
        list.onItemLongClickListener.onItemLongClick(list, null, titles(list).indexOf(title), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, action, 0)
        idle()
    }

    @Test
    fun createEditPlayAndDeleteAWorkout() {
        val (activity, fragment) = section()
        val list = fragment.requireView() as ListView
        // The add action in the options menu opens an empty editor.
        shadowOf(activity).clickMenuItem(R.id.action_add_custom_workout)
        val editor = editor(fragment)
        editor.findViewById<EditText>(R.id.title)!!.setText("Morning")
        val picker = editor.findViewById<ListView>(R.id.exercises)!!
        // Picking catalogue position 2 and then 0 sets the stored exercise order to 2, then 0.
        picker.performItemClick(null, 2, 0)
        picker.performItemClick(null, 0, 0)
        save(editor)
        // A valid title with at least one exercise closes the editor.
        assertFalse(editor.isShowing)
        assertTrue("Morning" in titles(list))

        longPress(list, "Morning", 0)
        val edit = editor(fragment)
        val title = edit.findViewById<EditText>(R.id.title)!!
        // Editing opens the editor filled with the stored title.
        assertEquals("Morning", title.text.toString())
        title.setText("Evening")
        save(edit)
        // Other workouts may already exist, so only the two titles are filtered out; a rename must
        // leave `Evening` alone, not add it beside `Morning`.
        assertEquals(listOf("Evening"), titles(list).filter { it == "Evening" || it == "Morning" })

        // A plain tap on a workout starts the player.
        list.performItemClick(null, titles(list).indexOf("Evening"), 0)
        val started = shadowOf(activity).nextStartedActivity
        val workout = started.getSerializableExtra("custom_workout") as CustomWorkout
        // The stored exercises keep the order in which they were picked.
        assertEquals(listOf(catalogue[2], catalogue[0]), repository.getWorkoutExercises(workout.id))
        val player = Robolectric.buildActivity(WorkoutActivity::class.java, started).setup().get()
        // The player opens on the first picked exercise, catalogue entry 2.
        assertEquals(catalogue[2].getTitle(context), player.findViewById<TextView>(R.id.exercise_title).text.toString())

        longPress(list, "Evening", 1)
        assertFalse("Evening" in titles(list))
        // Deleting also removes the workout's exercise rows.
        assertTrue(repository.getWorkoutExercises(workout.id).isEmpty())
    }

    @Test
    fun theEditorRefusesAnEmptyTitleOrNoExercise() {
        val (activity, fragment) = section()
        shadowOf(activity).clickMenuItem(R.id.action_add_custom_workout)
        val editor = editor(fragment)
        // Counted first so the final check shows that neither refused save stored anything.
        val before = repository.customWorkouts.size
        // One exercise is picked but the title stays empty.
        editor.findViewById<ListView>(R.id.exercises)!!.performItemClick(null, 0, 0)
        save(editor)
        assertTrue(editor.isShowing)
        // A missing title is reported on the title field, and the dialog stays open.
        assertEquals(context.getString(R.string.custom_workout_title_missing), editor.findViewById<EditText>(R.id.title)!!.error.toString())

        editor.findViewById<EditText>(R.id.title)!!.setText("Empty")
        // Position 0 is tapped a second time, which unpicks it and leaves no exercise chosen.
        editor.findViewById<ListView>(R.id.exercises)!!.performItemClick(null, 0, 0)
        save(editor)
        assertTrue(editor.isShowing)
        // A missing exercise is reported with a toast, not a field error.
        assertEquals(context.getString(R.string.custom_workout_exercises_missing), ShadowToast.getTextOfLatestToast())
        assertEquals(before, repository.customWorkouts.size)
    }
}
