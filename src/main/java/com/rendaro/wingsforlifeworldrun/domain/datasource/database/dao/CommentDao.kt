/*
 * Pages comments for reading. Inserts and deletions are suspend functions, called from coroutines.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import androidx.paging.PagingSource

interface CommentDao {

    fun getPagingSource(): PagingSource<Int, *>

    suspend fun deleteAll()

    suspend fun deleteById(id: String)

    suspend fun insertAll(comments: List<*>)
}
