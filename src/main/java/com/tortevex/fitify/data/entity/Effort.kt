package com.tortevex.fitify.data.entity

import android.os.Parcelable

/**
 * The effort of an exercise instance: a weight or a free-form value.
 */
interface Effort : Parcelable {
    /**
     * The value is typed Any, so callers must check its runtime type before use.
     */
    val value: Any
}
