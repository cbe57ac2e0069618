package com.tortevex.common.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.R;
import com.tortevex.common.data.CustomWorkout;
import com.tortevex.common.data.CustomWorkoutRepository;
import com.tortevex.common.db.DatabaseHelper;
import com.tortevex.common.ui.workout.WorkoutActivity;
import com.tortevex.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved custom workouts by title; a tap plays the workout.
 */
public class CustomWorkoutsFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        List<CustomWorkout> workouts = new CustomWorkoutRepository(DatabaseHelper.getInstance(requireContext()),
                ExerciseRepository.getInstance(requireContext())).getCustomWorkouts();
        List<String> titles = new ArrayList<>();
        for (CustomWorkout workout : workouts) {
            titles.add(workout.title);
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(requireContext(), WorkoutActivity.class);
            intent.putExtra("custom_workout", workouts.get(position));
            startActivity(intent);
        });
        return list;
    }
}
