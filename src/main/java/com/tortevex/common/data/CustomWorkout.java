package com.tortevex.common.data;

import java.io.Serializable;

/**
 * A user-made workout as stored in the custom_workouts table; durations are in seconds.
 */
public class CustomWorkout implements Serializable {
    public long id;
    public String title;
    public int exerciseDuration;
    public int restFrequency;
    public int restDuration;
    public int exerciseCount;
    public int cycleDuration;

    /**
     * Fields start at zero. An id of 0 means the workout is not stored yet, because the editor
     * tests id > 0.
     */
    public CustomWorkout() {
    }
}
