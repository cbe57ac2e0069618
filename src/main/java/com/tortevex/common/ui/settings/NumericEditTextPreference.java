package com.tortevex.common.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import com.tortevex.common.R;

/**
 * EditTextPreference that carries min and max bounds from XML, so the settings screen can pass
 * them to its numeric dialog.
 */
public class NumericEditTextPreference extends EditTextPreference {
    private float mMinValue;
    private float mMaxValue;

    public NumericEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read the min and max bounds from the XML attributes, if they exist
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumericEditTextPreference, 0, 0);
        try {
            // Missing bounds default to 0 and Float.MAX_VALUE, i.e. effectively unbounded above.
            mMinValue = a.getFloat(R.styleable.NumericEditTextPreference_minValue, 0);
            mMaxValue = a.getFloat(R.styleable.NumericEditTextPreference_maxValue,
                    Float.MAX_VALUE);
        } finally {
            // TypedArray must be recycled even if a read throws, hence the finally block.
            a.recycle();
        }
    }

    public float getMaxValue(){
        return mMaxValue;
    }

    public float getMinValue(){
        return mMinValue;
    }
}
