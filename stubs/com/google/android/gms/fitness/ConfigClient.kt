// Stand-in for com.google.android.gms.fitness.ConfigClient of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigClient internal constructor(private val store: FitnessStore) {

    /** Disconnects the app from Google Fit: the account's data written by this app is removed. */
    fun disableFit(): Task<Void> {
        store.clear()
        return Tasks.forResult(null)
    }
}
