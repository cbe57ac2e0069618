/*
 * Kotlin extension helpers for Android views: they set margins and paddings from dimension
 * resources or raw pixels, tint and fill images, load blurred images through Glide, pad a view for
 * the on-screen keyboard, set view sizes, and check whether a list row is first or last. Each
 * helper works only on its receiver and arguments. The one piece of state is the keyboard flag,
 * which each call to the inset helper captures for its own listener.
 */
package com.tortevex.core.util

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.mattskala.itemadapter.BindingViewHolder
import jp.wasabeef.glide.transformations.BlurTransformation

fun View.updateMargins(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null
) {
    // The cast fails when the view has no layout params yet or its params carry no margins, so
    // call this only after the view has been added to a parent whose params support margins.
    val params = layoutParams as MarginLayoutParams
    start?.let {
        // Start writes the left margin and end writes the right margin, so in right-to-left
        // layouts they land on the opposite visual side.
        params.leftMargin = context.resources.getDimensionPixelSize(it)
    }
    top?.let {
        params.topMargin = context.resources.getDimensionPixelSize(it)
    }
    end?.let {
        params.rightMargin = context.resources.getDimensionPixelSize(it)
    }
    bottom?.let {
        params.bottomMargin = context.resources.getDimensionPixelSize(it)
    }
    // Assigning the params back requests a new layout; changing the fields alone would not move
    // the view.
    layoutParams = params
}

fun View.updateMarginsPixels(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    val params = layoutParams as MarginLayoutParams
    start?.let {
        params.leftMargin = it
    }
    top?.let {
        params.topMargin = it
    }
    end?.let {
        params.rightMargin = it
    }
    bottom?.let {
        params.bottomMargin = it
    }
    layoutParams = params
}

fun View.updatePaddings(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null
) {
    // Each given side gets its own setPadding call that reads the current values, so sides left as
    // null keep their padding. Here toInt truncates, so 10.7px becomes 10.
    start?.let {
        setPadding(
            context.resources.getDimension(it).toInt(), paddingTop, paddingRight, paddingBottom
        )
    }
    top?.let {
        setPadding(paddingLeft, context.resources.getDimension(it).toInt(), paddingRight, paddingBottom)
    }
    end?.let {
        setPadding(paddingLeft, paddingTop, context.resources.getDimension(it).toInt(), paddingBottom)
    }
    bottom?.let {
        setPadding(paddingLeft, paddingTop, paddingRight, context.resources.getDimension(it).toInt())
    }
}

fun ImageView.setGradient(
    colors: Pair<Int, Int>,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
) {
    setImageDrawable(GradientDrawable(orientation, intArrayOf(colors.first, colors.second)).apply {
        // The corner radius is a fixed 60 pixels, whatever the view's size.
        cornerRadius = 60f
    })
}

fun ImageView.blur(
    @RawRes @DrawableRes id: Int,
    radius: Int = 25,
    sampling: Int = 6
) {
    // Glide loads the resource and blurs the decoded image before showing it; the defaults are
    // radius 25 and sampling 6.
    Glide.with(context).load(id)
        .transform(BlurTransformation(radius, sampling))
        .into(this)
}

fun ImageView.setTint(@ColorRes colorId: Int) {
    setTintColor(context.getColor(colorId))
}

fun ImageView.setTintColor(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

fun View.setBackgroundTint(@ColorRes colorId: Int) {
    setBackgroundTintColor(context.getColor(colorId))
}

fun View.setBackgroundTintColor(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun TextView.setStartDrawable(@DrawableRes drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
}

// Pads the view by the IME insets and reports keyboard visibility changes.
fun View.addKeyboardInsetListener(window: Window, keyboardCallback: (Boolean) -> Unit) {
    // Turning off decor fitting lets the app draw edge to edge, so this view receives the keyboard
    // insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // The listener captures this flag and starts at false, so insets that arrive with the keyboard
    // already hidden fire no callback.
    var isKeyboardVisible = false
    setOnApplyWindowInsetsListener { v, insets ->
        val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)

        val newVisibility = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val rawInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // This replaces all four paddings, so any left or right padding the view had becomes zero.
        setPadding(0, rawInsets.top, 0, rawInsets.bottom)
        if (newVisibility != isKeyboardVisible) {
            keyboardCallback(newVisibility)
            isKeyboardVisible = newVisibility
        }

        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    // This makes the listener run once right away instead of waiting for the next insets change.
    requestApplyInsets()
}

fun View.setWidth(w: Int) {
    if (layoutParams != null) {
        val lp = this.layoutParams
        lp.width = w
        this.layoutParams = lp
    } else {
        // With no params yet, the current height is used, which is 0 before the first layout.
        this.layoutParams = LinearLayout.LayoutParams(w, this.height)
    }
}

fun View.setSizePx(size: Int) {
    if (layoutParams != null) {
        val lp = this.layoutParams
        lp.width = size
        lp.height = size
        this.layoutParams = lp
    } else {
        this.layoutParams = LinearLayout.LayoutParams(size, size)
    }
}

fun BindingViewHolder<*>.isTop() = layoutPosition == 0
/**
 * With no bound adapter the target is -1, which matches only a holder whose layout position is
 * RecyclerView's NO_POSITION.
 */
fun BindingViewHolder<*>.isBottom() = layoutPosition == (this.bindingAdapter?.itemCount ?: 0) - 1
