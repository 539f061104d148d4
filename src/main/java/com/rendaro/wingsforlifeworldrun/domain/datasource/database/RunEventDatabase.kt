/*
 * Room database base class giving access to stored run events through its RunEventDao.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao

abstract class RunEventDatabase : RoomDatabase() {
    abstract fun runEventDao(): RunEventDao
}
