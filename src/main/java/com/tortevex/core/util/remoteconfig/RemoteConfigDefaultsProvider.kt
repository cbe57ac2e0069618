/*
 * Supplies the key-value defaults that the fetcher installs into remote config before each fetch.
 */
package com.tortevex.core.util.remoteconfig

interface RemoteConfigDefaultsProvider {

    fun provide(): Map<String, Any>
}
