/*
 * Supplies the HcWorkoutEnvironment Serializer, cast without a check to KSerializer<Any> so
 * callers can use it as an untyped serializer.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object HcWorkoutEnvironmentSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = UserProfile.HcWorkoutEnvironment.Serializer as KSerializer<Any>
}
