package com.tortevex.fitify.domain.formatter

import java.text.DecimalFormat

object DecimalFormatter {

    /**
     * The pattern makes every decimal place optional, so trailing zeros are dropped, e.g. 2.50
     * with 2 decimals gives "2.5".
     */
    fun format(value: Double, decimals: Int): String = DecimalFormat("#." + "#".repeat(decimals)).format(value)
}
