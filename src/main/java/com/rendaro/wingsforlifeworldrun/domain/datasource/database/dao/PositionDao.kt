package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import kotlinx.coroutines.flow.Flow

/**
 * Implemented by RunPositionDaoImpl. Most methods are scoped to one local run id, but getLatest
 * and deleteAll are not.
 */
interface PositionDao {
    fun deleteByRunId(localRunId: String)

    fun deleteAll()

    /**
     * deleteInRange and deleteBetween take the same arguments in the same order. Which bounds each
     * one includes is decided in RunPositionDaoImpl.
     */
    fun deleteInRange(fromTimestamp: Long, toTimestamp: Long, localRunId: String)

    fun deleteBetween(fromTimestamp: Long, toTimestamp: Long, localRunId: String)

    fun getByRunId(localRunId: String): ArrayList<PositionItem>

    fun getLatest(): PositionItem?

    fun observeByRunId(localRunId: String): Flow<List<PositionItem>>

    fun getLatestByRunId(localRunId: String): PositionItem?

    fun insertAll(positions: List<PositionItem>)

    fun getWithinDistance(localRunId: String, distance: Double): ArrayList<PositionItem>

    fun countByRunId(localRunId: String): Long

    fun getSortedByRunId(localRunId: String): ArrayList<PositionItem>

    fun getInTimeRange(
        localRunId: String,
        fromTimestamp: Long,
        toTimestamp: Long,
        stepInSeconds: Long
    ): ArrayList<PositionItem>
}
