/*
 * Room database base class whose only data access point is the PrealignedLocationDao it hands out.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PrealignedLocationDao

abstract class PrealignedLocationDatabase : RoomDatabase() {
    abstract fun prealignedLocationDao(): PrealignedLocationDao
}
