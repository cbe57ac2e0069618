// Stand-in for com.mattskala.itemadapter.ItemLayoutRenderer of the itemadapter library, which the
// registry does not serve: a renderer whose row is inflated from a layout resource.
package com.mattskala.itemadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class ItemLayoutRenderer<I : Item, V : View>(itemClass: Class<I>) : ItemViewRenderer<I, V>(itemClass) {

    @LayoutRes
    abstract fun getLayoutResourceId(): Int

    @Suppress("UNCHECKED_CAST")
    override fun createView(parent: ViewGroup): V =
        LayoutInflater.from(parent.context).inflate(getLayoutResourceId(), parent, false) as V
}
