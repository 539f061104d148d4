/*
 * Room database for team data, reached through TeamDao, plus a factory that builds a copy which is
 * never written to disk.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.TeamDao

abstract class TeamDatabase : RoomDatabase() {
    abstract fun teamDao(): TeamDao

    companion object {
        fun createInMemory(context: Context): TeamDatabase {
            // Contents live only in memory and are lost when the database closes; queries may run
            // on the main thread.
            return Room.inMemoryDatabaseBuilder(
                context,
                TeamDatabase::class.java
            ).allowMainThreadQueries().build()
        }
    }
}
