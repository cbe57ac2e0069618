// Stand-in for com.google.android.gms.fitness.Fitness of play-services-fitness (Google Fit), which the
// registry does not serve. The clients keep each account's data in memory on this device.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope

object Fitness {
    @JvmField val SCOPE_ACTIVITY_READ = Scope("https://www.googleapis.com/auth/fitness.activity.read")
    @JvmField val SCOPE_ACTIVITY_READ_WRITE = Scope("https://www.googleapis.com/auth/fitness.activity.write")
    @JvmField val SCOPE_BODY_READ = Scope("https://www.googleapis.com/auth/fitness.body.read")
    @JvmField val SCOPE_BODY_READ_WRITE = Scope("https://www.googleapis.com/auth/fitness.body.write")

    @JvmStatic
    fun getSessionsClient(context: Context, account: GoogleSignInAccount) = SessionsClient(FitnessStore.of(account))

    @JvmStatic
    fun getConfigClient(context: Context, account: GoogleSignInAccount) = ConfigClient(FitnessStore.of(account))
}
