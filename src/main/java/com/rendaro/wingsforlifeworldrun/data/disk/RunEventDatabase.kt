/*
 * Abstract Room database class whose only member hands out a RunEventDao.
 */
package com.rendaro.wingsforlifeworldrun.data.disk

import androidx.room.RoomDatabase
import rf.RunEventDao

abstract class RunEventDatabase : RoomDatabase() {
    abstract fun runEventDao(): RunEventDao
}
