/*
 * Holds an exercise, a duration and a get-ready time, with getters only, and can cross Android
 * component boundaries as a Parcel. Writing and reading use the same order: exercise first, then
 * duration, then get-ready time.
 */
package com.tortevex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengeExercise implements Parcelable {
    private Exercise exercise;
    private int duration;
    private int getReadyTime;

    public ChallengeExercise(Exercise exercise, int duration, int getReadyTime) {
        this.exercise = exercise;
        this.duration = duration;
        this.getReadyTime = getReadyTime;
    }

    private ChallengeExercise(Parcel in) {
        // The nested Exercise is Parcelable itself; its class loader is passed so that object can
        // be recreated.
        exercise = in.readParcelable(Exercise.class.getClassLoader());
        duration = in.readInt();
        getReadyTime = in.readInt();
    }

    public static final Creator<ChallengeExercise> CREATOR = new Creator<ChallengeExercise>() {
        @Override
        public ChallengeExercise createFromParcel(Parcel in) {
            return new ChallengeExercise(in);
        }

        @Override
        public ChallengeExercise[] newArray(int size) {
            return new ChallengeExercise[size];
        }
    };

    public Exercise getExercise() {
        return exercise;
    }

    public int getDuration() {
        return duration;
    }

    public int getReadyTime() {
        return getReadyTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(exercise, flags);
        parcel.writeInt(duration);
        parcel.writeInt(getReadyTime);
    }
}
