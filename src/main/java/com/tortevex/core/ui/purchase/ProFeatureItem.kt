/*
 * Carries the text of one feature as an item for ProFeatureItemRenderer.
 */
package com.tortevex.core.ui.purchase

import com.mattskala.itemadapter.Item

data class ProFeatureItem(val featureText: String) : Item()
