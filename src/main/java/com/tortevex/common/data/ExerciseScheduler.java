package com.tortevex.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Builds a timed workout from the exercises of a set. Durations of exercises and rests are in
 * seconds, the workout duration in minutes.
 */
public class ExerciseScheduler {

    /** Challenge workouts are generated with a fixed seed, so a challenge day is the same each time. */
    private static final long CHALLENGE_SEED = 42;

    /**
     * Takes the set exercises in ascending priority (the order among equal priorities is random),
     * adds a rest after every restSpan exercises and stops before the workout would run over
     * workoutDuration. The first exercise carries the get-ready time.
     */
    public List<WorkoutExercise> getExercisesByPriority(List<SetExercise> setExercises, int workoutDuration,
                                                        int getReadySecs, Exercise rest, int restSpan,
                                                        boolean createChallenge) {
        List<SetExercise> ordered = new ArrayList<>(setExercises);
        // Shuffling before a stable sort randomises only the order within equal priorities. The
        // fixed seed makes a challenge day come out the same each time.
        Collections.shuffle(ordered, createChallenge ? new Random(CHALLENGE_SEED) : new Random());
        Collections.sort(ordered, new Comparator<SetExercise>() {
            @Override
            public int compare(SetExercise a, SetExercise b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        });
        // Minutes to seconds: a 20-minute workout fills 1200 s.
        return fill(ordered, workoutDuration * 60, getReadySecs, rest, restSpan);
    }

    /**
     * Stretching runs the exercises in priority order without rests.
     */
    public List<WorkoutExercise> getExercisesForStretching(List<SetExercise> setExercises, int workoutDuration,
                                                           int getReadySecs, boolean createChallenge) {
        List<SetExercise> ordered = new ArrayList<>(setExercises);
        // There is no shuffle, so equal priorities keep their input order and the result is the
        // same on every call.
        Collections.sort(ordered, new Comparator<SetExercise>() {
            @Override
            public int compare(SetExercise a, SetExercise b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        });
        // A null rest and a span of 0 turn off the rest step in fill.
        return fill(ordered, workoutDuration * 60, getReadySecs, null, 0);
    }

    /**
     * Example: 1200 s with 40 s exercises and a 20 s rest every 3 gives 26 exercises and 8 rests,
     * exactly 1200 s. A 27th exercise would reach 1240 s.
     */
    private List<WorkoutExercise> fill(List<SetExercise> ordered, int totalSecs, int getReadySecs,
                                       Exercise rest, int restSpan) {
        List<WorkoutExercise> workout = new ArrayList<>();
        // An empty list would make the modulo below divide by zero.
        if (ordered.isEmpty()) {
            return workout;
        }
        int time = 0;
        int sinceRest = 0;
        // the list starts over when it runs out before the workout is full
        for (int i = 0; ; i++) {
            Exercise exercise = ordered.get(i % ordered.size()).getExercise();
            // A duration of zero or less ends the workout; without this the loop would never
            // finish. The get-ready time is not counted against totalSecs.
            if (exercise.getDuration() <= 0 || time + exercise.getDuration() > totalSecs) {
                break;
            }
            if (rest != null && restSpan > 0 && sinceRest == restSpan) {
                // A rest is added only if the exercise after it also fits, so a workout never ends
                // on a rest.
                if (time + rest.getDuration() + exercise.getDuration() > totalSecs) {
                    break;
                }
                workout.add(new WorkoutExercise(rest, rest.getDuration(), 0));
                time += rest.getDuration();
                sinceRest = 0;
            }
            // Only the first entry carries getReadySecs.
            workout.add(new WorkoutExercise(exercise, exercise.getDuration(), workout.isEmpty() ? getReadySecs : 0));
            time += exercise.getDuration();
            sinceRest++;
        }
        return workout;
    }
}
