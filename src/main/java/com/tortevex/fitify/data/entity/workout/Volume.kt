/*
 * Models exercise volume as a duration in seconds, a rep count, or a distance kept in whole
 * meters. A distance also carries a display value in km or miles, derived from meters through
 * roundTo(1).
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.domain.formatter.kmToMi
import com.tortevex.fitify.domain.formatter.miToKm
import com.tortevex.fitify.util.roundTo
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

@Parcelize
sealed class Volume : Parcelable {
    @Parcelize
    data class Duration(val seconds: Int) : Volume()

    @Parcelize
    data class Reps(val value: Int) : Volume()

    sealed class Distance private constructor(val value: Double, open val meters: Int) : Volume() {
        @Parcelize
        data class Km(override val meters: Int) : Distance((meters / 1000.0).roundTo(1), meters)

        @Parcelize
        data class Mi(override val meters: Int) : Distance((meters / 1000.0).kmToMi().roundTo(1), meters)

        companion object {
            /**
             * Turns a distance entered in the given unit into whole meters. For example, 1.5 in
             * METRIC gives Km(1500).
             */
            fun createInUnit(distance: Double, unit: UnitSystem): Distance {
                return when (unit) {
                    UnitSystem.METRIC -> Km((distance * 1000).roundToInt())
                    UnitSystem.IMPERIAL -> Mi((distance.miToKm() * 1000).roundToInt())
                }
            }
        }
    }

    val isReps: Boolean get() = this is Reps
    val isDuration: Boolean get() = this is Duration
}
