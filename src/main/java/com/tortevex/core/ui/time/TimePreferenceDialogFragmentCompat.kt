/*
 * Edits a TimePickerPreference's "HH:mm" string. onCreateDialog parses the stored value into the
 * hour and minute fields. It then tries to build the system 24-hour TimePickerDialog and, if that
 * throws, falls back to an AlertDialog with two number pickers. Both paths copy the chosen time
 * into the fields and record a positive click. The base class then calls onDialogClosed with true,
 * which formats the time and persists it if the change listener accepts it.
 */
package com.tortevex.core.ui.time

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import com.tortevex.core.R
import com.tortevex.core.databinding.ViewTimePickerBinding

class TimePreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat(), DialogPreference.TargetFragment {

    companion object {
        /**
         * The key is stored under ARG_KEY, and the base class uses it to look up the preference to
         * edit.
         */
        fun newInstance(key: String): TimePreferenceDialogFragmentCompat {
            val fragment = TimePreferenceDialogFragmentCompat()
            val bundle = Bundle(1)
            bundle.putString(ARG_KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Throws if the preference bound to this fragment is not a TimePickerPreference.
     */
    private val pref: TimePickerPreference by lazy { preference as TimePickerPreference }

    private var hour: Int = 0
    private var minute: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An unparsable value opens the dialog at 00:00.
        hour = parseHour(pref.value)
        minute = parseMinute(pref.value)
        return try {
            TimePickerDialog(
                context,
                { _, hour, minute ->
                    this.hour = hour
                    this.minute = minute
                    // Recording a positive click is what lets onDialogClosed persist the new time.
                    onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                },
                hour,
                minute,
                true
            )
        } catch (e: Exception) {
            // Fall back to number pickers when the system time picker dialog can't be created
            val binding = ViewTimePickerBinding.inflate(
                requireActivity().layoutInflater.cloneInContext(
                    ContextThemeWrapper(activity, R.style.Theme_Fitify_Dialog)
                )
            )

            // These ranges match the 24-hour mode of the system dialog.
            binding.minutes.maxValue = 59
            binding.minutes.minValue = 0
            binding.minutes.value = minute

            binding.hours.maxValue = 23
            binding.hours.minValue = 0
            binding.hours.value = hour

            AlertDialog.Builder(requireContext(), R.style.Theme_Fitify_Dialog)
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    this.hour = binding.hours.value
                    this.minute = binding.minutes.value
                    onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }

    private fun parseHour(timeString: String): Int = runCatching {
        // "7:30" gives 7, and a non-numeric first part gives 0.
        timeString.split(":").first().toInt()
    }.getOrDefault(0)

    private fun parseMinute(timeString: String): Int = runCatching {
        // A string without a colon fails the index and gives 0.
        timeString.split(":")[1].toInt()
    }.getOrDefault(0)

    private fun timeToString(hourOfDay: Int, minute: Int) =
        "${String.format("%02d", hourOfDay)}:${String.format("%02d", minute)}"

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val newValue = timeToString(hour, minute)
            // Runs the listener installed in TimePickerPreference.onBindViewHolder, and saves only
            // if it returns true.
            if (pref.callChangeListener(newValue)) {
                pref.persistStringValue(newValue)
            }
        }
    }

    /**
     * Ignores the key and returns this fragment's own preference.
     */
    override fun <T : Preference?> findPreference(key: CharSequence): T? = preference as? T

}
