/*
 * Room database base class that exposes location data access through a LocationDao obtained via
 * fusedDao.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao

abstract class FusedDatabase : RoomDatabase() {
    abstract fun fusedDao(): LocationDao
}
