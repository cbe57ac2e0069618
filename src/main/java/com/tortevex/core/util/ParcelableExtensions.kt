/*
 * Typed getters for Parcelable and Serializable values stored in Intents and Bundles, hiding
 * differences between Android API levels. Intent helpers read the extras Bundle and return null
 * when the Intent has no extras. Bundle helpers for Parcelables go through BundleCompat, while
 * Serializable reads choose by SDK level.
 */
package com.tortevex.core.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * From this SDK level (Android 14) the typed getSerializable overloads are used.
 */
private const val NEW_API_SDK = 34

fun <T : Parcelable> Intent.parcelable(key: String, clazz: Class<T>): T? {
    return extras?.parcelable(key, clazz)
}

fun <T : Parcelable> Intent.parcelableArrayList(key: String, clazz: Class<T>): ArrayList<T>? {
    return extras?.parcelableArrayList(key, clazz)
}

fun <T : Serializable> Intent.serializable(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= NEW_API_SDK) {
        getSerializableExtra(key, clazz)
    } else {
        // Below SDK 34 the value is read untyped and cast to T, and a missing key gives null.
        getSerializableExtra(key) as? T
    }
}

fun <T : Parcelable> Bundle.parcelable(key: String, clazz: Class<T>): T? {
    return BundleCompat.getParcelable(this, key, clazz)
}

fun <T : Parcelable> Bundle.parcelableArray(key: String, clazz: Class<T>): Array<T>? {
    // The untyped array BundleCompat returns on older APIs is copied into an array of the asked
    // type, so typed use does not fail; an array holding another type yields null.
    val array = BundleCompat.getParcelableArray(this, key, clazz) ?: return null
    if (!array.all(clazz::isInstance)) return null
    // The array class for T comes from an empty T array, so three matching elements are copied
    // into a new T array of length 3.
    return java.util.Arrays.copyOf(array, array.size, java.lang.reflect.Array.newInstance(clazz, 0).javaClass as Class<out Array<T>>)
}

fun <T : Parcelable> Bundle.parcelableArrayList(key: String, clazz: Class<T>): ArrayList<T>? {
    return BundleCompat.getParcelableArrayList(this, key, clazz)
}

fun <T : Serializable> Bundle.serializable(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= NEW_API_SDK) {
        getSerializable(key, clazz)
    } else {
        getSerializable(key) as? T
    }
}
