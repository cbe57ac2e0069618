package com.tortevex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings and progress, kept in the default SharedPreferences (the settings screen
 * writes the same file).
 */
public class PreferenceUtils {

    /**
     * Renaming a key orphans the values already stored under the old name.
     */
    private static final String KEY_GET_READY_TIME = "get_ready_time";
    private static final String KEY_REST_TIME = "rest_time";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_UNITS = "units";
    private static final String KEY_GOOGLE_FIT = "google_fit";
    /**
     * Prefix: one entry per set, e.g. set 3 is stored under "skill_3".
     */
    private static final String KEY_SKILL = "skill_";
    /**
     * Prefix: one entry per challenge id.
     */
    private static final String KEY_CHALLENGE_PROGRESS = "challenge_progress_";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_WORKOUT_COUNT = "workout_count";
    private static final String KEY_FEEDBACK = "feedback";

    private static final int DEFAULT_GET_READY_TIME = 10;
    private static final int DEFAULT_REST_TIME = 10;
    private static final float DEFAULT_WEIGHT_KG = 70;
    /**
     * Exact pounds-to-kilograms factor: 150 lb gives about 68.04 kg.
     */
    private static final float KG_PER_LB = 0.45359237f;
    private static final int MIN_SKILL = 0;
    private static final int MAX_SKILL = 10;
    private static final int DEFAULT_SKILL = 5;
    /** the rating prompt shows once the app was opened this often and some workouts were done */
    private static final int RATING_LAUNCHES = 5;
    /**
     * Both this and RATING_LAUNCHES must be reached before the prompt shows.
     */
    private static final int RATING_WORKOUTS = 3;

    private final SharedPreferences mPrefs;

    public PreferenceUtils(Context context) {
        // The instance methods and the static getters read the same default file.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Seconds before the first exercise. */
    public static int getGetReadyTime(Context context) {
        return getInt(PreferenceManager.getDefaultSharedPreferences(context), KEY_GET_READY_TIME, DEFAULT_GET_READY_TIME);
    }

    /** Seconds of a rest between exercises. */
    public static int getRestTime(Context context) {
        return getInt(PreferenceManager.getDefaultSharedPreferences(context), KEY_REST_TIME, DEFAULT_REST_TIME);
    }

    /** The user's weight in kg; the settings keep it in the chosen units. */
    public static float getWeight(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        float weight;
        try {
            // A missing key gives the empty default, which fails to parse and falls back to 70 kg,
            // as does any non-numeric text.
            weight = Float.parseFloat(prefs.getString(KEY_WEIGHT, ""));
        } catch (NumberFormatException e) {
            return DEFAULT_WEIGHT_KG;
        }
        // A zero or negative entry also falls back to the default.
        if (weight <= 0) {
            return DEFAULT_WEIGHT_KG;
        }
        // Any units value other than "imperial" is taken as metric.
        return "imperial".equals(prefs.getString(KEY_UNITS, "metric")) ? weight * KG_PER_LB : weight;
    }

    /** List and text preferences store numbers as strings. */
    private static int getInt(SharedPreferences prefs, String key, int defaultValue) {
        try {
            // The default goes in as text so a missing key parses to it; text that is not a whole
            // number, such as "10.5", also gives the default.
            return Integer.parseInt(prefs.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getSkill(int setId) {
        return mPrefs.getInt(KEY_SKILL + setId, DEFAULT_SKILL);
    }

    public void setSkill(int setId, int skill) {
        // Out-of-range values are clamped to 0..10, so 12 is stored as 10 and -1 as 0.
        mPrefs.edit().putInt(KEY_SKILL + setId, Math.max(MIN_SKILL, Math.min(MAX_SKILL, skill))).apply();
    }

    /** Moves the skill by delta within 0 to 10 and returns the new skill. */
    public int updateSkill(int setId, int delta) {
        // Clamped after adding: skill 9 with delta 3 becomes 10, and the clamped value is
        // returned.
        int skill = Math.max(MIN_SKILL, Math.min(MAX_SKILL, getSkill(setId) + delta));
        mPrefs.edit().putInt(KEY_SKILL + setId, skill).apply();
        return skill;
    }

    /** The last finished day of a challenge, 0 before the first. */
    public int getChallengeProgress(int challengeId) {
        return mPrefs.getInt(KEY_CHALLENGE_PROGRESS + challengeId, 0);
    }

    public void setChallengeProgress(int challengeId, int day) {
        mPrefs.edit().putInt(KEY_CHALLENGE_PROGRESS + challengeId, day).apply();
    }

    public boolean isGoogleFitEnabled() {
        return mPrefs.getBoolean(KEY_GOOGLE_FIT, false);
    }

    public void incrementLaunchCount() {
        // A missing count starts from 0, so the first launch stores 1.
        mPrefs.edit().putInt(KEY_LAUNCH_COUNT, mPrefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    public void incrementWorkoutCount() {
        mPrefs.edit().putInt(KEY_WORKOUT_COUNT, mPrefs.getInt(KEY_WORKOUT_COUNT, 0) + 1).apply();
    }

    public boolean shouldShowRatingPrompt() {
        // Once feedback is set the counts no longer matter.
        return !mPrefs.getBoolean(KEY_FEEDBACK, false)
                && mPrefs.getInt(KEY_LAUNCH_COUNT, 0) >= RATING_LAUNCHES
                && mPrefs.getInt(KEY_WORKOUT_COUNT, 0) >= RATING_WORKOUTS;
    }

    /** Feedback given (or declined for good): the prompt never shows again. */
    public void setFeedback() {
        mPrefs.edit().putBoolean(KEY_FEEDBACK, true).apply();
    }

    /** Ask again later: the launches count from zero again. */
    public void resetFeedback() {
        // The workout count is kept, so with three workouts already done the prompt returns after
        // five more launches.
        mPrefs.edit().putBoolean(KEY_FEEDBACK, false).putInt(KEY_LAUNCH_COUNT, 0).apply();
    }
}
