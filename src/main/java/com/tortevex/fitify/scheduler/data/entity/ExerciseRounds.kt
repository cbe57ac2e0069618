/*
 * Describes where a running workout stands: which round or set out of how many, and which exercise
 * within it. Every variant exposes two CurrentToCount pairs, roundOrSet and exercise, built from
 * its constructor values, so callers can read progress through the shared interface without
 * knowing the variant. Each class is Parcelable: writeToParcel writes its constructor ints in
 * order, and its CREATOR reads them back in that same order. Unavailable instead writes one
 * placeholder int, which its reader discards.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable

sealed interface ExerciseRounds : Parcelable {
    /**
     * A position paired with a total, for example current 2 and count 5 for the second of five. It
     * is parcelled as these two ints, current first.
     */
    data class CurrentToCount(val current: Int, val count: Int) : Parcelable {
        val asPair: Pair<Int, Int>
            get() = Pair(current, count)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(current)
                writeInt(count)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CurrentToCount> =
                object : Parcelable.Creator<CurrentToCount> {
                    // The source must be non-null, since the !! throws otherwise. It reads current
                    // and then count, matching writeToParcel.
                    override fun createFromParcel(source: Parcel?): CurrentToCount =
                        CurrentToCount(
                            source!!.readInt(),
                            source.readInt()
                        )

                    override fun newArray(size: Int): Array<CurrentToCount?> = arrayOfNulls(size)
                }
        }
    }

    val roundOrSet: CurrentToCount
    val exercise: CurrentToCount

    /**
     * A round's size is the exercise total, so Rounds(2, 3, 4, 10) gives a roundSize of 10.
     */
    val roundSize: Int
        get() = exercise.count


    /**
     * Groups the variants that carry a real round or set counter, unlike SingleRound and
     * Unavailable, which use fixed values.
     */
    interface Multiple : ExerciseRounds {
        /**
         * Round-based progress. The four ints go into the parcel in constructor order and the
         * creator reads them back in that order, so the two methods must change together.
         */
        data class Rounds(
            private val roundPosition: Int,
            private val roundCount: Int,
            private val exercisePosition: Int,
            private val exerciseCount: Int,
        ) : Multiple {

            override val roundOrSet: CurrentToCount = CurrentToCount(roundPosition, roundCount)
            override val exercise: CurrentToCount = CurrentToCount(exercisePosition, exerciseCount)

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeInt(roundPosition)
                    writeInt(roundCount)
                    writeInt(exercisePosition)
                    writeInt(exerciseCount)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Rounds> =
                    object : Parcelable.Creator<Rounds> {
                        override fun createFromParcel(source: Parcel?): Rounds =
                            Rounds(
                                source!!.readInt(),
                                source.readInt(),
                                source.readInt(),
                                source.readInt(),
                            )

                        override fun newArray(size: Int): Array<Rounds?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Set-based progress, where roundOrSet holds the set counter. The constructor takes the
         * exercise pair before the set pair, and the parcel keeps that order, so Sets(3, 8, 1, 4)
         * means exercise 3 of 8 in set 1 of 4.
         */
        class Sets(
            private val exercisePosition: Int,
            private val exerciseCount: Int,
            private val setPosition: Int,
            private val setCount: Int,
        ) : Multiple {

            override val roundOrSet: CurrentToCount = CurrentToCount(setPosition, setCount)
            override val exercise: CurrentToCount = CurrentToCount(exercisePosition, exerciseCount)

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeInt(exercisePosition)
                    writeInt(exerciseCount)
                    writeInt(setPosition)
                    writeInt(setCount)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Sets> =
                    object : Parcelable.Creator<Sets> {
                        override fun createFromParcel(source: Parcel?): Sets =
                            Sets(
                                source!!.readInt(),
                                source.readInt(),
                                source.readInt(),
                                source.readInt(),
                            )

                        override fun newArray(size: Int): Array<Sets?> = arrayOfNulls(size)
                    }
            }
        }
    }

    /**
     * Progress with no round counter: roundOrSet is fixed at 1 of 1, so only the two exercise ints
     * are written to and read from the parcel.
     */
    class SingleRound(
        private val exercisePosition: Int,
        private val exerciseCount: Int,
    ) :
        ExerciseRounds {

        override val roundOrSet: CurrentToCount = CurrentToCount(1, 1)
        override val exercise: CurrentToCount = CurrentToCount(exercisePosition, exerciseCount)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(exercisePosition)
                writeInt(exerciseCount)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SingleRound> = object :
                Parcelable.Creator<SingleRound> {
                override fun createFromParcel(source: Parcel?) = SingleRound(
                    source!!.readInt(),
                    source.readInt(),
                )

                override fun newArray(size: Int) = arrayOfNulls<SingleRound>(size)
            }
        }
    }

    /**
     * Single shared instance for when no progress exists. Both pairs are 0 of 0, so roundSize is
     * 0.
     */
    object Unavailable : ExerciseRounds {

        override val roundOrSet: CurrentToCount = CurrentToCount(0, 0)
        override val exercise: CurrentToCount = CurrentToCount(0, 0)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // Placeholder int. createFromParcel must read it back so the parcel position stays
                // aligned, and it then returns this same object rather than a new instance.
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unavailable> = object : Parcelable.Creator<Unavailable> {
            override fun createFromParcel(source: Parcel): Unavailable {
                source.readInt()
                return Unavailable
            }

            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }
    }
}
