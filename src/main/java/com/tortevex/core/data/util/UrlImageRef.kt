package com.tortevex.core.data.util

import kotlinx.parcelize.Parcelize

/**
 * References an image by URL string, which is also passed up as the model.
 */
@Parcelize
data class UrlImageRef(val url: String) : ImageRef(url)
