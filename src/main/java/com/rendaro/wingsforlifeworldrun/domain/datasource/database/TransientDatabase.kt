/*
 * Room database holding only the comment table, reached through a single DAO accessor.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.CommentDao

abstract class TransientDatabase : RoomDatabase() {
    abstract fun commentDao(): CommentDao

    companion object
}
