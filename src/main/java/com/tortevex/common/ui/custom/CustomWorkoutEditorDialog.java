/*
 * Edits one custom workout in an alert dialog. onCreateDialog builds it from the argument, or from
 * WorkoutParameter defaults when there is none. It loads the non-rest catalogue, restores the
 * picked exercises, and wires a checkable list whose clicks append to or remove from the picks.
 * The save button checks the title and the picks before it writes through CustomWorkoutRepository
 * and dismisses. onSaveInstanceState keeps the picks as ids so a recreated dialog rebuilds them in
 * the same order.
 */
package com.tortevex.common.ui.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tortevex.common.R;
import com.tortevex.common.data.CustomWorkout;
import com.tortevex.common.data.CustomWorkoutRepository;
import com.tortevex.common.data.Exercise;
import com.tortevex.common.db.DatabaseHelper;
import com.tortevex.core.ui.customworkouts.editor.WorkoutParameter;
import com.tortevex.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a custom workout (a new one without arguments): its title, exercise duration, rest
 * frequency and rest duration, and the catalogue exercises in the order they are picked. Saving
 * stores it and refreshes the CustomWorkoutsFragment that opened the editor.
 */
public class CustomWorkoutEditorDialog extends DialogFragment {

    public static final String ARG_CUSTOM_WORKOUT = "custom_workout";
    /**
     * Ids of the picked exercises, in pick order.
     */
    private static final String STATE_PICKED = "picked";

    private CustomWorkoutRepository mRepository;
    private CustomWorkout mWorkout;
    /**
     * Non-rest exercises in SparseArray order, which is ascending key; list row i is
     * mCatalogue[i].
     */
    private final List<Exercise> mCatalogue = new ArrayList<>();
    /**
     * Exercises in the order they were picked. The list allows each one to be checked only once at
     * a time.
     */
    private final List<Exercise> mPicked = new ArrayList<>();

    /**
     * A null workout opens the editor for a new one, since onCreateDialog then reads null from the
     * arguments.
     */
    public static CustomWorkoutEditorDialog newInstance(CustomWorkout workout) {
        CustomWorkoutEditorDialog dialog = new CustomWorkoutEditorDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CUSTOM_WORKOUT, workout);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ExerciseRepository exerciseRepository = ExerciseRepository.getInstance(requireContext());
        mRepository = new CustomWorkoutRepository(DatabaseHelper.getInstance(requireContext()), exerciseRepository);
        mWorkout = getArguments() != null ? (CustomWorkout) getArguments().getSerializable(ARG_CUSTOM_WORKOUT) : null;
        // A new workout has id 0 and a null title, with the three durations at their
        // WorkoutParameter defaults.
        if (mWorkout == null) {
            mWorkout = new CustomWorkout();
            mWorkout.exerciseDuration = WorkoutParameter.EXERCISE_DURATION.getDefaultValue();
            mWorkout.restFrequency = WorkoutParameter.REST_PERIOD.getDefaultValue();
            mWorkout.restDuration = WorkoutParameter.REST_DURATION.getDefaultValue();
        }

        SparseArray<Exercise> exercises = exerciseRepository.getExercises();
        for (int i = 0; i < exercises.size(); i++) {
            if (!exercises.valueAt(i).isRest()) {
                mCatalogue.add(exercises.valueAt(i));
            }
        }
        if (savedInstanceState != null) {
            // Saved ids are looked up in the catalogue SparseArray, so the restore relies on it
            // being keyed by Exercise.id. Saved picks take precedence over the stored ones, so
            // edits survive recreation.
            for (int id : savedInstanceState.getIntegerArrayList(STATE_PICKED)) {
                mPicked.add(exercises.get(id));
            }
        } else if (mWorkout.id > 0) {
            // Only a stored workout (id > 0) has exercises to load; a new one starts with none.
            mPicked.addAll(mRepository.getWorkoutExercises(mWorkout.id));
        }

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_custom_workout, null);
        EditText title = view.findViewById(R.id.title);
        Spinner exerciseDuration = view.findViewById(R.id.exercise_duration);
        Spinner restFrequency = view.findViewById(R.id.rest_frequency);
        Spinner restDuration = view.findViewById(R.id.rest_duration);
        TextView picked = view.findViewById(R.id.picked);
        ListView list = view.findViewById(R.id.exercises);
        // On recreation the EditText keeps the text restored with the dialog's view state instead
        // of the stored title.
        if (savedInstanceState == null) {
            title.setText(mWorkout.title);
        }
        // Each returned list holds the spinner's values by position; saving reads the selected
        // position back through it.
        List<Integer> exerciseDurations = setUpSpinner(exerciseDuration, WorkoutParameter.EXERCISE_DURATION, mWorkout.exerciseDuration);
        List<Integer> restFrequencies = setUpSpinner(restFrequency, WorkoutParameter.REST_PERIOD, mWorkout.restFrequency);
        List<Integer> restDurations = setUpSpinner(restDuration, WorkoutParameter.REST_DURATION, mWorkout.restDuration);

        List<String> titles = new ArrayList<>();
        for (Exercise exercise : mCatalogue) {
            titles.add(exercise.getTitle(requireContext()));
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, titles));
        for (int i = 0; i < mCatalogue.size(); i++) {
            // Uses Exercise.equals to mark the stored picks as checked.
            list.setItemChecked(i, mPicked.contains(mCatalogue.get(i)));
        }
        showPicked(picked);
        list.setOnItemClickListener((parent, v, position, id) -> {
            Exercise exercise = mCatalogue.get(position);
            // ListView has already flipped the row's check before calling this listener, so
            // isItemChecked gives the new state.
            if (list.isItemChecked(position)) {
                // Appended, so the order is pick order: picking A, B and C, unchecking B and
                // picking B again gives A, C, B.
                mPicked.add(exercise);
            } else {
                mPicked.remove(exercise);
            }
            showPicked(picked);
        });

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(mWorkout.id > 0 ? R.string.custom_workout_edit : R.string.custom_workout_new)
                .setView(view)
                .setPositiveButton(R.string.custom_workout_save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Set once shown, so that a refused save keeps the editor open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The title is trimmed, so a title of only spaces counts as missing. Its error is
            // shown before the exercises are checked.
            if (TextUtils.isEmpty(title.getText().toString().trim())) {
                title.setError(getString(R.string.custom_workout_title_missing));
                return;
            }
            if (mPicked.isEmpty()) {
                Toast.makeText(requireContext(), R.string.custom_workout_exercises_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            mWorkout.title = title.getText().toString().trim();
            mWorkout.exerciseDuration = exerciseDurations.get(exerciseDuration.getSelectedItemPosition());
            mWorkout.restFrequency = restFrequencies.get(restFrequency.getSelectedItemPosition());
            mWorkout.restDuration = restDurations.get(restDuration.getSelectedItemPosition());
            // The exercises are saved in the picked order.
            mRepository.save(mWorkout, mPicked);
            // Refreshes only when the editor was shown from a CustomWorkoutsFragment's child
            // manager; otherwise the workout is stored and nothing is refreshed.
            if (getParentFragment() instanceof CustomWorkoutsFragment) {
                ((CustomWorkoutsFragment) getParentFragment()).refresh();
            }
            dismiss();
        }));
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the ids in pick order so the restore in onCreateDialog rebuilds the same
        // sequence.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Exercise exercise : mPicked) {
            ids.add(exercise.id);
        }
        outState.putIntegerArrayList(STATE_PICKED, ids);
    }

    /** Offers the parameter's values, the workout's own one among them, and selects that one. */
    private List<Integer> setUpSpinner(Spinner spinner, WorkoutParameter parameter, int value) {
        List<Integer> values = new ArrayList<>();
        for (int v : getResources().getIntArray(parameter.getValuesRes())) {
            values.add(v);
        }
        if (!values.contains(value)) {
            values.add(value);
        }
        List<String> labels = new ArrayList<>();
        for (int v : values) {
            labels.add(WorkoutParameter.Companion.formatValue(getResources(), parameter, v));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(values.indexOf(value));
        return values;
    }

    /**
     * Numbers the picks from 1 and joins them with commas, for example "1. Squat, 2. Plank". With
     * no picks the text is empty.
     */
    private void showPicked(TextView picked) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mPicked.size(); i++) {
            titles.add((i + 1) + ". " + mPicked.get(i).getTitle(requireContext()));
        }
        picked.setText(TextUtils.join(", ", titles));
    }
}
