/*
 * Holds a time as a string and edits it in a dialog, with the raw string available as the summary
 * through summaryProvider. The initial value comes from the XML default or the persisted string.
 * Binding installs a change listener that stores the new value, refreshes the row and calls the
 * onValueChanged hook for subclasses. persistStringValue exposes persistString so the dialog
 * fragment can save the value.
 */
package com.tortevex.core.ui.time

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

open class TimePickerPreference(context: Context, attrs: AttributeSet) :
    DialogPreference(context, attrs) {

    var value: String = ""

    init {
        // The dialog opens without a title.
        dialogTitle = ""
    }

    fun persistStringValue(value: String) {
        persistString(value)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Replaced on every bind, and it accepts every change by returning true.
        onPreferenceChangeListener =
            OnPreferenceChangeListener { _, newValue ->
                value = newValue as String
                notifyChanged()
                onValueChanged(holder.itemView)
                true
            }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        // A missing default attribute makes this cast throw.
        return a.getString(index) as String
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // An XML default wins over the stored value. Without one, the stored string is used, or
        // "15:00" if nothing is stored.
        value = defaultValue as String? ?: getPersistedString("15:00")
    }

    open fun onValueChanged(itemView: View) {}

    companion object {
        val summaryProvider = Preference.SummaryProvider<TimePickerPreference> { preference ->
            preference.value
        }
    }
}
