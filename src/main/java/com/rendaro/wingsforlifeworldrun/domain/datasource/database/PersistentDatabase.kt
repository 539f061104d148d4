/*
 * Declares the Room database for run data, with five abstract accessors that each return one DAO.
 * PersistentDatabase_Impl provides the accessors. Callers reach every run-related table through
 * one instance of this class.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao

abstract class PersistentDatabase : RoomDatabase() {
    abstract fun runEventDao(): RunEventDao
    abstract fun runMetadataDao(): RunMetadataDao
    abstract fun locationDao(): LocationDao
    abstract fun positionDao(): PositionDao
    abstract fun audioEventDao(): AudioEventDao

    companion object
}
