// Stand-in for com.google.android.gms.fitness.SessionsClient of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SessionsClient internal constructor(private val store: FitnessStore) {

    /**
     * The task returned here is already complete; Google Fit completes its task later.
     */
    fun insertSession(request: SessionInsertRequest): Task<Void> {
        store.insert(request.session, request.dataSets)
        return Tasks.forResult(null)
    }
}
