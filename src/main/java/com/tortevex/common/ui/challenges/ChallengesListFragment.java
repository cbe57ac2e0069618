/*
 * Lists each challenge from ExerciseRepository as its title followed by a day number. The day is
 * read from PreferenceUtils by the challenge's id and formatted with day_x.
 */
package com.tortevex.common.ui.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.R;
import com.tortevex.common.data.Challenge;
import com.tortevex.common.util.PreferenceUtils;
import com.tortevex.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The repository's challenges with the last completed day of each.
 */
public class ChallengesListFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the ListView.
        ListView list = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        List<Challenge> challenges = ExerciseRepository.getInstance(requireContext()).getChallenges();
        PreferenceUtils preferenceUtils = new PreferenceUtils(requireContext());
        List<String> rows = new ArrayList<>();
        // A null list from the repository leaves the screen empty.
        if (challenges != null) {
            for (Challenge challenge : challenges) {
                // challenge.title holds a string resource id, and the day is whatever
                // getChallengeProgress returns for the challenge id.
                rows.add(getString(challenge.title) + " – "
                        + getString(R.string.day_x, preferenceUtils.getChallengeProgress(challenge.id)));
            }
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
