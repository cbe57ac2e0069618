/*
 * A Timber tree that forwards every log, at any priority, to Crashlytics. Entries with a throwable
 * become recorded non-fatal exceptions tagged with priority, tag and message keys, while all
 * others become breadcrumb log lines. The language key is set once, when the tree is created.
 */
package com.tortevex.core.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    companion object {
        private const val CRASHLYTICS_KEY_PRIORITY = "priority"
        private const val CRASHLYTICS_KEY_TAG = "tag"
        private const val CRASHLYTICS_KEY_MESSAGE = "message"
        private const val KEY_LANGUAGE = "language"
    }

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    init {
        crashlytics.setCustomKey(KEY_LANGUAGE, Locale.getDefault().language)
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (throwable != null) {
            // These custom keys are overwritten by each later exception.
            crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
            tag?.let { crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, it) }
            crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)
            crashlytics.recordException(throwable)
        } else {
            crashlytics.log(message)
        }
    }
}
