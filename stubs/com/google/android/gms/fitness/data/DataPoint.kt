// Stand-in for com.google.android.gms.fitness.data.DataPoint of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class DataPoint private constructor(
    val dataSource: DataSource,
    private val startNanos: Long,
    private val endNanos: Long,
    private val values: Map<Field, Any>
) {
    val dataType: DataType get() = dataSource.dataType

    fun getStartTime(unit: TimeUnit): Long = unit.convert(startNanos, TimeUnit.NANOSECONDS)
    fun getEndTime(unit: TimeUnit): Long = unit.convert(endNanos, TimeUnit.NANOSECONDS)

    fun getValue(field: Field): Any? = values[field]

    class Builder internal constructor(private val dataSource: DataSource) {
        private var startNanos = 0L
        private var endNanos = 0L
        private val values = mutableMapOf<Field, Any>()

        fun setTimeInterval(startTime: Long, endTime: Long, timeUnit: TimeUnit) = apply {
            require(startTime <= endTime) { "Start time must not be after the end time" }
            startNanos = timeUnit.toNanos(startTime)
            endNanos = timeUnit.toNanos(endTime)
        }

        fun setField(field: Field, value: Float) = apply {
            dataSource.dataType.indexOf(field)
            require(field.format == Field.FORMAT_FLOAT) { "$field is not a float field" }
            values[field] = value
        }

        fun setField(field: Field, value: Int) = apply {
            dataSource.dataType.indexOf(field)
            require(field.format == Field.FORMAT_INT32) { "$field is not an int field" }
            values[field] = value
        }

        fun setField(field: Field, value: String) = apply {
            dataSource.dataType.indexOf(field)
            require(field.format == Field.FORMAT_STRING) { "$field is not a string field" }
            values[field] = value
        }

        fun build(): DataPoint {
            check(endNanos > 0) { "DataPoint with no timestamp" }
            return DataPoint(dataSource, startNanos, endNanos, values.toMap())
        }
    }

    companion object {
        @JvmStatic
        fun builder(dataSource: DataSource) = Builder(dataSource)
    }
}
