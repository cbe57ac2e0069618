// Stand-in for com.google.android.gms.fitness.FitnessOptions of play-services-fitness (Google Fit),
// which the registry does not serve. Its implied scopes are the read or write scopes of the data types.
package com.google.android.gms.fitness

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType

class FitnessOptions private constructor(private val access: Set<Pair<DataType, Int>>) : GoogleSignInOptionsExtension {

    override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS

    override fun getImpliedScopes(): List<Scope> =
        access.map { (type, mode) -> Scope(type.scopeUri(mode == ACCESS_WRITE)) }.distinct()

    override fun toBundle(): Bundle = Bundle()

    override fun equals(other: Any?) = other is FitnessOptions && other.access == access
    override fun hashCode() = access.hashCode()

    class Builder internal constructor() {
        private val access = linkedSetOf<Pair<DataType, Int>>()

        fun addDataType(dataType: DataType, accessMode: Int): Builder {
            require(accessMode == ACCESS_READ || accessMode == ACCESS_WRITE) { "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE" }
            access += dataType to accessMode
            return this
        }

        fun build() = FitnessOptions(access.toSet())
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder() = Builder()
    }
}
