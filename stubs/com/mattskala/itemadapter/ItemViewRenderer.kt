// Stand-in for com.mattskala.itemadapter.ItemViewRenderer of the itemadapter library, which the
// registry does not serve: a renderer whose row is one view made in code.
package com.mattskala.itemadapter

import android.view.View
import android.view.ViewGroup

abstract class ItemViewRenderer<I : Item, V : View>(itemClass: Class<I>) :
    ItemRenderer<I, ItemViewRenderer.ViewHolder<V>>(itemClass) {

    class ViewHolder<V : View>(val view: V) : ItemViewHolder(view)

    abstract fun createView(parent: ViewGroup): V

    abstract fun bindView(item: I, view: V)

    override fun createViewHolder(parent: ViewGroup): ViewHolder<V> = ViewHolder(createView(parent))

    override fun bindView(item: I, holder: ViewHolder<V>) = bindView(item, holder.view)
}
