/*
 * Exercises GoogleFitHelper under Robolectric. The first test stores a Google Sign-In account with
 * chosen scopes. It then checks that insertSession refuses options whose scopes were not granted,
 * and that granted options write one session with a calories and a heart-points data set into the
 * FitnessStore of that account. The second test hosts the helper in a fragment, so attach gets a
 * view lifecycle and an activity result registry. It then drives enableGoogleFit through the
 * rationale snackbar while collecting permissionsGranted. Posted work only runs where the tests
 * idle the main looper by hand.
 */
package com.tortevex.core.util

import android.content.Context
import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.tortevex.fitify.data.entity.CustomWorkout
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.workout.CustomScheduledWorkout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GoogleFitHelperTest {

    /**
     * Shared by signIn, the helpers and the store lookup; the stored account lives in this
     * context's shared preferences.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * These are the scopes signIn grants in the first test, so a helper built with them passes the
     * permission check.
     */
    private val activityOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
        .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
        .build()
    /**
     * Weight write access is never granted in the first test, so a helper built with these options
     * must be refused.
     */
    private val weightOptions = FitnessOptions.builder().addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE).build()
    /**
     * The inserted session is checked against this workout's custom name and its
     * googleFitActivity.
     */
    private val workout = CustomScheduledWorkout(
        listOf(WorkoutExercise(Exercise("bo001", "Plank", 30), 30, 5, 0)),
        customWorkout = CustomWorkout("Mine", emptyList(), 30, 10, 5, 0)
    )

    /** Stores a signed-in account the way Google Sign-In saves it, with [options]' scopes granted. */
    private fun signIn(email: String, options: FitnessOptions) {
        // expirationTime is now plus an hour, in seconds, so the account reads as unexpired;
        // grantedScopes holds the scope URIs implied by options, which decide which helpers may
        // write.
        val account = JSONObject()
            .put("id", email).put("email", email).put("obfuscatedIdentifier", email)
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("grantedScopes", JSONArray(options.impliedScopes.map { it.scopeUri }))
        // commit writes synchronously, so the account is stored before signIn returns.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
            .putString("defaultGoogleSignInAccount", email)
            .putString("googleSignInAccount:$email", account.toString())
            .commit()
    }

    @Test
    fun insertsTheSessionOnlyWithPermission() {
        // Google Sign-In reads the stored account once per process, so it is stored before any use.
        signIn("fit.user@example.com", activityOptions)
        // Both insertSession calls below target this account's store, so its sessions list shows
        // what was written.
        val store = FitnessStore.of(GoogleSignIn.getLastSignedInAccount(context)!!)

        // runCatching keeps the failure as a value, so the test can check its type instead of
        // stopping.
        val denied = runCatching { GoogleFitHelper(context, weightOptions).insertSession(workout, "s0", 100, 150) }
        assertTrue(denied.exceptionOrNull() is GoogleFitHelper.GoogleFitPermissionException)
        // A refused insert must leave the store untouched.
        assertTrue(store.sessions.isEmpty())

        // Passes 250 calories, 150 seconds and intensity 2f, which the asserts below read back.
        GoogleFitHelper(context, activityOptions).insertSession(workout, "s1", 250, 150, 2f)
        // single() also fails if more than one session was written.
        val (session, dataSets) = store.sessions.single()
        assertEquals("s1", session.identifier)
        assertEquals("Mine", session.name)
        assertEquals(workout.googleFitActivity, session.activity)
        // 150 s rounds down to two whole minutes ending on a minute boundary
        val end = session.getEndTime(TimeUnit.MILLISECONDS)
        assertEquals(0L, end % 60_000)
        // 150 s trims to 2 whole minutes, so the span is 120_000 ms, while the active time keeps
        // the full 150 s.
        assertEquals(120_000L, end - session.getStartTime(TimeUnit.MILLISECONDS))
        assertEquals(150L, session.getActiveTime(TimeUnit.SECONDS))
        // The data sets come in a fixed order: calories first, then heart points.
        assertEquals(listOf(DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_HEART_POINTS), dataSets.map { it.dataType })
        assertEquals(250f, dataSets[0].dataPoints.single().getValue(Field.FIELD_CALORIES))
        assertEquals(2f, dataSets[1].dataPoints.single().getValue(Field.FIELD_INTENSITY))
    }

    /** Joins the helper to its view's lifecycle, as a settings screen does. */
    class Host(val helper: GoogleFitHelper) : Fragment() {
        /**
         * A bare FrameLayout is enough, since only the view lifecycle matters here.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext())

        /**
         * Runs in onViewCreated because viewLifecycleOwner only exists once the view is created.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
            attach(helper, viewLifecycleOwner, requireActivity().activityResultRegistry)
    }

    @Test
    fun theRationaleEmitsADenialOnlyWhenDismissedWithoutOk() {
        // setup() drives the activity to resumed, so the fragment can be added and commitNow can
        // run at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = GoogleFitHelper(context, activityOptions)
        val host = Host(helper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // With the rationale flag set, enableGoogleFit shows the snackbar clicked below instead of
        // requesting straight away.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION, true)
        val emitted = mutableListOf<Boolean>()
        // The Unconfined collector runs inline on each emission, so emitted is up to date right
        // after each looper idle.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { helper.permissionsGranted.collect { emitted += it } }

        // OK asks for the permission, whose answer is still to come
        helper.enableGoogleFit(host)
        // Runs the posted work that shows the snackbar, so its action view can be found.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // Five seconds lets the snackbar time out; after OK, that must not count as a denial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // OK led to exactly one requested permission.
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // No permission answer has been delivered, so nothing is emitted yet.
        assertEquals(emptyList<Boolean>(), emitted)

        // left to time out, the rationale counts as a denial
        helper.enableGoogleFit(host)
        // No click this time, so the timed-out snackbar's dismissal emits false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(false), emitted)
        // Cancelling stops the collector from outliving the test.
        collecting.cancel()
    }
}
