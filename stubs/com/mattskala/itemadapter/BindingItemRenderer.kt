// Stand-in for com.mattskala.itemadapter.BindingItemRenderer of the itemadapter library, which the
// registry does not serve: a renderer whose row is a view binding made by the given inflate function.
package com.mattskala.itemadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingItemRenderer<I : Item, B : ViewBinding>(
    itemClass: Class<I>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B
) : ItemRenderer<I, BindingViewHolder<B>>(itemClass) {

    abstract fun bindView(item: I, binding: B)

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<B> =
        BindingViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindView(item: I, holder: BindingViewHolder<B>) = bindView(item, holder.binding)
}
