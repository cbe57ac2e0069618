// Stand-in for com.google.android.gms.fitness.data.DataSource of play-services-fitness (Google Fit),
// which the registry does not serve.
package com.google.android.gms.fitness.data

import android.content.Context

class DataSource private constructor(val dataType: DataType, val type: Int, val appPackageName: String?) {

    override fun toString() = "DataSource{${if (type == TYPE_RAW) "raw" else "derived"}:${dataType.name}:$appPackageName}"

    class Builder {
        private var dataType: DataType? = null
        private var type = -1
        private var appPackageName: String? = null

        fun setDataType(dataType: DataType) = apply { this.dataType = dataType }
        fun setType(type: Int) = apply { this.type = type }
        fun setAppPackageName(packageName: String) = apply { appPackageName = packageName }
        fun setAppPackageName(context: Context) = setAppPackageName(context.packageName)

        fun build(): DataSource {
            val dataType = checkNotNull(dataType) { "Must set data type" }
            check(type >= 0) { "Must set data source type" }
            return DataSource(dataType, type, appPackageName)
        }
    }

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_DERIVED = 1
    }
}
