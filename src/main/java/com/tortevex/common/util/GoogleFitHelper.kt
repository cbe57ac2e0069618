/*
 * Connects the app to Google Fit so finished workouts can be written as Fit sessions. As an
 * activity-result observer it gets a registry in onObserverAttached, registers the permission
 * launcher in onCreate and unregisters it in onDestroy, so the registry must be attached before
 * onCreate. enableGoogleFit stores the fragment weakly and then either asks for the
 * activity-recognition permission or goes straight to the Fit OAuth request. A denied permission
 * ends in a snackbar that opens app settings. insertSession records a session that ends now, and
 * disableGoogleFit turns Fit off for the account.
 */
package com.tortevex.common.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tortevex.common.R
import com.tortevex.core.util.ActivityResultObserver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GoogleFitHelper @Inject constructor(
    private val context: Context
) : ActivityResultObserver {

    /**
     * Assigned only in onCreate, so enableGoogleFit must not reach a launch before the lifecycle
     * owner has been created.
     */
    private lateinit var permissionContract: ActivityResultLauncher<String>
    /**
     * Held weakly so the helper does not keep the fragment alive; the permission callback does
     * nothing once the fragment has been collected.
     */
    private lateinit var fragment: WeakReference<Fragment>
    private lateinit var registry: ActivityResultRegistry

    /**
     * The same options drive the account lookup, the OAuth request and the permission check in
     * insertSession, so adding a data type here changes all three.
     */
    private val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
        .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_WRITE)
        .build()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registered against the owner's lifecycle, so the callback only fires while that owner is
        // alive; the result then goes to the fragment saved by enableGoogleFit.
        permissionContract = registry.register(
            "g_fit_permissions", owner, ActivityResultContracts.RequestPermission()
        ) { granted ->
            fragment.get()?.let {
                if (granted) {
                    requestOAuthScopes(it, fitnessOptions)
                } else {
                    showSnackBarNavigateToSettings(it)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        permissionContract.unregister()
    }

    override fun onObserverAttached(registry: ActivityResultRegistry) {
        this.registry = registry
    }

    /**
     * Gets an account object tied to these Fit options, which is used for both permission checks
     * and API clients.
     */
    private fun getAccount(
        context: Context, options: FitnessOptions = fitnessOptions
    ): GoogleSignInAccount {
        return GoogleSignIn.getAccountForExtension(context, options)
    }

    /**
     * Picks one of three routes: permission already granted goes to OAuth, a needed rationale
     * shows a snackbar first, and otherwise the system permission dialog is launched.
     */
    fun enableGoogleFit(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(), Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestOAuthScopes(fragment, fitnessOptions)
        } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
            val snackbar = Snackbar.make(
                fragment.requireView(), R.string.permission_activity_recognition_rationale,
                Snackbar.LENGTH_LONG
            )
            // The permission is only requested if the user taps the action; dismissing the
            // snackbar leaves Fit disabled.
            snackbar.setAction(R.string.ok) {
                it.removeCallbacks {}
                // Request the permission. The result will be received in the permission contract callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionContract.launch(Manifest.permission.ACTIVITY_RECOGNITION)
                }
            }
            snackbar.show()
        } else {
            this.fragment = WeakReference(fragment)
            // Below Android Q activity recognition is not a runtime permission, so the flow skips
            // straight to the OAuth scopes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionContract.launch(Manifest.permission.ACTIVITY_RECOGNITION)
            } else {
                requestOAuthScopes(fragment, fitnessOptions)
            }
        }
    }

    /**
     * Shown only after the permission is refused; the action opens this app's details screen so
     * the user can grant it by hand.
     */
    private fun showSnackBarNavigateToSettings(fragment: Fragment) {
        Snackbar.make(
            fragment.requireView(),
            fragment.getString(R.string.permission_activity_recognition_open_settings),
            Snackbar.LENGTH_LONG
        ).setAction(fragment.getString(R.string.title_settings)) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireActivity().packageName, null)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }.show()
    }

    fun disableGoogleFit() {
        // Disabling works on the extension account built from the same options used when enabling.
        val account = getAccount(context)
        val config = Fitness.getConfigClient(context, account)

        config.disableFit()
            .addOnSuccessListener {
                Log.i(TAG, "Google Fit has been disabled")
            }
            .addOnFailureListener {
                Log.e(TAG, "Failed to disable Google Fit")
                it.printStackTrace()
            }
    }

    private fun requestOAuthScopes(
        fragment: Fragment,
        fitnessOptions: FitnessOptions = this.fitnessOptions
    ) {
        // The OAuth result comes back to the fragment under REQUEST_GOOGLE_FIT_PERMISSIONS, which
        // callers match in their result handling.
        GoogleSignIn.requestPermissions(
            fragment, REQUEST_GOOGLE_FIT_PERMISSIONS, getAccount(context), fitnessOptions
        )
    }

    fun insertSession(name: String, duration: Int, activity: String?) {
        val now = Date()
        val endTime = now.time
        // Duration is in minutes; for example, 30 gives 30 × 60 × 1000 = 1,800,000 ms, so the
        // session starts half an hour before now.
        val startTime = endTime - duration * 60 * 1000
        // activity must not be null, because the !! throws; active time is set to the whole span
        // between start and end.
        val session = Session.Builder()
            .setName(name)
            .setStartTime(startTime, TimeUnit.MILLISECONDS)
            .setEndTime(endTime, TimeUnit.MILLISECONDS)
            .setActivity(activity!!)
            .setActiveTime(duration.toLong(), TimeUnit.MINUTES)
            .build()
        val insertRequest = SessionInsertRequest.Builder()
            .setSession(session)
            .build()
        val account = getAccount(context)
        // Without the Fit permissions the session is dropped without any log or error.
        if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            val sessionsClient = Fitness.getSessionsClient(context, account)
            sessionsClient.insertSession(insertRequest)
                .addOnSuccessListener {
                    Log.i(TAG, "Session insert was successful!")
                }
                .addOnFailureListener {
                    Log.i(TAG, "There was a problem inserting the session: ${it.message}")
                }
        }
    }

    companion object {
        const val REQUEST_GOOGLE_FIT_PERMISSIONS = 120
        private const val TAG = "GoogleFitClient"
    }
}
