/*
 * Run event storage. It inserts a whole RunEvent or one built from separate values, reads the
 * newest event or all events of a run, and deletes by run or everything.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import com.rendaro.wingsforlifeworldrun.model.race.RunEvent

interface RunEventDao {
    fun insert(runEvent: RunEvent)

    fun deleteAll()

    fun getLatest(): RunEvent?

    fun insertNamed(
        timestampInMilliseconds: Long,
        localRunId: String,
        eventType: String
    )

    fun insertTimed(
        startTime: Long,
        endTime: Long,
        runId: String
    )

    fun getEvents(localRunId: String): ArrayList<RunEvent>

    fun deleteByRunId(localRunId: String)
}
