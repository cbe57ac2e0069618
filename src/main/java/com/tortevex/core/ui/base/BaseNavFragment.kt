/*
 * Turns the navigation and progress events that the view model emits into calls on the fragment's
 * NavController and its own hooks. Because the observers are bound to viewLifecycleOwner,
 * registerObservers can only run while a view exists, and the observers stop when that view is
 * destroyed.
 */
package com.tortevex.core.ui.base

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.tortevex.core.util.navigateSafe
import com.google.android.material.snackbar.Snackbar

/**
 * Base fragment for fragments managed by the navigation graph
 */
abstract class BaseNavFragment<VM : BaseNavViewModel>(@LayoutRes contentLayoutId: Int) : CoreFragment<VM>(contentLayoutId) {

    override fun registerObservers() {
        super.registerObservers()
        viewModel.onNavigate.observe(viewLifecycleOwner) { navigate(it) }
        viewModel.onNavigateUp.observe(viewLifecycleOwner) { navigateUp() }
        viewModel.onNavigateWithOptions.observe(viewLifecycleOwner) { navigate(it.first, it.second) }
        viewModel.showProgress.observe(viewLifecycleOwner) { show ->
            if (show != null) {
                showProgress(show)
            }
        }
    }

    /**
     * Open so that subclasses can intercept up navigation; the toolbar navigation click in
     * BaseToolbarNavFragment also ends here.
     */
    protected open fun navigateUp() {
        findNavController().navigateUp()
    }

    protected fun navigate(directions: NavDirections) {
        findNavController().navigateSafe(directions)
    }

    protected fun navigate(directions: NavDirections, options: NavOptions) {
        findNavController().navigateSafe(directions, options)
    }

    protected fun navigate(@IdRes resId: Int) {
        findNavController().navigateSafe(resId)
    }

    protected open fun showProgress(show: Boolean) {}

    protected open fun showSnack(@StringRes msg: Int) {
        // When the fragment has no view, the message is dropped, because Snackbar needs a view to
        // attach to.
        view?.let { Snackbar.make(it, msg, Snackbar.LENGTH_SHORT).show() }
    }
}
