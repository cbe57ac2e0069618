// Stand-in for com.mattskala.itemadapter.BindingViewHolder of the itemadapter library, which the
// registry does not serve: a RecyclerView holder for one view binding.
package com.mattskala.itemadapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
