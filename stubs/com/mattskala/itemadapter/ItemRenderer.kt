// Stand-in for com.mattskala.itemadapter.ItemRenderer of the itemadapter library, which the
// registry does not serve: creates and binds the holders of one Item class for an ItemAdapter.
package com.mattskala.itemadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ItemRenderer<I : Item, VH : RecyclerView.ViewHolder>(val itemClass: Class<I>) {
    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindView(item: I, holder: VH)

    @Suppress("UNCHECKED_CAST")
    internal fun bindAny(item: Item, holder: RecyclerView.ViewHolder) = bindView(item as I, holder as VH)
}
