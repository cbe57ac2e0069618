/*
 * Shows a dialog built from an inflated layout whose title, message and two buttons are set from
 * string resource ids stored in the arguments, and reports clicks, cancel and dismiss to listeners
 * together with a dialog code. buildArgs or newInstance write the arguments, onCreate reads them
 * into the fields, onCreateDialog inflates the layout and passes it to setupView, and the listener
 * list is filled in onAttach and emptied in onDetach. A field left at 0 hides its view.
 */
package com.tortevex.core.ui.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.tortevex.core.R

open class CustomDialogFragment : BaseResultDialogFragment() {

    protected open var layoutId = R.layout.view_alert_dialog_core
    protected open var title = 0
    protected open var message = 0
    protected open var positiveButtonLabel = 0
    protected open var negativeButtonLabel = 0
    /**
     * Passed to every listener callback, and stays -1 unless the arguments carry a positive code
     * or a subclass overrides it.
     */
    protected open var dialogCode = -1
    protected open val forceCustomLayout: Boolean = false
    protected open var argCancelable: Boolean = true
    val onDialogInteractionListeners = mutableListOf<OnDialogInteractionListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A subclass that forces its custom layout keeps its layoutId; otherwise the layout
            // from the arguments is used, with the default core layout as the fallback.
            layoutId =
                if (forceCustomLayout) layoutId else it.getInt(ARG_LAYOUT_ID, R.layout.view_alert_dialog_core)
            // A missing key keeps the current value, so an id that buildArgs skipped, such as a
            // titleRes of -1, stays 0 and setupView hides that view.
            title = it.getInt(ARG_TITLE_ID, title)
            message = it.getInt(ARG_MESSAGE_ID, message)
            positiveButtonLabel = it.getInt(ARG_POSITIVE_BUTTON_LABEL_ID, positiveButtonLabel)
            negativeButtonLabel = it.getInt(ARG_NEGATIVE_BUTTON_LABEL_ID, negativeButtonLabel)
            dialogCode = it.getInt(ARG_DIALOG_CODE, dialogCode)
            argCancelable = it.getBoolean(ARG_CANCELABLE, argCancelable)
        }
        // Applied even when there are no arguments, in which case the value of argCancelable alone
        // decides it.
        isCancelable = argCancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Inflated without a parent, and the window background is made transparent so that only
        // the layout's own background shows.
        val mainView = LayoutInflater.from(this@CustomDialogFragment.context).inflate(layoutId, null)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setupView(mainView)
        setContentView(mainView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogInteractionListener) {
            // Both the host activity and the parent fragment may be listeners, and each one
            // registered here is notified; onDetach empties the list so that no callback reaches a
            // detached host.
            onDialogInteractionListeners += context
        }
        (parentFragment as? OnDialogInteractionListener)?.let {
            onDialogInteractionListeners += it
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        for (listener in onDialogInteractionListeners) {
            // A cancel is reported here, while dismissal is reported on its own in onDismiss.
            listener.onDialogCancel(dialogCode)
        }
    }

    override fun onDetach() {
        super.onDetach()
        onDialogInteractionListeners.clear()
    }

    /**
     * Expects the layout to contain txtTitle, txtMessage, btnPositive and btnNegative; a subclass
     * can override this to fill a custom layout.
     */
    open fun setupView(view: View) {
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val txtMessage = view.findViewById<TextView>(R.id.txtMessage)
        val positiveButton = view.findViewById<Button>(R.id.btnPositive)
        val negativeButton = view.findViewById<Button>(R.id.btnNegative)

        if (title != 0) {
            txtTitle.setText(title)
        } else {
            txtTitle.visibility = View.GONE
        }

        if (message != 0) {
            // The message string is parsed as HTML in legacy mode, so markup in the resource is
            // rendered rather than shown as text.
            txtMessage.text = HtmlCompat.fromHtml(requireContext().getString(message), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            txtMessage.visibility = View.GONE
        }

        if (positiveButtonLabel != 0) {
            positiveButton.text = context?.getString(positiveButtonLabel)
            positiveButton.setOnClickListener {
                // The dialog is dismissed before the listeners hear of the click.
                dismiss()
                onPositiveButtonClick()
            }
            positiveButton.visibility = View.VISIBLE
        } else {
            positiveButton.visibility = View.GONE
        }

        if (negativeButtonLabel != 0) {
            negativeButton.text = context?.getString(negativeButtonLabel)
            negativeButton.setOnClickListener {
                dismiss()
                onNegativeButtonClick()
            }
            negativeButton.visibility = View.VISIBLE
        } else {
            negativeButton.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        for (listener in onDialogInteractionListeners) {
            listener.onDialogDismiss(dialogCode)
        }
    }

    protected open fun onPositiveButtonClick() {
        for (listener in onDialogInteractionListeners) {
            listener.onDialogPositiveClick(dialogCode)
        }
    }

    protected open fun onNegativeButtonClick() {
        for (listener in onDialogInteractionListeners) {
            listener.onDialogNegativeClick(dialogCode)
        }
    }


    /**
     * Each method receives the dialogCode of the dialog that raised the event.
     */
    interface OnDialogInteractionListener {
        fun onDialogPositiveClick(which: Int)
        fun onDialogNegativeClick(which: Int)
        fun onDialogCancel(which: Int)
        fun onDialogDismiss(which: Int)
    }

    companion object {
        private const val ARG_LAYOUT_ID = "arg_layout"
        private const val ARG_TITLE_ID = "arg_title"
        private const val ARG_MESSAGE_ID = "arg_message"
        private const val ARG_POSITIVE_BUTTON_LABEL_ID = "arg_positive_id"
        private const val ARG_NEGATIVE_BUTTON_LABEL_ID = "arg_negative_id"
        private const val ARG_DIALOG_CODE = "arg_dialog_code"
        private const val ARG_CANCELABLE = "arg_cancelable"

        fun buildArgs(
            @LayoutRes layoutId: Int = R.layout.view_alert_dialog_core,
            @StringRes titleRes: Int = -1,
            @StringRes messageRes: Int = -1,
            @StringRes positiveButtonLabelRes: Int = -1,
            @StringRes negativeButtonLabelRes: Int = -1,
            dialogCode: Int = -1,
            cancelable: Boolean = true
        ) = Bundle().apply {
            putInt(ARG_LAYOUT_ID, layoutId)
            // Only positive ids and codes are stored, while the layout id and the cancelable flag
            // are always written; with dialogCode = 0 the key is absent and listeners receive the
            // field's default, which is -1 unless a subclass overrides it.
            if (titleRes > 0) {
                putInt(ARG_TITLE_ID, titleRes)
            }
            if (messageRes > 0) {
                putInt(ARG_MESSAGE_ID, messageRes)
            }
            if (negativeButtonLabelRes > 0) {
                putInt(ARG_NEGATIVE_BUTTON_LABEL_ID, negativeButtonLabelRes)
            }
            if (positiveButtonLabelRes > 0) {
                putInt(ARG_POSITIVE_BUTTON_LABEL_ID, positiveButtonLabelRes)
            }
            if (dialogCode > 0) {
                putInt(ARG_DIALOG_CODE, dialogCode)
            }
            putBoolean(ARG_CANCELABLE, cancelable)
        }

        fun newInstance(
            @LayoutRes layoutId: Int = R.layout.view_alert_dialog_core,
            @StringRes titleRes: Int = -1,
            @StringRes messageRes: Int = -1,
            @StringRes positiveButtonLabelRes: Int = -1,
            @StringRes negativeButtonLabelRes: Int = -1,
            dialogCode: Int = -1,
            cancelable: Boolean = true
        ) = CustomDialogFragment().apply {
            // The settings live in the arguments bundle, so onCreate reads them again when the
            // fragment is recreated.
            arguments = buildArgs(layoutId, titleRes, messageRes, positiveButtonLabelRes,
                negativeButtonLabelRes, dialogCode, cancelable)
        }
    }
}
