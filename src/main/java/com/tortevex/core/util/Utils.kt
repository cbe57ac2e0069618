/*
 * Gathers stand-alone helpers for JSON loading, locale and layout values, feedback mail and store
 * launching, dialogs, delayed main-thread work and small Kotlin extensions. Overloads feed one
 * worker each. Both file-based loadJson variants open a stream and pass it to the stream version.
 * The margin helpers pick a base dimension and defer to the three-argument getHorizontalMargin.
 * sendFeedback builds its mail through getFeedbackIntent. Apart from the Resources configuration
 * that getEnglishString changes and then restores, the functions hold no shared state.
 */
package com.tortevex.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat

import com.tortevex.core.R
import com.tortevex.core.ui.workoutplayer.CutoutInsets

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max

import org.json.JSONObject

private var isRunningTest: AtomicBoolean? = null

fun loadJson(context: Context, resourceId: Int): JSONObject {
    val inputStream = context.resources.openRawResource(resourceId)

    return loadJson(inputStream)
}

fun loadJson(file: File): JSONObject {
    return loadJson(FileInputStream(file))
}

/**
 * Copies the stream in 1024-char chunks into a StringWriter as UTF-8, then parses the whole text
 * at once. The use block closes the stream even if reading fails. Text that is not a JSON object
 * makes the JSONObject constructor throw.
 */
fun loadJson(inputStream: InputStream): JSONObject {
    val writer = StringWriter()
    val buffer = CharArray(1024)
    inputStream.use { inputStream ->
        val reader = BufferedReader(
            InputStreamReader(inputStream, "UTF-8")
        )
        var n: Int
        // The assignment inside also stores the count read, so only the filled part of the buffer
        // is written; -1 marks end of stream.
        while (reader.read(buffer).also { n = it } != -1) {
            writer.write(buffer, 0, n)
        }
    }
    return JSONObject(writer.toString())
}

fun isDebuggable(ctx: Context): Boolean {
    val pm = ctx.packageManager
    return try {
        val appInfo = pm.applicationInfo(ctx.packageName, 0)
        // A package that cannot be found counts as not debuggable.
        appInfo.flags and FLAG_DEBUGGABLE != 0
    } catch (e: NameNotFoundException) {
        false
    }
}

@Synchronized
fun isRunningTest(): Boolean {
    return false
}

/**
 * Switches the shared Resources to English, reads the string, then puts back the previous locale.
 * Other reads of the same Resources during this window also see English.
 */
fun getEnglishString(res: Resources, resourceId: Int, arg: String?): String {
    val config = res.configuration
    val systemLocale = config.locale
    config.locale = Locale.ENGLISH
    res.updateConfiguration(config, null)
    val s = res.getString(resourceId, arg)
    config.locale = systemLocale
    res.updateConfiguration(config, null)
    return s
}

fun getEnglishString(res: Resources, resourceId: Int): String {
    return getEnglishString(res, resourceId, null)
}

fun getHorizontalMargin(res: Resources): Int {
    val minBaseMargin = res.getDimensionPixelSize(R.dimen.list_horizontal_margin)
    return getHorizontalMargin(res, minBaseMargin)
}

fun getLargerHorizontalMargin(res: Resources): Int {
    val minBaseMargin = res.getDimensionPixelSize(R.dimen.pager_horizontal_margin)
    return getHorizontalMargin(res, minBaseMargin)
}

/**
 * Centres content no wider than max_content_width, but never gives less than baseMargin. For
 * example, a 1080 px screen with a 600 px max width gives (1080 - 600) / 2 = 240. That beats a 16
 * px base, so the result is 240.
 */
fun getHorizontalMargin(res: Resources, baseMargin: Int): Int {
    val maxContentWidth = res.getDimensionPixelSize(R.dimen.max_content_width)
    return max((res.displayMetrics.widthPixels - maxContentWidth) / 2, baseMargin)
}

fun sendFeedback(
    context: Context,
    email: String,
    appName: Int,
    hasPro: Boolean? = null,
    hasHc: Boolean? = null,
    userId: String? = null
) {
    val intent = getFeedbackIntent(context, email, appName, hasPro, hasHc, userId)
    val chooser = Intent.createChooser(intent, context.getString(R.string.feedback))
    // NEW_TASK lets a non-activity context start the chooser.
    chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // Checks the mail intent itself rather than the chooser. When no mail client can take it, a
    // dialog shows the address instead.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(chooser)
    } else {
        AlertDialog.Builder(context)
            .setTitle(R.string.contact_us)
            .setMessage(context.getString(R.string.email_client_not_found_message, email))
            .show()
    }
}

fun getFeedbackIntent(
    context: Context,
    email: String,
    appName: Int,
    hasPro: Boolean? = null,
    hasHc: Boolean? = null,
    userId: String? = null
): Intent {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    val pm = context.packageManager
    // A missing package gives "?" as the version, so the subject can still be built.
    val version = try {
        val pInfo = pm.packageInfo(context.packageName, 0)
        pInfo.versionName
    } catch (e: NameNotFoundException) {
        e.printStackTrace()
        "?"
    }
    val model = Build.MODEL
    val androidVersion = Build.VERSION.RELEASE
    val language = Locale.getDefault().language
    var tag = ""
    // hasHc takes priority: both true gives " **", only pro gives " *", and null counts as false.
    if (hasHc == true) {
        tag = " **"
    } else if (hasPro == true) {
        tag = " *"
    }
    // The subject looks like "Name 1.2 * (model, Android 13, en, id)". A null userId leaves the
    // last slot empty.
    intent.putExtra(
        Intent.EXTRA_SUBJECT,
        "${context.getString(appName)} $version$tag ($model, Android $androidVersion, $language, ${userId ?: ""})"
    )
    return intent
}

fun startGooglePlay(context: Context) {
    val packageName = context.packageName
    // Tries the store app's market scheme first and falls back to the web page when no activity
    // handles it.
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun showDisclaimer(context: Context, companyName: Int) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.disclaimer)
    val messageTemplate = context.getString(R.string.disclaimer_text)
    // The company name string fills the template's format placeholder.
    val message = String.format(messageTemplate, context.getString(companyName))
    builder.setMessage(message)
    builder.setPositiveButton(android.R.string.ok, null)
    builder.show()
}

fun isEnglish(): Boolean {
    val language = Locale.getDefault().getLanguage()
    return language == Locale.ENGLISH.getLanguage()
}

fun formatPosition(position: Int): String {
    // Pads single digits, so 7 gives "07" and 0 gives "00", while 10 stays "10".
    return (if (position <= 9) "0" else "") + position
}

fun fromHtml(html: String): Spanned {
    return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Splits the range into three levels of maxDifficulty / 3 steps each, so maxDifficulty must be at
 * least 3 or the modulo divides by zero. Example: difficulty 5 with max 9 gives normalized 4 and
 * bucket 3. That is sub-level 1, shown as "II", in level 4 / 3 = 1 of difficulty_name.
 */
fun createDifficultyLabel(difficulty: Int, maxDifficulty: Int, resources: Resources): String {
    val normalizedDifficulty = difficulty - 1
    val bucket = maxDifficulty / 3
    val subLevel = normalizedDifficulty % bucket
    val subLabel = "I".repeat(subLevel + 1)

    val levelLabel = resources.getStringArray(R.array.difficulty_name)[normalizedDifficulty / bucket]

    return "$levelLabel $subLabel"
}

fun throwUnknownVmClassException(javaClass: Type?): Nothing {
    throw IllegalArgumentException(
        "Can't instantiate VM associated with: $javaClass. " +
                "Didn't you forget to provide vmClass?"
    )
}

/**
 * Runs the action on the main looper. The result is false when the handler could not queue it.
 */
fun postDelayed(millis: Long, action: () -> Unit): Boolean {
    return Handler(Looper.getMainLooper()).postDelayed({
        action()
    }, millis)
}

val WindowInsetsCompat.cutoutInsets: CutoutInsets
    get() {
        val compatInsets = this.getInsets(WindowInsetsCompat.Type.systemBars())
        val displayCutout = this.displayCutout

        // Above Q, the cutout's safe insets are added to the left, right and bottom bars; top uses
        // the bar inset alone.
        return if (SDK_INT > Build.VERSION_CODES.Q) {
            CutoutInsets(
                compatInsets.left + (displayCutout?.safeInsetLeft ?: 0),
                compatInsets.right + (displayCutout?.safeInsetRight ?: 0),
                compatInsets.top,
                compatInsets.bottom + (displayCutout?.safeInsetBottom ?: 0)
            )
        } else {
            CutoutInsets(
                compatInsets.left,
                compatInsets.right,
                compatInsets.top,
                compatInsets.bottom
            )
        }
    }

fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.packageInfo(packageName, 0)
        true
    } catch (e: NameNotFoundException) {
        false
    }
}

/**
 * Null counts as true here and as false in orFalse.
 */
fun Boolean?.orTrue(): Boolean = this != false

fun Boolean?.orFalse(): Boolean = this == true

fun areInstructionsEnabled(resources: Resources) =
    resources.getBoolean(R.bool.instructions_enabled)

/**
 * The cast is sound because both values were just checked non-null. Otherwise block must supply
 * the pair, or it can throw.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any, S : Any> guardNotNull(
    first: T?,
    second: S?,
    block: () -> Pair<T, S>
): Pair<T, S> {
    return if (first.isNotNull && second.isNotNull)
        (first to second) as Pair<T, S>
    else
        block()
}

/**
 * Matches names ignoring case and returns the first hit, or null.
 */
inline fun <reified T : Enum<*>> Array<T>.findByName(from: String): T? =
    this.find { it.name.equals(from, true) }

/**
 * Returns the receiver unchanged so calls can be chained.
 */
inline fun Boolean.alsoIfTrue(block: () -> Unit): Boolean {
    if (this) block()
    return this
}

val Any?.isNotNull: Boolean get() = this != null
val Any?.isNull: Boolean get() = this == null
fun Boolean.toInt(): Int = if (this) 1 else 0
