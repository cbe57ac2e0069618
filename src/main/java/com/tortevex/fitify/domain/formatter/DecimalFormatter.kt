package com.tortevex.fitify.domain.formatter

import java.text.DecimalFormat

object DecimalFormatter {

    /**
     * The pattern makes every decimal place optional, so trailing zeros are dropped, e.g. 2.50
     * with 2 decimals gives "2.5"; the integer part keeps its zero, so 0.5 gives "0.5".
     */
    fun format(value: Double, decimals: Int): String = DecimalFormat("0." + "#".repeat(decimals)).format(value)
}
