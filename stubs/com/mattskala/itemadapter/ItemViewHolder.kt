// Stand-in for com.mattskala.itemadapter.ItemViewHolder of the itemadapter library, which the
// registry does not serve: a RecyclerView holder of one item view.
package com.mattskala.itemadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
