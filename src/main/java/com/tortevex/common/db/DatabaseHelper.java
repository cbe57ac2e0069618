/*
 * Opens the program's single SQLite database and creates its three tables the first time it is
 * opened: finished workouts, custom workouts, and the positioned exercises of each custom workout.
 * The constructor is private, so callers go through getInstance and share one helper.
 */
package com.tortevex.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The program's SQLite database: finished workouts and the user's custom workouts.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fitify.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * One helper per process, created on first use.
     */
    private static DatabaseHelper INSTANCE;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads calling at once cannot create two helpers. The helper keeps the
     * application context, so the caller's activity is not held.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DatabaseHelper(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // datetime in ms; titleRes and imageRes are resource entry names, title a custom workout's own
        db.execSQL("CREATE TABLE workout_records (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "datetime INTEGER NOT NULL, titleRes TEXT, title TEXT, imageRes TEXT, "
                + "duration INTEGER, calories INTEGER)");
        db.execSQL("CREATE TABLE custom_workouts (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, exercise_duration INTEGER, rest_frequency INTEGER, rest_duration INTEGER, "
                + "exercise_count INTEGER, cycle_duration INTEGER)");
        // Rows point to a custom workout only through workout_id, with position giving the order.
        // No foreign key is declared, so the link is kept by the code that writes these rows.
        db.execSQL("CREATE TABLE custom_workout_exercises (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "workout_id INTEGER NOT NULL, exercise_id INTEGER NOT NULL, position INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
