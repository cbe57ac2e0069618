/*
 * Base fragment that creates a ViewModel scoped to itself, runs that ViewModel's one-time setup in
 * onCreate, and once the view exists adds the menu provider, registers observers and requests
 * insets. A host activity that implements OnFragmentResultListener receives the bundles passed to
 * triggerResult, but only between attach and detach.
 */
package com.tortevex.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.MenuProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import com.tortevex.core.ui.base.theme.ThemeFragment
import com.tortevex.core.util.throwUnknownVmClassException
import java.lang.reflect.ParameterizedType

abstract class CoreFragment<VM : CoreViewModel>(@LayoutRes contentLayoutId: Int) :
        ThemeFragment(contentLayoutId), MenuProvider {

    protected open val vmClazz: Class<VM>? = null

    protected open val menuProviderLifecycleThresholdState = Lifecycle.State.CREATED

    val viewModel: VM by lazy {
        // Reads the first type argument of the direct superclass, so for class A :
        // CoreFragment<MyVm> this gives MyVm, while for class B : A() the superclass is plain A,
        // not parameterized, and vmClazz has to supply the class.
        val clazz = (javaClass.genericSuperclass as? ParameterizedType)
            ?.actualTypeArguments?.get(0) as? Class<VM> ?: vmClazz
        if (clazz == null) throwUnknownVmClassException(javaClass.genericSuperclass)
        // Uses this fragment's own viewModelStore, so the ViewModel is scoped to this fragment and
        // kept across configuration changes.
        createViewModelLazy(clazz.kotlin, { viewModelStore }).value
    }
    private var onFragmentResultListener: OnFragmentResultListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentResultListener) {
            onFragmentResultListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentResultListener = null
    }

    protected fun triggerResult(data: Bundle) {
        onFragmentResultListener?.onFragmentResult(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained ViewModel keeps isInitialized set, so after a configuration change the
        // arguments, onCreate and saved state are not fed to it again.
        if (!viewModel.isInitialized)
            initViewModel(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // added again with each new view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, menuProviderLifecycleThresholdState)
        registerObservers()
        view.requestApplyInsets()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
    }

    /**
     * The order is fixed: arguments first, then onCreate, then saved state, and only then the
     * flag.
     */
    private fun initViewModel(savedInstanceState: Bundle?) {
        arguments?.let {
            viewModel.initWithBundle(it)
        }
        viewModel.onCreate()
        savedInstanceState?.let {
            viewModel.onRestoreSavedInstanceState(it)
        }
        viewModel.isInitialized = true
    }

    protected open fun registerObservers() {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
