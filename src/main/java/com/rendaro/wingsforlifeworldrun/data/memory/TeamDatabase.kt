/*
 * Abstract Room database class whose only member hands out a TeamDao.
 */
package com.rendaro.wingsforlifeworldrun.data.memory

import androidx.room.RoomDatabase
import sf.TeamDao

abstract class TeamDatabase : RoomDatabase() {
	abstract fun teamDao(): TeamDao
}
