// Stand-in for com.mattskala.itemadapter.Item of the itemadapter library, which the registry does
// not serve: one row model of an ItemAdapter list, compared by the adapter's diff.
package com.mattskala.itemadapter

abstract class Item {
    /** Whether [other] stands for the same row; by default equal models are the same row. */
    open fun areItemsTheSame(other: Item): Boolean = this == other

    /** Whether the same row shows the same contents, so no rebind is needed. */
    open fun areContentsTheSame(other: Item): Boolean = this == other
}
