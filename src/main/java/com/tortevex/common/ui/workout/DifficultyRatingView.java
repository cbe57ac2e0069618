/*
 * A five-step difficulty picker that reports the chosen number, 1 to 5, to a single listener. init
 * inflates the radio-button layout and attaches a checked-change listener to each button; buttons
 * 1, 3 and 5 also mark their labels selected while checked. setRating checks a button in code,
 * which goes through the same listeners. For that reason, the fragment calls it before setting the
 * listener, so a restored rating is not reported again.
 */
package com.tortevex.common.ui.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortevex.common.R;

public class DifficultyRatingView extends FrameLayout {

    private OnRatingChangeListener mListener;

    /**
     * Both constructors call init, because the children that findViewById looks up exist only
     * after inflation.
     */
    public DifficultyRatingView(Context context) {
        super(context);
        init();
    }

    public DifficultyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Out-of-range values, including 0, leave every button as it is; for example, 3 checks the
     * third button.
     */
    public void setRating(int rating) {
        RadioButton radio_1 = findViewById(R.id.radio_1);
        RadioButton radio_2 = findViewById(R.id.radio_2);
        RadioButton radio_3 = findViewById(R.id.radio_3);
        RadioButton radio_4 = findViewById(R.id.radio_4);
        RadioButton radio_5 = findViewById(R.id.radio_5);
        RadioButton[] radios = new RadioButton[] { radio_1, radio_2, radio_3, radio_4, radio_5 };
        if (rating >= 1 && rating <= 5) {
            radios[rating - 1].setChecked(true);
        }
    }

    private void init() {
        // Attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_difficulty_rating, this, true);

        RadioButton radio_1 = findViewById(R.id.radio_1);
        RadioButton radio_2 = findViewById(R.id.radio_2);
        RadioButton radio_3 = findViewById(R.id.radio_3);
        RadioButton radio_4 = findViewById(R.id.radio_4);
        RadioButton radio_5 = findViewById(R.id.radio_5);

        TextView label_1 = findViewById(R.id.label_1);
        TextView label_3 = findViewById(R.id.label_3);
        TextView label_5 = findViewById(R.id.label_5);

        radio_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label follows the checked state both ways, while the listener hears only the
                // newly checked button.
                label_1.setSelected(isChecked);
                if (isChecked) {
                    if (mListener != null) {
                        mListener.onChange(1);
                    }
                }
            }
        });

        radio_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mListener != null) {
                        mListener.onChange(2);
                    }
                }
            }
        });

        radio_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                label_3.setSelected(isChecked);
                if (isChecked) {
                    if (mListener != null) {
                        mListener.onChange(3);
                    }
                }
            }
        });

        radio_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mListener != null) {
                        mListener.onChange(4);
                    }
                }
            }
        });

        radio_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                label_5.setSelected(isChecked);
                if (isChecked) {
                    if (mListener != null) {
                        mListener.onChange(5);
                    }
                }
            }
        });
    }

    /**
     * Only one listener is held; setting another replaces it, and null silences the view.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public interface OnRatingChangeListener {
        void onChange(int rating);
    }
}
