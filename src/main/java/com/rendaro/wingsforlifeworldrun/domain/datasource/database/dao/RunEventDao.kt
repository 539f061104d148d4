package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import com.rendaro.wingsforlifeworldrun.model.race.RunEvent

/**
 * Events are grouped by local run id; getEvents and deleteByRunId each work on a single run.
 */
interface RunEventDao {
    fun insert(runEvent: RunEvent)

    fun deleteAll()

    fun getLatest(): RunEvent?

    fun insertNamed(
        timestampInMilliseconds: Long,
        type: String,
        payload: String
    )

    fun insertTimed(
        timestampInMilliseconds: Long,
        createdTimestamp: Long,
        localRunId: String
    )

    fun getEvents(localRunId: String): ArrayList<RunEvent>

    fun deleteByRunId(localRunId: String)
}
