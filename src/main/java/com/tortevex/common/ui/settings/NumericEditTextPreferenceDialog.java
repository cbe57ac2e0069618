/*
 * Limits the preference's edit box to decimal numbers and checks the value against the bounds
 * given to newInstance before it is saved. If the dialog closes positively with a value that is
 * out of range or can't be parsed, a toast shows the bounds and the superclass receives a negative
 * result instead, so the stored value stays unchanged.
 */
package com.tortevex.common.ui.settings;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;

import com.tortevex.common.R;

/**
 * Edit dialog of a NumericEditTextPreference: numbers only, and a value outside [min, max] is
 * not stored.
 */
public class NumericEditTextPreferenceDialog extends EditTextPreferenceDialogFragmentCompat {
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";

    private EditText mEditText;

    public static NumericEditTextPreferenceDialog newInstance(String key, float min, float max) {
        NumericEditTextPreferenceDialog fragment = new NumericEditTextPreferenceDialog();
        Bundle args = new Bundle();
        // ARG_KEY is the superclass's own key argument, which lets the base dialog find its
        // preference; the bounds are stored in the same bundle.
        args.putString(ARG_KEY, key);
        args.putFloat(ARG_MIN, min);
        args.putFloat(ARG_MAX, max);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindDialogView(@NonNull View view) {
        super.onBindDialogView(view);
        mEditText = view.findViewById(android.R.id.edit);
        // The number class with the decimal flag allows digits and a decimal point.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult && !isInRange(mEditText.getText().toString())) {
            Toast.makeText(requireContext(), getString(R.string.value_out_of_range,
                    format(requireArguments().getFloat(ARG_MIN)), format(requireArguments().getFloat(ARG_MAX))),
                    Toast.LENGTH_SHORT).show();
            // A negative result makes the superclass skip saving.
            positiveResult = false;
        }
        super.onDialogClosed(positiveResult);
    }

    private boolean isInRange(String text) {
        try {
            // The text is trimmed first. Empty or non-numeric text throws and counts as out of
            // range. Both bounds are inclusive: with min 1 and max 10, "10" passes and "10.5"
            // fails.
            float value = Float.parseFloat(text.trim());
            return value >= requireArguments().getFloat(ARG_MIN) && value <= requireArguments().getFloat(ARG_MAX);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String format(float value) {
        // Whole values print without the ".0", so 5.0 gives "5", while 2.5 stays "2.5".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
