/*
 * Renders each ProFeatureItem by inflating the item_pro_feature layout and putting its text,
 * parsed as HTML, into the txtFeature view.
 */
package com.tortevex.core.ui.purchase

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.tortevex.core.R
import com.mattskala.itemadapter.ItemLayoutRenderer

class ProFeatureItemRenderer :

    ItemLayoutRenderer<ProFeatureItem, View>(ProFeatureItem::class.java) {

    override fun getLayoutResourceId() = R.layout.item_pro_feature
    override fun bindView(item: ProFeatureItem, view: View) = with(view) {
        // Legacy mode parses the markup with no image getter or tag handler, so tags become styled
        // spans rather than literal text.
        val text = HtmlCompat.fromHtml(item.featureText, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        view.findViewById<TextView>(R.id.txtFeature).text = text
    }

}
