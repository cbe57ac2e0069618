/*
 * Lists the saved custom workouts and sends each action onward: a tap goes to the workout player,
 * a long press opens an edit or delete choice, and the menu's add action opens the editor dialog.
 * The repository is built in onCreate, so it exists before onCreateView calls refresh. refresh
 * rebuilds mWorkouts and the adapter's titles together, so row i in the list is always mWorkouts
 * entry i, and every click handler relies on that when it indexes by position. refresh is
 * package-visible.
 */
package com.tortevex.common.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
 * Saved custom workouts by title; a tap plays the workout, a long press edits or deletes it and
 * the toolbar's add action opens the editor for a new one.
 */
public class CustomWorkoutsFragment extends Fragment {
    private static final String TAG_EDITOR = "editor";

    private CustomWorkoutRepository mRepository;
    /**
     * Runs parallel to the adapter's titles, with index i here being row i in the list. refresh
     * replaces this list rather than changing it in place.
     */
    private List<CustomWorkout> mWorkouts = new ArrayList<>();
    private ListView mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the add action never appears.
        setHasOptionsMenu(true);
        mRepository = new CustomWorkoutRepository(DatabaseHelper.getInstance(requireContext()),
                ExerciseRepository.getInstance(requireContext()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        // refresh needs mList, so it must run after the inflate, and it fills the rows before the
        // listeners are attached.
        refresh();
        mList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(requireContext(), WorkoutActivity.class);
            // The whole workout object travels as an extra, under the same key that
            // WorkoutFragment reads with getSerializable.
            intent.putExtra("custom_workout", mWorkouts.get(position));
            startActivity(intent);
        });
        mList.setOnItemLongClickListener((parent, view, position, id) -> {
            CustomWorkout workout = mWorkouts.get(position);
            new AlertDialog.Builder(requireContext())
                    .setTitle(workout.title)
                    .setItems(new CharSequence[]{getString(R.string.custom_workout_edit), getString(R.string.custom_workout_delete)},
                            (dialog, which) -> {
                                // which is the index into the items array above, so 0 is edit and
                                // 1 is delete.
                                if (which == 0) {
                                    openEditor(workout);
                                } else {
                                    // Deletes by id, then re-reads from the repository so that
                                    // mWorkouts and the rows stay aligned.
                                    mRepository.delete(workout.id);
                                    refresh();
                                }
                            })
                    .show();
            // Returning true consumes the long press, so the normal item click does not fire as
            // well.
            return true;
        });
        return mList;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.custom_workouts, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_add_custom_workout) {
            // Passing null means no existing workout; the long-press path passes the chosen one
            // instead.
            openEditor(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reads the saved workouts again and lists them. */
    void refresh() {
        mWorkouts = mRepository.getCustomWorkouts();
        List<String> titles = new ArrayList<>();
        for (CustomWorkout workout : mWorkouts) {
            titles.add(workout.title);
        }
        mList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
    }

    private void openEditor(CustomWorkout workout) {
        // With the child fragment manager, the dialog belongs to this fragment. The fixed tag
        // identifies it in that manager.
        CustomWorkoutEditorDialog.newInstance(workout).show(getChildFragmentManager(), TAG_EDITOR);
    }
}
