package com.tortevex.ads

/**
 * Not referenced by AdsInitializer, which compares against its own literal 18.
 */
private const val UNDER_AGE_LIMIT = 18
