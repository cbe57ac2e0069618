/*
 * Base activity that finds its view model class, gets the instance from its ViewModelStore, and
 * runs the view model's setup and state saving. onCreate initializes the view model once and then
 * calls registerObservers on every creation; onSaveInstanceState gives the view model the bundle
 * before the superclass saves it.
 */
package com.tortevex.core.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.tortevex.core.util.throwUnknownVmClassException
import java.lang.reflect.ParameterizedType
import kotlin.jvm.kotlin

abstract class CoreActivity<VM : CoreViewModel> : AppCompatActivity() {
    protected open val vmClazz: Class<VM>? = null
    protected open val customViewModelCreationExtras: CreationExtras? = null

    val viewModel by lazy {
        // A subclass declared as CoreActivity<LoginViewModel> yields LoginViewModel; a type
        // variable or a non-class type argument falls back to vmClazz, and if that is null an
        // exception is thrown.
        val clazz = (this::class.java.genericSuperclass as? ParameterizedType)
            ?.actualTypeArguments?.get(0)
            ?.let { it as? Class<VM> }
            ?: vmClazz
            ?: throwUnknownVmClassException(this::class.java.genericSuperclass)
        val factory = defaultViewModelProviderFactory
        ViewModelLazy(
            viewModelClass = clazz.kotlin,
            storeProducer = { viewModelStore },
            factoryProducer = { factory },
            extrasProducer = { customViewModelCreationExtras ?: defaultViewModelCreationExtras },
        ).value
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance outlives a recreated activity inside its store, so this flag keeps the
        // bundle, onCreate and restore steps from running again.
        if (!viewModel.isInitialized) {
            initViewModel(savedInstanceState)
        }
        registerObservers()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        intent.extras?.let { viewModel.initWithBundle(it) }
        viewModel.onCreate()
        savedInstanceState?.let { viewModel.onRestoreSavedInstanceState(it) }
        viewModel.isInitialized = true
    }

    /**
     * Override this method to register LiveData observers
     */
    @CallSuper
    protected open fun registerObservers() {
    }
}
