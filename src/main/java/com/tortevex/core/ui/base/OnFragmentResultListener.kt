package com.tortevex.core.ui.base

import android.os.Bundle

/**
 * Implemented by a host activity that receives results of its fragments and dialogs.
 */
interface OnFragmentResultListener {
    /**
     * Fragment results and dialog results arrive through separate calls.
     */
    fun onFragmentResult(data: Bundle)
    fun onDialogResult(data: Bundle)
}
