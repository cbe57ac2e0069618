/*
 * Room database holding the exercise table, with column conversions from the two listed converter
 * classes. create builds a new instance on the application context under a fixed file name, so
 * every instance opens the same file; the schema is version 1 and not exported.
 */
package com.tortevex.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tortevex.core.db.dao.ExerciseDao
import com.tortevex.core.db.entity.DbExercise

/**
 * The exercise database: the exercise table, read and written through [ExerciseDao].
 */
@Database(entities = [DbExercise::class], version = 1, exportSchema = false)
@TypeConverters(CoreConverters::class, ZonedDateTimeConverter::class)
abstract class CoreDatabase : RoomDatabase() {

    abstract fun exerciseDao(): ExerciseDao

    companion object {
        private const val NAME = "core.db"

        fun create(context: Context): CoreDatabase =
            Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, NAME).build()
    }
}
