/*
 * Holds the requests that a BaseNavFragment observes: navigate and navigateUp post one-shot
 * events, and showProgress feeds a state flow that is exposed as debounced LiveData.
 */
package com.tortevex.core.ui.base

import android.app.Application
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.tortevex.core.util.SingleLiveEvent
import com.tortevex.core.util.call
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

open class BaseNavViewModel(app: Application) : CoreViewModel(app) {

    val onNavigate = SingleLiveEvent<NavDirections>()
    val onNavigateUp = SingleLiveEvent<Unit>()
    val onNavigateWithOptions = SingleLiveEvent<Pair<NavDirections, NavOptions>>()

    private val _showProgress = MutableStateFlow(false)
    /**
     * A state that is replaced within 100 ms is never emitted, so progress shown and hidden within
     * that time never reaches the observer; the StateFlow also drops a value equal to the current
     * one.
     */
    val showProgress: LiveData<Boolean> = _showProgress
        .debounce(100L)
        .asLiveData()

    fun navigateUp() {
        onNavigateUp.call()
    }

    protected fun navigate(navDirections: NavDirections) {
        onNavigate.value = navDirections
    }

    protected fun navigate(navDirections: NavDirections, navOptions: NavOptions) {
        onNavigateWithOptions.value = navDirections to navOptions
    }

    @UiThread
    fun showProgress(show: Boolean) {
        _showProgress.value = show
    }
}
