/*
 * WorkoutExercise is one scheduled step of a workout, holding an Exercise plus its own duration
 * and get-ready time. It parcels by nesting the Exercise's own parcel. Only the duration can be
 * changed after construction.
 */
package com.tortevex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutExercise implements Parcelable {
	private Exercise exercise;
	private int duration;
	private int getReadyTime;

	public WorkoutExercise(Exercise exercise, int duration, int getReadyTime) {
		this.exercise = exercise;
		this.duration = duration;
		this.getReadyTime = getReadyTime;
	}

	private WorkoutExercise(Parcel in) {
		// Uses Exercise's class loader so the nested Exercise can be rebuilt; the read order
		// matches writeToParcel below.
		exercise = in.readParcelable(Exercise.class.getClassLoader());
		duration = in.readInt();
		getReadyTime = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(exercise, flags);
		dest.writeInt(duration);
		dest.writeInt(getReadyTime);
	}

	public int getDuration() {
		return duration;
	}

	public Exercise getExercise() {
		return exercise;
	}

	public int getReadyTime() {
		return getReadyTime;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}


	public static final Creator<WorkoutExercise> CREATOR = new Creator<WorkoutExercise>() {
		@Override
		public WorkoutExercise createFromParcel(Parcel in) {
			return new WorkoutExercise(in);
		}

		@Override
		public WorkoutExercise[] newArray(int size) {
			return new WorkoutExercise[size];
		}
	};
}
