// Stand-in for com.google.android.gms.fitness.data.DataSet of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness.data

class DataSet private constructor(val dataSource: DataSource, val dataPoints: List<DataPoint>) {

    val dataType: DataType get() = dataSource.dataType

    class Builder internal constructor(private val dataSource: DataSource) {
        private val points = mutableListOf<DataPoint>()

        fun add(dataPoint: DataPoint) = apply {
            require(dataPoint.dataSource == dataSource) { "Conflicting data sources found" }
            points += dataPoint
        }

        fun build() = DataSet(dataSource, points.toList())
    }

    companion object {
        @JvmStatic
        fun builder(dataSource: DataSource) = Builder(dataSource)
    }
}
