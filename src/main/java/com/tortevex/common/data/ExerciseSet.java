/*
 * ExerciseSet describes a group of exercises by id and resource ints. Its constructors chain from
 * shortest to longest, so fields not passed keep their defaults: calorie coefficient 1, difficulty
 * supported, and the PRIORITY scheduler.
 */
package com.tortevex.common.data;

import java.io.Serializable;

public class ExerciseSet implements Serializable {

	public static enum SchedulerType {PRIORITY, STRETCHING}

    public int id;
    public int title;
    public int image;
    /**
     * A coefficient of 1 is kept whenever the four-argument constructor is used.
     */
    public float calorieCoef = 1;
    public boolean isPremium;
    public boolean isDifficultySupported = true;
    public SchedulerType scheduler = SchedulerType.PRIORITY;

    public ExerciseSet(int id, int title, int image, boolean isPremium) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.isPremium = isPremium;
    }

    public ExerciseSet(int id, int title, int image, boolean isPremium, float calorieCoef, boolean isDifficultySupported) {
        this(id, title, image, isPremium);
        this.calorieCoef = calorieCoef;
        this.isDifficultySupported = isDifficultySupported;
    }

    /**
     * Runs both shorter constructors first and then overrides only the scheduler; passing null
     * here replaces the PRIORITY default with null.
     */
    public ExerciseSet(int id, int title, int image, boolean isPremium, float calorieCoef, boolean isDifficultySupported, SchedulerType scheduler) {
        this(id, title, image, isPremium, calorieCoef, isDifficultySupported);
        this.scheduler = scheduler;
    }

    public int getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public float getCalorieCoef() {
        return calorieCoef;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isDifficultySupported() {
        return isDifficultySupported;
    }

    public SchedulerType getScheduler() {
        return scheduler;
    }
}
