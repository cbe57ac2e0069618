/*
 * Lets a missing quantity count as a raw value of zero.
 */
@file:JvmName("UnitQuantityKt")

package com.tortevex.fitify.data.entity

import com.tortevex.fitify.util.orZero

val UnitQuantity?.rawOrZero: Double
    get() = this?.rawValue.orZero()
