/*
 * Stores user-built workouts in SQLite: one row per workout in custom_workouts and one row per
 * exercise slot in custom_workout_exercises, linked by workout_id and ordered by position.
 * Exercises are saved by their catalog id and resolved back through ExerciseRepository when
 * loaded. save recomputes the exercise count and cycle duration, then writes the workout and
 * replaces its exercise rows in one transaction.
 */
package com.tortevex.common.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.tortevex.common.db.DatabaseHelper;
import com.tortevex.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.List;

public class CustomWorkoutRepository {

    private static final int CHANGE_SIDES_SECS = 5;

    private DatabaseHelper mDatabaseHelper;
    private ExerciseRepository mExerciseRepository;

    public CustomWorkoutRepository(DatabaseHelper databaseHelper, ExerciseRepository exerciseRepository) {
        mDatabaseHelper = databaseHelper;
        mExerciseRepository = exerciseRepository;
    }

    public List<CustomWorkout> getCustomWorkouts() {
        // Loads every workout sorted by title; the count and cycle columns come from the last
        // save, not from counting exercise rows.
        Cursor cursor = mDatabaseHelper.getReadableDatabase()
                .query(false, "custom_workouts", null, null, null,
                        null, null, "title", null);
        List<CustomWorkout> workouts = new ArrayList<>();
        while (cursor.moveToNext()) {
            CustomWorkout workout = new CustomWorkout();
            workout.id = cursor.getLong(cursor.getColumnIndex("_id"));
            workout.title = cursor.getString(cursor.getColumnIndex("title"));
            workout.exerciseDuration = cursor.getInt(cursor.getColumnIndex("exercise_duration"));
            workout.restFrequency = cursor.getInt(cursor.getColumnIndex("rest_frequency"));
            workout.restDuration = cursor.getInt(cursor.getColumnIndex("rest_duration"));
            workout.exerciseCount = cursor.getInt(cursor.getColumnIndex("exercise_count"));
            workout.cycleDuration = cursor.getInt(cursor.getColumnIndex("cycle_duration"));
            workouts.add(workout);
        }
        cursor.close();
        return workouts;
    }

    public List<Exercise> getWorkoutExercises(long workoutId) {
        Cursor cursor = mDatabaseHelper.getReadableDatabase()
                .query(false, "custom_workout_exercises", null,
                        "workout_id = ?",
                        new String[]{String.valueOf(workoutId)}, null, null, "position", null);
        SparseArray<Exercise> exercisesCatalog = mExerciseRepository.getExercises();
        List<Exercise> exercises = new ArrayList<>();
        // Rows whose exercise id is missing from the catalog are skipped, so the list can be
        // shorter than the stored exercise count.
        while (cursor.moveToNext()) {
            Exercise e = exercisesCatalog.get(cursor.getInt(cursor.getColumnIndex("exercise_id")));
            if (e != null) {
                exercises.add(e);
            }
        }
        cursor.close();
        return exercises;
    }

    public void save(CustomWorkout workout, List<Exercise> exercises) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

        // update workout info (exercise count, cycle duration)
        updateWorkoutInfo(workout, exercises);

        // Both writes share one transaction; the workout row goes first because an insert assigns
        // workout.id, which saveExercises then uses as the foreign key.
        db.beginTransaction();
        saveWorkout(db, workout);
        saveExercises(db, workout.id, exercises);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void updateWorkoutInfo(CustomWorkout workout, List<Exercise> exercises) {
        workout.exerciseCount = exercises.size();
        // Cycle duration adds one rest after every restFrequency exercises but not after the last;
        // e.g. 7 exercises of 30 with rest every 3 of 15 gives 210 + (6/3)*15 = 240. A
        // restFrequency of 0 or an empty list adds no rest.
        workout.cycleDuration = workout.exerciseCount * workout.exerciseDuration;
        if (workout.restFrequency > 0 && exercises.size() > 0) {
            workout.cycleDuration += (exercises.size() - 1) / workout.restFrequency * workout.restDuration;
        }
    }

    private void saveWorkout(SQLiteDatabase db, CustomWorkout workout) {
        ContentValues values = new ContentValues();
        values.put("title", workout.title);
        values.put("exercise_duration", workout.exerciseDuration);
        values.put("rest_frequency", workout.restFrequency);
        values.put("rest_duration", workout.restDuration);
        values.put("exercise_count", workout.exerciseCount);
        values.put("cycle_duration", workout.cycleDuration);
        // A positive id means an existing row to update; otherwise the row id returned by insert
        // becomes the workout's id, or -1 if the insert failed.
        if (workout.id > 0) {
            db.update("custom_workouts", values, "_id = ?", new String[]{String.valueOf(workout.id)});
        } else {
            workout.id = db.insert("custom_workouts", null, values);
        }
    }

    private void saveExercises(SQLiteDatabase db, long workoutId, List<Exercise> exercises) {
        // Old exercise rows are deleted first, so the new list fully replaces them, including
        // entries the user removed.
        db.delete("custom_workout_exercises", "workout_id = ?",
                new String[]{String.valueOf(workoutId)});
        // One ContentValues is reused; every key is overwritten on each pass, so no value carries
        // over between rows.
        ContentValues values = new ContentValues();
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.get(i);
            values.put("workout_id", workoutId);
            values.put("exercise_id", exercise.id);
            // Position is the list index, which getWorkoutExercises sorts by to restore order.
            values.put("position", i);
            db.insert("custom_workout_exercises", null, values);
        }
    }

    public void delete(long workoutId) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        db.beginTransaction();
        // Deletes the workout and its exercise rows together in one transaction.
        db.delete("custom_workouts", "_id = ?", new String[]{String.valueOf(workoutId)});
        db.delete("custom_workout_exercises", "workout_id = ?", new String[]{String.valueOf(workoutId)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
