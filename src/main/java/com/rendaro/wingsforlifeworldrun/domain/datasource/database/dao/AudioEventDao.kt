/*
 * Stores audio events and reads or removes them grouped by run id.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent

interface AudioEventDao {
    fun insert(event: AudioEvent)

    fun getAudioEvents(runId: String): ArrayList<AudioEvent>

    fun deleteByRunId(runId: String)
}
