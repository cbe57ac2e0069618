// Part of the stand-in for play-services-fitness (Google Fit), which the registry does not serve:
// the data each account has inserted, held in memory.
package com.google.android.gms.fitness

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session

class FitnessStore private constructor() {
    private val _sessions = mutableListOf<Pair<Session, List<DataSet>>>()

    /** Inserted sessions with their data sets, oldest first. */
    val sessions: List<Pair<Session, List<DataSet>>>
        @Synchronized get() = _sessions.toList()

    @Synchronized
    internal fun insert(session: Session, dataSets: List<DataSet>) {
        // a session is identified by its identifier: inserting it again replaces it
        _sessions.removeAll { it.first.identifier == session.identifier }
        _sessions += session to dataSets
    }

    @Synchronized
    internal fun clear() = _sessions.clear()

    companion object {
        private val stores = mutableMapOf<String, FitnessStore>()

        @JvmStatic
        @Synchronized
        fun of(account: GoogleSignInAccount): FitnessStore =
            stores.getOrPut(account.email ?: account.id ?: "<default>") { FitnessStore() }
    }
}
