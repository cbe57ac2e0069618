@file:JvmName("ExerciseSnapshotKt")

package com.tortevex.fitify.exercise
