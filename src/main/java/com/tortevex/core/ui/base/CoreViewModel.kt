package com.tortevex.core.ui.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel

abstract class CoreViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Set by the owning fragment after its first setup. Because it is stored here, the setup runs
     * once per view model instance, not once per fragment.
     */
    var isInitialized: Boolean = false

    /**
     * Will be called after fragment created and ViewModel hasn't been initialized yet
     */
    open fun initWithBundle(arguments: Bundle) {}

    /**
     * Will be called always but after [initWithBundle] (if applied) method
     */
    open fun onCreate() {}

    /**
     * Will be invoked after [onCreate] method when the fragment's parent activity restored from saved state
     */
    open fun onRestoreSavedInstanceState(savedInstanceState: Bundle) {}

    /**
     * Will be called when activity went to the background
     */
    open fun onSaveInstanceState(outState: Bundle) {}
}
