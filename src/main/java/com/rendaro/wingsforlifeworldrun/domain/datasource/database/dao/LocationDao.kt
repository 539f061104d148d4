/*
 * Stores runner locations, deletes them all or by id, and reads either the newest one or a Flow of
 * all of them.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.Flow

interface LocationDao {
    fun insert(location: RunnerLocation)

    fun deleteAll()

    fun deleteByIds(ids: List<Long>)

    fun getLatest(): RunnerLocation?

    fun observeAll(): Flow<List<RunnerLocation>>
}
