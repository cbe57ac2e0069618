/*
 * Connects the app to Google Fit: it asks for the activity-recognition runtime permission, then
 * requests Fit OAuth scopes, and writes finished workouts as Fit sessions with calorie and
 * heart-point data. The registry arrives through onObserverAttached and must be set before
 * onCreate registers the permission launcher; onDestroy unregisters that launcher. enableGoogleFit
 * stores a weak fragment reference, which the launcher callback reads to either request scopes or
 * offer a settings shortcut. Each permission outcome is also emitted on permissionsGranted.
 * insertSession builds a session rounded to whole minutes and throws if the account lacks the
 * configured scopes.
 */
package com.tortevex.core.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tortevex.core.R
import com.tortevex.core.data.entity.getTitle
import com.tortevex.fitify.data.entity.workout.Workout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max

class GoogleFitHelper @Inject constructor(
    @ApplicationContext val context: Context,
    private val fitnessOptions: FitnessOptions
): ActivityResultObserver {

    companion object {
        /**
         * Request code passed to GoogleSignIn.requestPermissions, so the scope result comes back
         * to the fragment's activity-result handling under this number.
         */
        const val REQUEST_GOOGLE_FIT_PERMISSIONS = 120
    }

    open class GoogleFitException(message: String, cause: Exception? = null) : Exception(message, cause)
    class GoogleFitPermissionException(cause: Exception? = null) :
        GoogleFitException("User does not have permissions", cause)

    /**
     * These three lateinit fields must be assigned in order (registry in onObserverAttached,
     * launcher in onCreate, fragment in enableGoogleFit); reading one before its assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionContract: ActivityResultLauncher<String>
    private lateinit var registry: ActivityResultRegistry
    private lateinit var fragment: WeakReference<Fragment>

    private fun getAccount(context: Context, options: FitnessOptions = fitnessOptions): GoogleSignInAccount {
        return GoogleSignIn.getAccountForExtension(context, options)
    }

    val grantedScopes: Set<Scope>
        get() = getAccount(context).grantedScopes

    /**
     * Covers only weight read and write, so hasWeightPermission reports on those scopes alone,
     * independent of the injected options.
     */
    private val weightOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
        .build()

    val hasWeightPermission: Boolean
        get() = GoogleSignIn.hasPermissions(getAccount(context, weightOptions), weightOptions)

    /**
     * With no replay, emissions made while nothing collects are lost; the one extra buffer slot
     * lets tryEmit succeed from non-suspending callbacks when a collector is slow.
     */
    var permissionsGranted = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registering with the owner inside onCreate meets the registry rule that lifecycle-bound
        // launchers are registered before the owner is started.
        permissionContract =
            registry.register("g_fit_permissions", owner, ActivityResultContracts.RequestPermission()) { result ->
                permissionsGranted.tryEmit(result)
                // If the fragment was collected, only the flow emission happens and no scope
                // request or snackbar follows.
                fragment.get()?.let { f ->
                    if (result == true) {
                        requestOAuthScopes(f)
                    } else {
                        showSnackBarNavigateToSettings(f)
                    }
                }
            }
    }

    private fun showSnackBarNavigateToSettings(fragment: Fragment) {
        Snackbar.make(fragment.requireView(), fragment.getString(R.string.permission_activity_recognition_open_settings), Snackbar.LENGTH_LONG)
            .setAction(fragment.getString(R.string.title_settings)) {
                // Opens this app's system details page so the user can grant a permission that can
                // no longer be requested through a dialog.
                fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.requireActivity().packageName, null)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }.show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        permissionContract.unregister()
    }

    fun enableGoogleFit(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
        // Permission already held, so the runtime request is skipped and the flow goes straight to
        // the OAuth scopes.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            requestOAuthScopes(fragment)
        } else {
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                // Show an explanation to the user *asynchronously* -- don't block this thread waiting for the user's
                // response! After the user sees the explanation, try again to request the permission.
                val snackbar = Snackbar.make(
                    fragment.requireView(),
                    R.string.permission_activity_recognition_rationale,
                    BaseTransientBottomBar.LENGTH_LONG
                )
                snackbar.setAction(R.string.ok) { v->
                    v.removeCallbacks {}
                    // Request the permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The runtime request is launched only on Android Q and later; on older
                        // versions tapping OK starts nothing more.
                        permissionContract.launch(Manifest.permission.ACTIVITY_RECOGNITION)
                    }
                }
                // A dismissal without tapping OK emits false; after OK the permission result
                // follows.
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (event != DISMISS_EVENT_ACTION) permissionsGranted.tryEmit(false)
                    }
                })
                snackbar.show()
            } else {
                this.fragment = WeakReference(fragment)
                // Request the permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Below Android Q the runtime request is skipped and the scopes are requested
                    // directly.
                    permissionContract.launch(Manifest.permission.ACTIVITY_RECOGNITION)
                } else {
                    // Access Google Fit
                    requestOAuthScopes(fragment)
                }
            }
        }
    }

    /**
     * Suspends until the disable task finishes either way; a failure is only logged, so the caller
     * resumes normally and cannot tell success from failure.
     */
    suspend fun disableGoogleFit() = suspendCoroutine<Unit> { cont ->
        getAccount(context).let { account ->
            Fitness.getConfigClient(context, account)
                .disableFit()
                .addOnSuccessListener {
                    Timber.i("Disabled all fitness data.")
                }
                .addOnFailureListener { e ->
                    Timber.e(GoogleFitException("Failed to disable fitness data", e))
                }
                .addOnCompleteListener {
                    // The complete listener fires once for both success and failure, so the
                    // continuation is resumed exactly once.
                    cont.resume(Unit)
                }
        }
    }

    private fun requestOAuthScopes(fragment: Fragment, options: FitnessOptions = fitnessOptions) {
        // Access Google Fit
        GoogleSignIn.requestPermissions(
            fragment,
            REQUEST_GOOGLE_FIT_PERMISSIONS,
            getAccount(context),
            options
        )
    }

    /**
     * Timing example: with realDurationSec = 150, 150/60 floors to 2, so start is two whole
     * minutes before the minute-truncated end; with 30, max lifts it to 60, giving one minute. The
     * active time still uses the unrounded seconds.
     */
    @Throws(GoogleFitPermissionException::class)
    fun insertSession(workout: Workout, sessionId: String, calories: Int, realDurationSec: Int, intensity: Float = 1f) {
        // round to the minutes
        var end = Date().time
        end = end / 60000 * 60000
        var start = end - max(realDurationSec, 60) / 60 * 60000
        Timber.i("Real duration: %s s", realDurationSec)
        Timber.i("Rounded duration: %s - %s (%s s)", start, end, (end-start)/1000)
        Timber.i("Calories: %s", calories)
        Timber.i("Intensity: %s", intensity)
        Timber.i("Activity: %s", workout.googleFitActivity)
        val session = Session.Builder()
            .setName(getTitle(workout, context))
            .setIdentifier(sessionId)
            .setActivity(workout.googleFitActivity)
            .setStartTime(start, TimeUnit.MILLISECONDS)
            .setEndTime(end, TimeUnit.MILLISECONDS)
            .setActiveTime(realDurationSec.toLong(), TimeUnit.SECONDS)
            .build()

        val sessionInsertRequest = SessionInsertRequest.Builder()
            .setSession(session)

        // Only the calorie part is guarded: if building it throws IllegalStateException, the
        // session is still inserted without calories, while a failure in the heart-points part
        // below propagates to the caller.
        try {
            val datasource = DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setType(DataSource.TYPE_DERIVED)
                .build()

            val calorieDataPoint = DataPoint.builder(datasource)
                .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_CALORIES, calories.toFloat())
                .build()

            val caloriesDataSet = DataSet.builder(datasource)
                .add(calorieDataPoint)
                .build()

            sessionInsertRequest.addDataSet(caloriesDataSet)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        // run returns its last expression, the builder returned by setType, so build() is applied
        // to the configured builder.
        DataSource.Builder().run {
            setAppPackageName(context)
            setDataType(DataType.TYPE_HEART_POINTS)
            setType(DataSource.TYPE_DERIVED)
        }.build().let { datasource ->
            DataPoint.builder(datasource)
                .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_INTENSITY, intensity)
                .build()
                .let {
                    DataSet.builder(datasource)
                        .add(it)
                        .build()
                }.let {
                    sessionInsertRequest.addDataSet(it)
                }
        }

        Timber.i("Inserting the session in the History API")
        // The permission check happens before any request is sent, so a missing scope surfaces as
        // the declared exception.
        GoogleSignIn.getAccountForExtension(context, fitnessOptions).let { account ->
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                throw GoogleFitPermissionException()
            }
            // The insert runs asynchronously: a normal return from this method does not mean the
            // data was stored, and failures are only logged.
            Fitness.getSessionsClient(context, account)
                .insertSession(sessionInsertRequest.build())
                .addOnSuccessListener {
                    Timber.i("User's session data inserted")
                }
                .addOnFailureListener { e->
                    Timber.e(GoogleFitException("There was a problem inserting the session", e))
                }
        }
    }

    fun requestWeightScope(fragment: Fragment) {
        // Access Google Fit
        requestOAuthScopes(fragment, fitnessOptions)
    }

    /**
     * Must be called before onCreate, which reads this registry to register the permission
     * launcher.
     */
    override fun onObserverAttached(registry: ActivityResultRegistry) {
        this.registry = registry
    }
}
