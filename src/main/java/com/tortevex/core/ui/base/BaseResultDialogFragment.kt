/*
 * Dialog base that passes a result Bundle to its host while attached: onAttach keeps the context
 * only if it implements OnFragmentResultListener, onDetach drops it, and triggerResult does
 * nothing otherwise.
 */
package com.tortevex.core.ui.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Dialog that hands its result to a host implementing OnFragmentResultListener.
 */
open class BaseResultDialogFragment : DialogFragment() {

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
        onFragmentResultListener?.onDialogResult(data)
    }
}
