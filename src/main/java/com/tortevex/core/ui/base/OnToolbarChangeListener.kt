package com.tortevex.core.ui.base

import androidx.appcompat.widget.Toolbar

/**
 * Implemented by a host activity that shows the toolbar of its current fragment.
 */
interface OnToolbarChangeListener {
    /**
     * Null means the current fragment shows no toolbar.
     */
    fun onToolbarChanged(toolbar: Toolbar?)
    fun onUpEnabled()
    fun onTitleChanged(title: String?)
}
