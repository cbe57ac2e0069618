// Stand-in for com.mattskala.itemadapter.ItemAdapter of the itemadapter library, which the
// registry does not serve: a RecyclerView adapter that shows a list of Items, each drawn by the
// renderer registered for its class, and applies new lists through DiffUtil.
package com.mattskala.itemadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val renderers = mutableListOf<ItemRenderer<*, *>>()

    var items: List<Item> = emptyList()
        private set

    fun registerRenderer(renderer: ItemRenderer<*, *>) {
        renderers += renderer
    }

    fun updateItems(newItems: List<Item>) {
        val old = items
        items = newItems.toList()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = old[oldPos].areItemsTheSame(items[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = old[oldPos].areContentsTheSame(items[newPos])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /** The view type is the index of the renderer registered for the item's class. */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = renderers.indexOfFirst { it.itemClass.isInstance(item) }
        check(index >= 0) { "No renderer registered for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        renderers[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        renderers[holder.itemViewType].bindAny(items[position], holder)
    }
}
