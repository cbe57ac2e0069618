/*
 * Contract for fetching and activating remote config, exposing the client and a nullable flag that
 * reports the latest fetch outcome.
 */
package com.tortevex.core.util.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.StateFlow

interface RemoteConfigFetcher {

    fun fetchAndActivate(forceFetch: Boolean = false): StateFlow<Boolean?>

    val remoteConfig: FirebaseRemoteConfig

    val isFetched: StateFlow<Boolean?>
}
