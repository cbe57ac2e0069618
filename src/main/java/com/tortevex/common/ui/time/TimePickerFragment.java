/*
 * Lets the user pick a workout length from 5 to 60 minutes, with 10 preselected. Start launches
 * WorkoutActivity with this fragment's arguments copied in and the chosen minutes under
 * "duration", then finishes the picker's activity.
 */
package com.tortevex.common.ui.time;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.R;
import com.tortevex.common.ui.workout.WorkoutActivity;

/**
 * Picks the workout length in minutes, then starts the workout player with the set or custom
 * workout it was given.
 */
public class TimePickerFragment extends Fragment {
    private static final int MIN_DURATION = 5;
    private static final int MAX_DURATION = 60;
    private static final int DEFAULT_DURATION = 10;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_picker, container, false);
        NumberPicker picker = view.findViewById(R.id.duration_picker);
        picker.setMinValue(MIN_DURATION);
        picker.setMaxValue(MAX_DURATION);
        picker.setValue(DEFAULT_DURATION);
        view.findViewById(R.id.btn_start).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), WorkoutActivity.class);
            if (getArguments() != null) {
                // Passes on whatever the caller supplied, such as a set or a custom workout,
                // unchanged.
                intent.putExtras(getArguments());
            }
            // Set after the copied extras, so it replaces any "duration" already among them.
            intent.putExtra("duration", picker.getValue());
            startActivity(intent);
            // Because the picker's activity finishes, back from the workout does not return here.
            requireActivity().finish();
        });
        return view;
    }
}
