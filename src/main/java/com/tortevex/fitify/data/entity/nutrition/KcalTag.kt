/*
 * A calorie range tag holding whole-number bounds that can be parceled, with a display title and
 * conversion to and from float ranges for range widgets.
 */
package com.tortevex.fitify.data.entity.nutrition

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.ranges.ClosedFloatingPointRange

@Parcelize
data class KcalTag(val from: Int, val to: Int) : RecipeTag, Parcelable {

    @IgnoredOnParcel
    override val name = "kcal"

    @IgnoredOnParcel
    private val thinSpace = "\u2009"

    /**
     * With from 0 and to 250 the title is "< 250", with 300 to 600 it is "> 300", and with 200 to
     * 400 it is "200-400"; the default 0 to 600 falls through to "0-600".
     */
    @IgnoredOnParcel
    val title = if (from == 0 && to != 600) {
        "<$thinSpace$to"
    } else if (from > 0 && to == 600) {
        ">$thinSpace$from"
    } else {
        "$from-$to"
    }

    @IgnoredOnParcel
    val isDefault = from == 0 && to == 600

    companion object {

        fun getDefault(): KcalTag = KcalTag(0, 600)

        /**
         * Fractions are cut off, so 150.7..449.9 becomes 150 to 449.
         */
        fun fromFloatRange(range: ClosedFloatingPointRange<Float>): KcalTag {
            return KcalTag(range.start.toInt(), range.endInclusive.toInt())
        }
    }

    fun asFloatRange(): ClosedFloatingPointRange<Float> {
        return from.toFloat()..to.toFloat()
    }
}
