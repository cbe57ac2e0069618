/*
 * Extension helpers that look up resources by name at runtime, convert between density units, read
 * theme attributes, report locale and screen facts, and set system bar icon appearance. Name
 * lookups go through getResourceId, which logs and returns 0 when nothing matches. The string and
 * drawable helpers then fall back to the name itself, to a fallback id, or to a base name. Each
 * theme reader resolves one attribute into a fresh TypedValue and reads a different field of it.
 */
package com.tortevex.core.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.tortevex.core.R
import com.tortevex.core.ui.theme.FitifyTheme
import com.tortevex.fitify.data.entity.UserProfile
import java.util.Locale
import timber.log.Timber

/**
 * Resolves a resource by name and type within this app's package. It returns 0, the "not found"
 * id, after logging an error, so callers test for 0 or for a positive id.
 */
fun Context.getResourceId(code: String, type: String): Int {
    val resId = resources.getIdentifier(code, type, packageName)
    if (resId == 0) {
        Timber.e("getResourceId $type resource not found: $code")
    }
    return resId
}

fun Context.getStringResourceId(code: String): Int = getResourceId(code, "string")

/**
 * Returns the raw code when the name is unknown or formatting throws, so the key is shown instead
 * of an exception; shouldSuppressError only silences the log.
 */
fun Context.getString(code: String, formatArgs: Array<Any>, shouldSuppressError: Boolean = false): String {
    try {
        val resId = getStringResourceId(code)
        return if (resId > 0) getString(resId, *formatArgs) else code
    } catch (e: Exception) {
        if (!shouldSuppressError) {
            Timber.e(Exception("String '$code' failed to load with args $formatArgs", e))
        }
        return code
    }
}

/**
 * When code is unknown, the fallback resource is formatted with the same args; unlike getString
 * above, exceptions are not caught here.
 */
fun Context.getStringWithFallback(code: String, fallbackResourceId: Int, vararg formatArgs: Any): String {
    val resId = getStringResourceId(code)
    return if (resId > 0) getString(resId, *formatArgs) else getString(fallbackResourceId, *formatArgs)
}

fun Context.getDrawableResourceId(code: String): Int = getResourceId(code, "drawable")

fun Context.getDrawableResourceIdWithFallback(code: String, fallbackResourceId: Int): Int {
    val resId = getResourceId(code, "drawable")
    return if (resId > 0) resId else fallbackResourceId
}

/**
 * Tries the gender-specific name first: code "x" with gender code "g" looks up "x_g". If that
 * misses, which is logged, it retries with plain "x", and that may still return 0.
 */
fun Context.getDrawableResourceId(code: String, gender: UserProfile.Gender): Int {
    val resId = getDrawableResourceId("${code}_${gender.code}")
    return if (resId == 0) getDrawableResourceId(code) else resId
}

fun Fragment.getString(resName: String): String = resources.getString(resName, context?.packageName)

/**
 * Same name lookup as getResourceId but with an explicit package; a missing name is logged and
 * returned as the text.
 */
fun Resources.getString(resName: String, packageName: String?): String {
    val resId = getIdentifier(resName, "string", packageName)
    return if (resId == 0) {
        Timber.e("getResourceId string resource not found: $resName")
        resName
    } else {
        getString(resId)
    }
}

fun Context.getRawResourceId(code: String): Int = getResourceId(code, "raw")

/**
 * Null instead of 0 lets callers handle the missing case with ?. or the elvis operator.
 */
fun Context.getStringResourceIdOrNull(resName: String): Int? {
    val resId = getStringResourceId(resName)
    return if (resId > 0) resId else null
}

/**
 * Converts dp to px by multiplying by density and truncating toward zero, e.g. 10 at density 2.75
 * gives 27.5, which becomes 27.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)

/**
 * Same truncation as dip but uses scaledDensity, which also reflects the user's font scale.
 */
fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()

/**
 * Converts px to dp using the system density rather than a Context's, truncating, e.g. 100 at
 * density 2.0 gives 50.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp to px using the system density, e.g. 16 at density 1.5 gives 24.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.getColorCompat(@ColorRes id: Int) = ResourcesCompat.getColor(resources, id, theme)

/**
 * Null and destroyed Activities are unavailable; any other Context, including an Activity that is
 * finishing but not yet destroyed, counts as available.
 */
fun Context?.isAvailable(): Boolean {
    return if (this == null) false
    else !(this is Activity && this.isDestroyed)
}

/**
 * Follows references and returns the final resource id; a fresh TypedValue leaves 0 when the
 * attribute does not resolve.
 */
fun Context.resolveAttributeRef(@AttrRes resid: Int): Int {
    val tv = TypedValue()
    theme.resolveAttribute(resid, tv, true)
    return tv.resourceId
}

fun Context.resolveAttributeBoolean(@AttrRes resId: Int): Boolean {
    val tv = TypedValue()
    theme.resolveAttribute(resId, tv, true)
    // Any nonzero data counts as true, so an unresolved attribute reads as false.
    return tv.data != 0
}

fun Context.resolveAttributeDimen(@AttrRes resId: Int): Int {
    val tv = TypedValue()
    theme.resolveAttribute(resId, tv, true)
    // tv.data holds a packed complex dimension, converted here to whole pixels with the current
    // display metrics.
    return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
}

fun Context.resolveThemeColor(@AttrRes resid: Int, resolveRefs: Boolean = true): Int {
    val tv = TypedValue()
    theme.resolveAttribute(resid, tv, resolveRefs)
    return tv.data
}

fun Context.getThemeVariant(): FitifyTheme.ThemeVariant {
    val typedValue = TypedValue()
    theme.resolveAttribute(R.attr.themeVariant, typedValue, true)
    // Matches the attribute's integer against each theme's code; a value matching neither maps to
    // None.
    return when (typedValue.data) {
        FitifyTheme.Blue.code -> FitifyTheme.Blue
        FitifyTheme.White.code -> FitifyTheme.White
        else -> FitifyTheme.None
    }
}

fun Context.getStatusBarHeight(): Int {
    // Reads the platform's own status bar height dimen, looked up by name in the "android"
    // package.
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun Context.getWidthPixels(): Int {
    return resources.displayMetrics.run { widthPixels }
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.is_tablet)
}

fun Context.getLocale(): Locale {
    // The first entry of the configuration's locale list, which is the user's top preference.
    return resources.configuration.locales.get(0)
}

fun Context.getLanguage(): String {
    return getLocale().language
}

fun Context.getCountry(): String {
    return getLocale().country
}

/**
 * A light status bar appearance draws dark icons and text for a light background.
 */
fun Window.setLightStatusBarText() {
    WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars = true
}

/**
 * Pass true for a light background so the content turns dark; false gives light content.
 */
fun Window.setStatusBarTextColor(isBackgroundLight: Boolean) {
    WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars = isBackgroundLight
}

fun Window.setLightNavigationBarIcons() {
    WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightNavigationBars = true
}

fun Window.setDarkNavigationBarIcons() {
    WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightNavigationBars = false
}

/**
 * Declared inline so onGranted may return from the caller; when the permission is missing, nothing
 * runs and the caller gets no signal.
 */
inline fun Context.checkNotificationPermission(onGranted: () -> Unit) {
    if (ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted()
    }
}
