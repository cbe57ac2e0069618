/*
 * Adds toolbar handling to BaseNavFragment for a host that implements OnToolbarChangeListener. The
 * host is held from onAttach until onDetach. In onViewCreated the toolbar, if there is one, gets a
 * debounced navigation click handler. The host is then sent the toolbar, even when it is null, and
 * onUpEnabled is called when isUpEnabled is true.
 */
package com.tortevex.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.tortevex.core.ui.BackPressable
import com.tortevex.core.util.setDebouncedNavigationOnClickListener

/**
 * Base fragment with a toolbar
 */
abstract class BaseToolbarNavFragment<VM : BaseNavViewModel>(@LayoutRes contentLayoutId: Int) :
    BaseNavFragment<VM>(contentLayoutId) {

    protected var onToolbarChangeListener: OnToolbarChangeListener? = null

    private var _isUpEnabled: Boolean = false

    /**
     * Subclasses override this to make onViewCreated call onUpEnabled on the host.
     */
    protected open val isUpEnabled: Boolean
        get() = _isUpEnabled

    abstract val toolbar: Toolbar?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnToolbarChangeListener) {
            onToolbarChangeListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.let { initToolbar(it) }
        onToolbarChangeListener?.let { listener ->
            listener.onToolbarChanged(toolbar)
            if (isUpEnabled) {
                listener.onUpEnabled()
            }
        }
    }

    override fun onDetach() {
        onToolbarChangeListener = null
        super.onDetach()
    }

    fun setTitle(title: String?) {
        onToolbarChangeListener?.onTitleChanged(title)
    }

    private fun initToolbar(toolbar: Toolbar) {
        toolbar.setDebouncedNavigationOnClickListener {
            // A BackPressable fragment handles the click first; navigateUp runs only when the
            // fragment is not BackPressable or its onBackPressed returns false.
            if (this !is BackPressable || !onBackPressed()) {
                navigateUp()
            }
        }
    }
}
