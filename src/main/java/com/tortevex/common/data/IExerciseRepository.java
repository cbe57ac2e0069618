/*
 * Declares how callers reach the exercise catalogue: sets and their exercises, generated workouts
 * for a set or a challenge, the whole catalogue as a SparseArray, exercises grouped by an integer
 * category, the rest exercise, the get-ready time, and the flags on challenges and free custom
 * workouts.
 */
package com.tortevex.common.data;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Catalogue of exercises and sets, and the workouts generated from them.
 */
public interface IExerciseRepository {

    List<ExerciseSet> getSets();

    List<SetExercise> getExercises(ExerciseSet exerciseSet);

    List<WorkoutExercise> getExercises(ExerciseSet exerciseSet, int workoutDuration, boolean createChallenge);

    SparseArray<Exercise> getExercises();

    Map<Integer, Set<Exercise>> getExercisesByCategory();

    List<Challenge> getChallenges();

    List<ChallengeExercise> getExercises(Challenge challenge, int totalMinutes);

    Exercise getRestExercise();

    int getReadyTime();

    int getFreeCustomCount();

    boolean hasChallenges();
}
