/*
 * Supplies WeeklyProgressView pages to a ViewPager from the data list. Destroyed views are queued
 * and reused by instantiateItem, which binds them to a new item. Each view's tag holds its
 * WeeklyProgressAdapter, and both the click handler and getItemPosition read it.
 */
package com.tortevex.core.ui.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayDeque
import java.util.Queue

class WeeklyProgressPagerAdapter(val context: Context) : PagerAdapter() {

    var onItemClickListener: ((WeeklyProgressAdapter) -> Unit)? = null

    private val holders: Queue<WeeklyProgressView> = ArrayDeque()

    /**
     * This fraction of the pager width is returned for every page.
     */
    var pageWidth = 1f

    /**
     * Assigning this does not notify the pager by itself.
     */
    var data = listOf<WeeklyProgressAdapter>()

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: WeeklyProgressView
        if (holders.isEmpty()) {
            view = WeeklyProgressView(context)
            // The listener is attached only once, when the view is created. It reads the tag at
            // click time, so a recycled view reports its current item.
            view.setOnClickListener {
                val adapter = it.tag as WeeklyProgressAdapter
                onItemClickListener?.invoke(adapter)
            }
        } else {
            view = holders.poll()
        }
        view.setAdapter(data[position])
        view.tag = data[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        val v = view as WeeklyProgressView
        container.removeView(v)
        holders.offer(v)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = data.size

    override fun getItemPosition(obj: Any): Int {
        val adapter = (obj as WeeklyProgressView).tag as WeeklyProgressAdapter
        val idx = data.indexOf(adapter)
        // After data changes and the pager is notified, a page whose item is gone gets
        // POSITION_NONE and is destroyed. Any other page moves to its item's new index.
        return if (idx < 0) POSITION_NONE else idx
    }
}
