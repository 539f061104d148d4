/*
 * Contract for run positions. It covers reads and deletes keyed by localRunId, calls that mark
 * positions inside a time window as published, counts, and a selection of unpublished positions
 * bounded by count, time and distance values. The persistent database returns RunPositionDaoImpl
 * for it. observeByRunId is the one read that yields ActivityState values instead of PositionItem.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import activity.ActivityState
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import kotlinx.coroutines.flow.Flow

interface PositionDao {
    fun deleteByRunId(localRunId: String)

    fun deleteAll()

    /**
     * markIotPublishedBetween and markS3PublishedBetween take the same arguments in the same order.
     * Which bounds each one includes is decided in RunPositionDaoImpl.
     */
    fun markIotPublishedBetween(startTime: Long, endTime: Long, runId: String)

    fun markS3PublishedBetween(startTime: Long, endTime: Long, runId: String)

    fun getByRunId(localRunId: String): ArrayList<PositionItem>

    fun getLatest(): PositionItem?

    fun observeByRunId(localRunId: String): Flow<List<ActivityState>>

    fun getLatestByRunId(localRunId: String): PositionItem?

    fun insertAll(positions: List<PositionItem>)

    fun getWithinDistance(localRunId: String, distance: Double): ArrayList<PositionItem>

    fun countByRunId(localRunId: String): Long

    fun getSortedByRunId(localRunId: String): ArrayList<PositionItem>

    /**
     * Unlike the other list reads, this one returns a nullable list, so callers must handle null
     * as well as an empty list.
     */
    fun getIotUnpublishedSpaced(
        runId: String,
        maxCount: Long,
        timeOffset: Long,
        distanceOffset: Long
    ): ArrayList<PositionItem>?
}
