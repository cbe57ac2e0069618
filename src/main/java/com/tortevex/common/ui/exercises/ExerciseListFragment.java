/*
 * Shows the whole exercise catalogue as a sorted list of titles, read from the repository each
 * time the view is created. Nothing in it handles clicks.
 */
package com.tortevex.common.ui.exercises;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.R;
import com.tortevex.common.data.Exercise;
import com.tortevex.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The exercise catalogue by title.
 */
public class ExerciseListFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        SparseArray<Exercise> exercises = ExerciseRepository.getInstance(requireContext()).getExercises();
        List<String> titles = new ArrayList<>();
        // Walks the SparseArray by position, not by key, so valueAt(i) for i in [0, size) covers
        // every entry whatever the keys are.
        for (int i = 0; i < exercises.size(); i++) {
            titles.add(exercises.valueAt(i).getTitle(requireContext()));
        }
        // String.compareTo orders by UTF-16 code unit. That order is case-sensitive, so "Zebra"
        // comes before "apple", and it ignores locale rules.
        Collections.sort(titles);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        return list;
    }
}
