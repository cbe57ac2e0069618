/*
 * Fragment base that can inflate its layout under its own theme overlay and tint the status bar
 * from that theme once the view exists. When a theme resource is given, the layout inflater is
 * cloned onto a theme wrapper around the activity, and that same wrapper later resolves the status
 * bar color attribute.
 */
package com.tortevex.core.ui.base.theme

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.tortevex.core.util.resolveAttributeRef
import com.tortevex.core.util.setStatusBarColor

open class ThemeFragment(
    @LayoutRes val contentLayoutId: Int,
    @StyleRes override val themeRes: Int? = null
) : Fragment(contentLayoutId), FitifyBottomNavigationThemeProvider {

    lateinit var contextThemeWrapper: Context

    protected open val statusBarColorVariant: StatusBarColorVariant = StatusBarColorVariant.UNSPECIFIED

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        return themeRes?.let {
            contextThemeWrapper = ContextThemeWrapper(activity, it)
            inflater.cloneInContext(contextThemeWrapper)
        } ?: inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing happens for UNSPECIFIED, whose attribute is null.
        statusBarColorVariant.colorAttr?.let { colorAttr ->
            val color = contextThemeWrapper.resolveAttributeRef(colorAttr)
            setStatusBarColor(color, animated = true)
        }
    }

    /**
     * Detaching and reattaching synchronously tears down and rebuilds the view, so the layout is
     * inflated again under the current theme.
     */
    protected fun recreate() {
        parentFragmentManager.beginTransaction()
            .detach(this)
            .commitNow()
        parentFragmentManager.beginTransaction()
            .attach(this)
            .commitNow()
    }

}
