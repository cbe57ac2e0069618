/*
 * Starts the app-wide Koin container with the Android context, the shared domain module and a
 * unit-system module built from the given resolver, installing debug logging first when requested.
 */
package com.tortevex.fitify.di

import android.content.Context
import com.tortevex.fitify.domain.UnitSystemResolver
import com.tortevex.fitify.sharedDomainModule
import com.tortevex.fitify.unitSystemModule
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * A second call throws because Koin is already started, so call it only once per process.
 */
@Throws(KoinAppAlreadyStartedException::class)
fun initKoin(context: Context, isDebug: Boolean, unitSystemResolver: UnitSystemResolver) {
    if (isDebug) {
        Napier.base(DebugAntilog())
    }
    startKoin {
        androidContext(context)
        modules(
            sharedDomainModule,
            unitSystemModule(unitSystemResolver)
        )
    }
}
