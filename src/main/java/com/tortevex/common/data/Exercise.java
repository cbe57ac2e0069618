/*
 * Exercise holds one exercise's values (resource ids, category and pose codes, duration, flags)
 * and can be passed along by Java serialization or by Android Parcel. Identity rests only on id:
 * equals and hashCode look at nothing else, so objects with different titles but the same id count
 * as equal. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.tortevex.common.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Exercise implements Serializable, Parcelable {
	public int id;
	public int titleRes;
	public String title;
	public int video;
	public int thumbnail;
	public int categoryPrimary;
	public int categorySecondary;
	public int pose;
	public int duration;
	public boolean changesides;
	public int difficulty;
	public int sexyness;
	public boolean rest;

	public Exercise() {

	}

	/**
	 * Leaves id, title, pose, difficulty and rest at their defaults (0, null, false), so objects
	 * built here all share id 0 until it is assigned.
	 */
	public Exercise(int titleRes, int video, int thumbnail, int categoryPrimary, int categorySecondary, int duration,
					boolean changesides, int sexyness) {
		super();
		this.titleRes = titleRes;
		this.video = video;
		this.thumbnail = thumbnail;
		this.categoryPrimary = categoryPrimary;
		this.categorySecondary = categorySecondary;
		this.duration = duration;
		this.changesides = changesides;
		this.sexyness = sexyness;
	}

	public Exercise(int titleRes, int video, int thumbnail, int categoryPrimary, int categorySecondary, int pose,
					int duration, boolean changesides, int sexyness, int difficulty) {
		// Delegates the common fields first, then adds the two values the shorter constructor
		// cannot take.
		this(titleRes, video, thumbnail, categoryPrimary, categorySecondary, duration, changesides, sexyness);
		this.pose = pose;
		this.difficulty = difficulty;
	}

	/**
	 * Builds a rest-style entry where thumbnail, categories, pose and the remaining flags stay 0
	 * or false.
	 */
	public Exercise(int titleRes, int video, int duration, boolean rest) {
		this.titleRes = titleRes;
		this.video = video;
		this.duration = duration;
		this.rest = rest;
	}

	public int getCategoryPrimary() {
		return categoryPrimary;
	}

	public int getCategorySecondary() {
		return categorySecondary;
	}

	public int getDuration() {
		return duration;
	}

	public int getPose() {
		return pose;
	}

	public int getSexyness() {
		return sexyness;
	}

	public int getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public int getTitleRes() {
		return titleRes;
	}

	/**
	 * An explicit title wins; only when it is null is titleRes resolved through the context, so an
	 * object with title null and titleRes 0 resolves resource id 0.
	 */
	public String getTitle(Context context) {
		return title == null ? context.getString(titleRes) : title;
	}

	public int getVideo() {
		return video;
	}

	public boolean isChangeSides() {
		return changesides;
	}

	public boolean isRest() {
		return rest;
	}

	/**
	 * Returns id alone to stay consistent with equals.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Compares exact classes, so a subclass instance never equals a plain Exercise even with
		// the same id.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Exercise other = (Exercise) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}

	/**
	 * Booleans go out as one byte each; the write order here is the format the Parcel constructor
	 * depends on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.titleRes);
		dest.writeString(this.title);
		dest.writeInt(this.video);
		dest.writeInt(this.thumbnail);
		dest.writeInt(this.categoryPrimary);
		dest.writeInt(this.categorySecondary);
		dest.writeInt(this.pose);
		dest.writeInt(this.duration);
		dest.writeByte(this.changesides ? (byte) 1 : (byte) 0);
		dest.writeInt(this.difficulty);
		dest.writeInt(this.sexyness);
		dest.writeByte(this.rest ? (byte) 1 : (byte) 0);
	}

	protected Exercise(Parcel in) {
		this.id = in.readInt();
		this.titleRes = in.readInt();
		this.title = in.readString();
		this.video = in.readInt();
		this.thumbnail = in.readInt();
		this.categoryPrimary = in.readInt();
		this.categorySecondary = in.readInt();
		this.pose = in.readInt();
		this.duration = in.readInt();
		// Any nonzero byte reads back as true.
		this.changesides = in.readByte() != 0;
		this.difficulty = in.readInt();
		this.sexyness = in.readInt();
		this.rest = in.readByte() != 0;
	}

	public static final Parcelable.Creator<Exercise> CREATOR = new Parcelable.Creator<Exercise>() {
		@Override
		public Exercise createFromParcel(Parcel source) {
			return new Exercise(source);
		}

		@Override
		public Exercise[] newArray(int size) {
			return new Exercise[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
