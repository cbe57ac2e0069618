// Stand-in for com.google.android.gms.fitness.request.SessionInsertRequest of play-services-fitness
// (Google Fit), which the registry does not serve. Data points must lie within the session.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session
import java.util.concurrent.TimeUnit

class SessionInsertRequest private constructor(val session: Session, val dataSets: List<DataSet>) {

    class Builder {
        private var session: Session? = null
        private val dataSets = mutableListOf<DataSet>()

        fun setSession(session: Session) = apply { this.session = session }

        fun addDataSet(dataSet: DataSet) = apply {
            require(dataSets.none { it.dataSource == dataSet.dataSource }) { "Data set for this data source ${dataSet.dataSource} is already added." }
            dataSets += dataSet
        }

        fun build(): SessionInsertRequest {
            val session = checkNotNull(session) { "Must specify a valid session." }
            check(session.getEndTime(TimeUnit.MILLISECONDS) != 0L) { "Must specify a valid end time, cannot insert a continuing session." }
            val start = session.getStartTime(TimeUnit.MILLISECONDS)
            val end = session.getEndTime(TimeUnit.MILLISECONDS)
            dataSets.flatMap { it.dataPoints }.forEach {
                check(it.getStartTime(TimeUnit.MILLISECONDS) >= start && it.getEndTime(TimeUnit.MILLISECONDS) <= end) {
                    "Data point $it does not fall within the session interval $start-$end"
                }
            }
            return SessionInsertRequest(session, dataSets.toList())
        }
    }
}
