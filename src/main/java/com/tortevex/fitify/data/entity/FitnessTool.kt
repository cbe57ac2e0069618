/*
 * A parcelable tool that is identified by a code.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable

interface FitnessTool : Parcelable {
    val code: String
}
