/*
 * Sealed Parcelable base type; each image reference exposes an untyped model value.
 */
package com.tortevex.core.data.util

import android.os.Parcelable

sealed class ImageRef(val model: Any): Parcelable
