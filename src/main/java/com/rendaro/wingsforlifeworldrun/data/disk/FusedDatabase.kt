/*
 * Abstract Room database class whose only member hands out a FusedDao.
 */
package com.rendaro.wingsforlifeworldrun.data.disk

import androidx.room.RoomDatabase
import rf.FusedDao

abstract class FusedDatabase: RoomDatabase() {
    abstract fun fusedDao(): FusedDao
}
