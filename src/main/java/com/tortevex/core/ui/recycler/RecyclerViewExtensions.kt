/*
 * Adds RecyclerView helpers that save and restore scroll position, set overscroll by content size,
 * turn off change animations, and scroll until an item or view is visible. The scrolling helpers
 * attach a one-shot listener that runs the callback when scrolling goes idle and then removes
 * itself. If no scroll is needed, the callback runs at once.
 */
package com.tortevex.core.ui.recycler

import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Reports the layout manager's saved state each time scrolling stops, but only when a layout
 * manager is set and its saved state is not null.
 */
fun RecyclerView.onScrollPositionChanged(onChanged: (Parcelable) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = layoutManager
                if (layoutManager != null) {
                    val state = layoutManager.onSaveInstanceState()
                    if (state != null) {
                        onChanged(state)
                    }
                }
            }
        }
    })
}

fun RecyclerView.restoreScrollPosition(state: Parcelable?): Unit? {
    return layoutManager?.onRestoreInstanceState(state)
}

fun RecyclerView.overScrollOnlyWhenNeeded() {
    // Before the first layout, or while a layout is pending, the range and height are stale, so
    // the check waits for the next layout change.
    if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                removeOnLayoutChangeListener(this)
                // Overscroll effects show only when the content is taller than the view, for
                // example a range of 1200 over a height of 800.
                val overScroll = computeVerticalScrollRange() > height
                overScrollMode = if (overScroll) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
            }
        })
    } else {
        val overScroll = computeVerticalScrollRange() > height
        overScrollMode = if (overScroll) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }
}

fun RecyclerView.disableItemUpdateAnimation() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

fun RecyclerView.smoothScrollToPositionIfNotVisible(position: Int, onFinished: () -> Unit = {}) {
    // An item already between the first and last visible positions gets its callback at once with
    // no scroll.
    if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= position
            && (layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= position) {
        onFinished()
        return
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onFinished()
                removeOnScrollListener(this)
            }
        }
    })
    smoothScrollToPosition(position)
}

inline fun RecyclerView.scrollDownToViewWithOffset(view: View, offset: Int = 0, crossinline onFinished: () -> Unit) {
    val loc = IntArray(2)
    view.getLocationOnScreen(loc)

    // Scrolls only when the view's bottom on screen lies below the root height minus the offset.
    // With a top of 900, a height of 200, a root of 1000 and an offset of 50, it scrolls by 150.
    if (loc[1] + view.height > rootView.height - offset) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onFinished()
                    removeOnScrollListener(this)
                }
            }
        })
        smoothScrollBy(0, loc[1] + view.height - rootView.height + offset)
    } else {
        onFinished()
    }
}
